/*
 * Points for one symbol over a period, with optional net change, percentage change and rank.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers that omit the optional arguments get null netChange, percentageChange and rank,
 * and false default.
 */
data class StockTimeSeries(
    @SerializedName("symbol")
    val symbol: String,
    @SerializedName("period")
    val period: String,
    @SerializedName("timeseries")
    val timeSeries: List<StockTimeSeriesItem>,
    @SerializedName("net_change")
    val netChange: Double? = null,
    @SerializedName("percentage_change")
    val percentageChange: Double? = null,
    @SerializedName("rank")
    val rank: Int? = null,
    @SerializedName("default")
    val default: Boolean? = false
)
