package com.beldavik.android.data.models

/**
 * Unlike Portfolio, balances here are already numbers, and days is the only mutable field.
 */
data class PortfolioGrowth(
    @field:ln.c_2("date") val date: String,
    @field:ln.c_2("dollar_fund_balance") val dollarFundBalance: Double,
    @field:ln.c_2("id") val id: Int,
    @field:ln.c_2("naira_fund_balance") val nairaFundBalance: Double,
    @field:ln.c_2("portfolio_balance") val portfolioBalance: Double,
    @field:ln.c_2("saving_score") val savingScore: Int,
    @field:ln.c_2("savings_balance") val savingsBalance: Double,
    @field:ln.c_2("stash_balance") val stashBalance: Double,
    @field:ln.c_2("time_weighted_returns") val timeWeightedReturns: Double,
    @field:ln.c_2("days") var days: Int
)
