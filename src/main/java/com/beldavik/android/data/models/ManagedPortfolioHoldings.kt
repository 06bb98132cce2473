package com.beldavik.android.data.models

import ln.c_2

/**
 * Current value is a string while weighted return is a Double; parse before combining them.
 */
data class ManagedPortfolioHoldings(
    @c_2("id") val id: String,
    @c_2("assets") val assets: List<PurchasedFund>,
    @c_2("managed_portfolio") val managedPortfolio: ManagedPortfolioX,
    @c_2("current_value") val currentValue: String,
    @c_2("weighted_return") val weightedReturn: Double
)
