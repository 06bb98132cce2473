/*
 * Gson maps a named flag to an integer value. Only value is readable outside, because name and
 * note are private.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class FeatureFlag(
    @SerializedName("name")
    private val name: String,
    @SerializedName("value")
    val value: Int,
    @SerializedName("note")
    private val note: String
)
