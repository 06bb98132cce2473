/*
 * Fee estimate for a planned order, giving quantity, share price, estimated trade amount, named
 * fees, a buffer and the total funds to reserve. Only bufferPercentage may be null.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * fees takes its keys from the JSON object, so any number of named fees fit, and nothing here sums
 * them.
 */
data class StockOrderFee(
    @SerializedName("symbol") val symbol: String,
    @SerializedName("quantity") val quantity: Double,
    @SerializedName("price_per_share") val pricePerShare: Double,
    @SerializedName("estimated_trade_amount") val estimatedTradeAmount: Double,
    @SerializedName("fees") val fees: Map<String, Double>,
    @SerializedName("buffer_amount") val bufferAmount: Double,
    @SerializedName("buffer_percentage") val bufferPercentage: Double?,
    @SerializedName("total_funds_reservation_amount") val totalFundsReservationAmount: Double
)
