/*
 * Gson model of a portfolio-growth summary: the numeric growth, its sign and preformatted text,
 * display messages, today and last-year amounts, a flag for showing the last-year amount, and
 * per-year balance lists. Each JSON key is bound explicitly through SerializedName.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * The id field has no SerializedName and is a mutable var with a default, so it can be assigned
 * after construction. The two balance lists are nullable, so readers must handle their absence.
 */
data class PortfolioGrowthChanges(
    var id: String = "",
    @SerializedName("portfolio_growth")
    val portfolioGrowth: Double,
    @SerializedName("sign")
    val sign: String,
    @SerializedName("growth_with_sign")
    val growthWithSign: String,
    @SerializedName("growth_type")
    val growthType: String,
    @SerializedName("primary_message")
    val primaryMessage: String,
    @SerializedName("secondary_message")
    val secondaryMessage: String,
    @SerializedName("today_amount")
    val todayAmount: String,
    @SerializedName("last_year_amount")
    val lastYearAmount: String,
    @SerializedName("show_last_year_amount")
    val showLastYearAmount: Boolean,
    @SerializedName("current_year_balance_list")
    val currentYearBalanceList: List<PortfolioBalanceList>?,
    @SerializedName("previous_year_balance_list")
    val previousYearBalanceList: List<PortfolioBalanceList>?
)
