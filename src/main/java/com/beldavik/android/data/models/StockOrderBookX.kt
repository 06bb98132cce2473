/*
 * Holds a symbol and its liquidity. liquidity has no SerializedName, so Gson matches it by field
 * name.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class StockOrderBookX(
    @SerializedName("symbol") val symbol: String,
    val liquidity: StockLiquidity?
)
