/*
 * Gson model of an asset's performance over one period: projected time series plus gross returns
 * as strings.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

/**
 * symbol has no SerializedName, so Gson reads the JSON key "symbol".
 */
data class AssetPerformanceTimeSeries(
    val symbol: String,
    @SerializedName("timeseries") val timeseries: List<ProjectedTimeSeries>?,
    @SerializedName("gross_return_absolute") val grossReturnAbsolute: String?,
    @SerializedName("gross_return_percentage") val grossReturnPercentage: String?,
    @SerializedName("period_text") val periodText: String?,
    @SerializedName("period") val period: String,
    @SerializedName("rank") val rank: Int,
    @SerializedName("default") val default: Boolean
)
