/*
 * Holds one parent of a nest, with a helper that joins the name for display.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class NestParent(
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("avatar_url") val avatarUrl: String?,
    @SerializedName("is_partner") val isPartner: Boolean?
) {
    fun getFullName(): String {
        // A null lastName becomes empty and trim drops the trailing space, so ("Sam", null) gives
        // "Sam".
        return "$firstName ${lastName ?: ""}".trim()
    }
}
