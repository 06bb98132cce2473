package com.beldavik.android.data.network.models

import ln.c_2

/**
 * timestamp and values are separate nullable lists; nothing here keeps their lengths equal.
 */
data class Performance(
    @c_2("statistics")
    val statistics: Statistics?,
    @c_2("symbol")
    private val symbol: String?,
    @c_2("timestamp")
    val timestamp: List<String>?,
    @c_2("values")
    val values: List<Float>?
)
