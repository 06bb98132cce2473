/*
 * Holds a user's dividend total, here a String rather than a Double, with an optional per-year
 * list.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class StockDividend(
    @SerializedName("user_id") val userId: String,
    @SerializedName("total_payout") val totalPayout: String,
    @SerializedName("yearly_breakdown") val yearlyBreakdown: List<StockYearlyDividendData>?,
)
