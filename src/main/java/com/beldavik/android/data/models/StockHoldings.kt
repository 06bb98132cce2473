package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * The shares of a stock the user holds and what they are worth now.
 */
data class StockHoldings(
    @SerializedName("quantity") val quantity: Double,
    @SerializedName("value") val value: Double,
)
