/*
 * Buy and sell prices, kept as JSON strings. rate returns the buy price.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName as JsonField

data class BalanceRate(
    @JsonField("buy_price")
    val buyPrice: String,
    @JsonField("sell_price")
    val sellPrice: String) {
    val rate get() = buyPrice
}
