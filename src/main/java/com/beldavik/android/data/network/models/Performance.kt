/*
 * Groups statistics, timestamps and values for a symbol, each of which may be null. Nothing here
 * ties the lengths of the timestamp and values lists together.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class Performance(
    @SerializedName("statistics")
    val statistics: Statistics?,
    @SerializedName("symbol")
    private val symbol: String?,
    @SerializedName("timestamp")
    val timestamp: List<String>?,
    @SerializedName("values")
    val values: List<Float>?
)
