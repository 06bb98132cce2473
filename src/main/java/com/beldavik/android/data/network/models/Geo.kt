package com.beldavik.android.data.network.models

import ln.c_2

/**
 * Coordinates are held as Strings, and all three fields are private.
 */
data class Geo(
    @c_2("user_id")
    private val userId: String,
    @c_2("current_longitude")
    private val currentLongitude: String,
    @c_2("current_latitude")
    private val currentLatitude: String,
)
