/*
 * Holds one year's dividend total with optional titled breakdowns; year is kept as a String.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class StockDividendDetails(
    @SerializedName("year") val year: String,
    @SerializedName("total_payout") val totalPayout: Double,
    @SerializedName("breakdown") val breakdown: List<StockDividendBreakdown>?
)
