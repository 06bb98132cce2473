/*
 * Carries the trade summary of an order as Gson reads it. Every field is nullable, so a missing
 * key gives null. The fee breakdown maps each key to an amount.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class OrderTradeInfo(
    @SerializedName("quantity_filled")
    val quantityFilled: Double?,
    @SerializedName("quantity_remaining")
    val quantityRemaining: Double?,
    @SerializedName("total_trade_value")
    val totalTradeValue: Double?,
    @SerializedName("total_trade_fees")
    val totalTradeFees: Double?,
    @SerializedName("total_value")
    val totalValue: Double?,
    @SerializedName("average_trade_price")
    val averageTradePrice: Double?,
    @SerializedName("aggregate_fee_breakdown")
    val feeBreakdown: Map<String, Double>?,
)
