/*
 * Carries a user id with current longitude and latitude as strings. Every field is private, so
 * outside code can only build, compare, copy or print it.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class Geo(
    @SerializedName("user_id")
    private val userId: String,
    @SerializedName("current_longitude")
    private val currentLongitude: String,
    @SerializedName("current_latitude")
    private val currentLatitude: String,
)
