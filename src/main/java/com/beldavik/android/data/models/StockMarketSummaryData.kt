/*
 * Holds one stock's entry in a market summary from JSON through Gson; the JSON key price_change
 * fills percentageChange, and tags may be absent.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class StockMarketSummaryData(
    @SerializedName("symbol") val symbol:String,
    @SerializedName("price_change") val percentageChange:Double,
    @SerializedName("market_cap") val marketCap:String,
    @SerializedName("market_cap_billion") val marketCapBillion:Double,
    @SerializedName("tags") val tags:List<String>?,
)
