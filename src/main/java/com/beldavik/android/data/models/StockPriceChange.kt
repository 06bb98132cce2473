/*
 * Gson-read price change holding both an absolute amount and a percentage.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class StockPriceChange(
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("percentage")
    val percentage: Double
)
