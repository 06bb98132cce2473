/*
 * Gson-mapped holdings of one managed portfolio. It holds the purchased fund assets and portfolio
 * details, with the current value as a string and the weighted return as a double.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class ManagedPortfolioHoldings(
    @SerializedName("id") val id: String,
    @SerializedName("assets") val assets: List<PurchasedFund>,
    @SerializedName("managed_portfolio") val managedPortfolio: ManagedPortfolioX,
    @SerializedName("current_value") val currentValue: String,
    @SerializedName("weighted_return") val weightedReturn: Double
)
