/*
 * Holds the P/E ratio history for one symbol and period, with optional change, rank and default
 * values. Gson may skip the Kotlin constructor, so these defaults might not apply.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class StockPERatioTimeSeries(
    @SerializedName("symbol") val symbol: String,
    @SerializedName("period") val period: String,
    @SerializedName("timeseries") val timeSeries: List<StockPERatioTimeSeriesItem>,
    @SerializedName("net_change") val netChange: Double? = null,
    @SerializedName("percentage_change") val percentageChange: Double? = null,
    @SerializedName("rank") val rank: Int? = null,
    @SerializedName("default") val default: Boolean? = false,
)
