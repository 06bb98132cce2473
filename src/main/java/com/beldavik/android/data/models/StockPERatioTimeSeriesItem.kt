/*
 * Holds one point of a P/E series. The value is nullable, so a timestamp can lack a ratio.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class StockPERatioTimeSeriesItem(
    @SerializedName("value") val value: Double?,
    @SerializedName("timestamp") val timestamp: String,
)
