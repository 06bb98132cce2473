package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * How easily a stock trades.
 */
data class StockLiquidity(
    @SerializedName("level") val level: String?,
)
