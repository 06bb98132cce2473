/*
 * Pairs a year, kept as a string, with that year's total dividend payout.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class StockYearlyDividendData(
    @SerializedName("year")
    val year: String,
    @SerializedName("total_payout")
    val totalPayout: Double
)
