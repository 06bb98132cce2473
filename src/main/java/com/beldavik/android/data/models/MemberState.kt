/*
 * Member status that Gson maps from the JSON strings "active" and "inactive" through the
 * SerializedName annotations.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

enum class MemberState(private val value: String) {
    @SerializedName("active")
    ACTIVE("active"),

    @SerializedName("inactive")
    INACTIVE("inactive");

    companion object {}
}
