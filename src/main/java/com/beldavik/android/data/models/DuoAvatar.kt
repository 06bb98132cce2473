/*
 * Holds nullable user and partner strings that Gson parses from JSON.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class DuoAvatar(
    @field:SerializedName("user") val user: String?,
    @field:SerializedName("partner") val partner: String?
)
