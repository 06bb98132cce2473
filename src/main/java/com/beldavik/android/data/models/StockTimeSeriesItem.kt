/*
 * One chart point: numeric value plus timestamp kept as raw string.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class StockTimeSeriesItem(
    @SerializedName("value")
    val value: Double,
    @SerializedName("timestamp")
    val timestamp: String
)
