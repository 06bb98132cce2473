/*
 * Holds one period's label and its time-series points, mapped from JSON keys through Gson
 * annotations.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class PortfolioHistory(
    @SerializedName("period")
    val period: String,
    @SerializedName("timeseries")
    val timeseries: List<TimeSeriesData>
)
