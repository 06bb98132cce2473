package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

// time series for portfolio
data class StockPortfolioTimeSeries(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("period")
    val period: String,
    @SerializedName("period_text")
    val periodText: String? = null,
    @SerializedName("timeseries")
    val timeSeries: List<StockTimeSeriesItem>,
    @SerializedName("percentage_return")
    val percentageReturn: Double? = null,
    @SerializedName("capital_gain_loss")
    val capitalGainLoss: Double? = null,
    @SerializedName("rank")
    val rank: Int? = null,
    @SerializedName("default")
    val default: Boolean? = false
)
