/*
 * Gson maps one holding's JSON symbol, name, optional logo and percent_change into this immutable
 * value object.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class StockPortfolioInsightsPerformance(
    @SerializedName("symbol")
    val symbol: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("percent_change")
    val percentChange: Double
)
