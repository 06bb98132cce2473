/*
 * Holds a market summary for one period from JSON through Gson, with one StockMarketSummaryData
 * entry for each stock, a price-change map keyed by string, and an optional rank and default flag.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class StockMarketSummary(
    @SerializedName("period") val period:String,
    @SerializedName("period_text") val periodText:String,
    @SerializedName("total_price_change") val totalPriceChange: Map<String, Double>,
    @SerializedName("summary_data") val summaryData: List<StockMarketSummaryData>,
    @SerializedName("rank") val rank:Int? = null,
    @SerializedName("default") val default:Boolean? = null,
)
