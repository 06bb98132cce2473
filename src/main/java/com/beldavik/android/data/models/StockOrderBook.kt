/*
 * Snapshot of one symbol's order book with buy and sell price levels, liquidity and an as-of time
 * string. Any field but symbol may be null.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class StockOrderBook(
    @SerializedName("symbol") val symbol: String,
    @SerializedName("buy") val buy: List<StockOrderBookItem>?,
    @SerializedName("sell") val sell: List<StockOrderBookItem>?,
    @SerializedName("liquidity") val liquidity: StockLiquidity?,
    @SerializedName("as_of_timestamp") val asOfTimestamp: String?
)
