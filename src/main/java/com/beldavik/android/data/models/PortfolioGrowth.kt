/*
 * Describes one point of portfolio growth, keyed by id and date. It carries fund, savings and
 * stash balances, a saving score and time-weighted returns as numbers that Gson parses directly,
 * unlike the string amounts in Portfolio.
 */
package com.beldavik.android.data.models

/**
 * Only days is a var, so it alone can be changed after parsing; every other field is read-only.
 */
data class PortfolioGrowth(
    @field:com.google.gson.annotations.SerializedName("date") val date: String,
    @field:com.google.gson.annotations.SerializedName("dollar_fund_balance") val dollarFundBalance: Double,
    @field:com.google.gson.annotations.SerializedName("id") val id: Int,
    @field:com.google.gson.annotations.SerializedName("naira_fund_balance") val nairaFundBalance: Double,
    @field:com.google.gson.annotations.SerializedName("portfolio_balance") val portfolioBalance: Double,
    @field:com.google.gson.annotations.SerializedName("saving_score") val savingScore: Int,
    @field:com.google.gson.annotations.SerializedName("savings_balance") val savingsBalance: Double,
    @field:com.google.gson.annotations.SerializedName("stash_balance") val stashBalance: Double,
    @field:com.google.gson.annotations.SerializedName("time_weighted_returns") val timeWeightedReturns: Double,
    @field:com.google.gson.annotations.SerializedName("days") var days: Int
)
