/*
 * Models the portfolio JSON payload that Gson fills through the SerializedName keys, keeping every
 * balance as a String and nesting a PortfolioChange under "change". The allocation getter is the
 * only computed part: it parses the account total and the savings, investment and stash totals to
 * Double, and builds a new list of three AllocationItem entries on each access.
 */
package com.beldavik.android.data.models

import com.beldavik.android.data.models.AllocationItem
import com.beldavik.android.R
import kotlin.math.roundToInt

data class Portfolio(
    @field:com.google.gson.annotations.SerializedName("user_id") val userID : String,
    @field:com.google.gson.annotations.SerializedName("current_balance") val currentBalance: String,
    @field:com.google.gson.annotations.SerializedName("eurobond_investment_balance") val euroBondInvestmentBalance: String,
    @field:com.google.gson.annotations.SerializedName("usd_index_investment_balance") val usdIndexInvestmentBalance: String,
    @field:com.google.gson.annotations.SerializedName("investment_balance") val investmentBalance: String,
    @field:com.google.gson.annotations.SerializedName("total_investment_balance") val totalInvestmentBalance: String,
    @field:com.google.gson.annotations.SerializedName("lifetime_returns") val lifetimeReturns: String,
    @field:com.google.gson.annotations.SerializedName("total_mutual_fund_dividend") val totalMutualFundDividend: String,
    @field:com.google.gson.annotations.SerializedName("savings_balance") val savingsBalance: String,
    @field:com.google.gson.annotations.SerializedName("stash_balance") val stashBalance: String,
    @field:com.google.gson.annotations.SerializedName("dollar_stash_balance") val dollarStashBalance: String,
    @field:com.google.gson.annotations.SerializedName("total_account_balance") val totalAccountBalance: String,
    @field:com.google.gson.annotations.SerializedName("total_naira_balance") val totalNairaBalance: String,
    @field:com.google.gson.annotations.SerializedName("total_usd_balance") val totalUsdBalance: String,
    @field:com.google.gson.annotations.SerializedName("total_returns") val totalReturns: String,
    @field:com.google.gson.annotations.SerializedName("total_savings") val totalSavings: String,
    @field:com.google.gson.annotations.SerializedName("total_savings_balance") val totalSavingsBalance: String,
    @field:com.google.gson.annotations.SerializedName("total_stash_balance") val totalStashBalance: String,
    @field:com.google.gson.annotations.SerializedName("change") val change: PortfolioChange,
) {

    // Share of savings, investments and stash in the total balance, in whole percent
    val allocation: List<AllocationItem> get() {
        // Parsed again on every read of allocation, because allocation is a getter and not a
        // stored value.
        val totalBalance = totalAccountBalance.toDouble()
        // Without this guard a zero total would give NaN, and roundToInt on NaN throws
        // IllegalArgumentException; with it, every share becomes 0.
        val zeroBalance = totalBalance == 0.0
        // Each share is rounded on its own, so the three need not add up to 100. A total of 200
        // with savings of 50 gives 50*100/200 = 25. A total of 300 split 100/100/100 gives 33.33,
        // rounded to 33 each, which is 99 in all.
        return listOf(
            AllocationItem(
                "Savings",
                totalSavingsBalance,
                if(zeroBalance) 0 else ((totalSavingsBalance.toDouble() * 100) / totalBalance).roundToInt(),
                true,
                R.color.sky_blue_t4
            ),
            AllocationItem(
                "Investments",
                totalInvestmentBalance,
                if(zeroBalance) 0 else ((totalInvestmentBalance.toDouble() * 100) / totalBalance).roundToInt(),
                true,
                R.color.green_t4
            ),
            AllocationItem(
                "Stash",
                totalStashBalance,
                if(zeroBalance) 0 else ((totalStashBalance.toDouble() * 100) / totalBalance).roundToInt(),
                false,
                R.color.orange_t4
            ),
        )
    }
}
