/*
 * Per-period trend for a position: timeseries_trend points as StockTimeSeriesItem values, plus
 * that period's capital gain/loss and return rate.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class StockPositionTrendData(
    @SerializedName("period")
    val period: String,
    @SerializedName("timeseries_trend")
    val trend: List<StockTimeSeriesItem>,
    @SerializedName("capital_gain_loss")
    val capitalGainLoss: Double,
    @SerializedName("return_rate")
    val returnRate: Double,
)
