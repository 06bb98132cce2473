/*
 * Holds a user's portfolio insights, where every section may be absent. hasContent decides whether
 * anything is worth showing.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class StockPortfolioInsights(
    @SerializedName("user_id") val userId: String,
    @SerializedName("best_performing") val bestPerforming: StockPortfolioInsightsPerformance?,
    @SerializedName("least_performing") val leastPerforming: StockPortfolioInsightsPerformance?,
    @SerializedName("sector_allocation") val sectorAllocation: List<StockSectorAllocation>?,
    @SerializedName("diversification_rating") val diversificationRating: StockPortfolioInsightRating?,
    @SerializedName("liquidity_rating") val liquidityRating: StockPortfolioInsightRating?,
    @SerializedName("all_time_performance") val allTimePerformance: Double?
) {
    /**
     * Returns true when any section has data. An empty sectorAllocation counts as missing, and
     * allTimePerformance is never checked. For example, insights holding only allTimePerformance =
     * 5.0 return false.
     */
    fun hasContent(): Boolean {
        return !(bestPerforming == null && leastPerforming == null
                && sectorAllocation.isNullOrEmpty()
                && diversificationRating == null
                && liquidityRating == null)
    }
}
