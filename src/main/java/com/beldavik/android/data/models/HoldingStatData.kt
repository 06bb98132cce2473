/*
 * Daily open, high, low, close and volume numbers from the daily_statistics object, each turned
 * into one row by HoldingStat.getStatPairs.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class HoldingStatData(
    @SerializedName("open")
    val open: Double,
    @SerializedName("high")
    val high: Double,
    @SerializedName("low")
    val low: Double,
    @SerializedName("close")
    val close: Double,
    @SerializedName("volume")
    val volume: Double,
)
