/*
 * Holds a user's stock balance plus a pending order count and dividends flag, which are nullable.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class StockPortfolio(
    @SerializedName("user_id") val userId: String,
    @SerializedName("balance") val balance: Double,
    @SerializedName("pending_orders_count") val pendingOrdersCount: Int?,
    @SerializedName("has_dividends") val hasDividends: Boolean? = null,
)
