package com.beldavik.android.data.models

import com.beldavik.android.data.models.AllocationItem
import com.beldavik.android.R
import kotlin.math.roundToInt

/**
 * Balances arrive as strings and are parsed only when allocation is read.
 */
data class Portfolio(
    @field:ln.c_2("user_id") val userID : String,
    @field:ln.c_2("current_balance") val currentBalance: String,
    @field:ln.c_2("eurobond_investment_balance") val euroBondInvestmentBalance: String,
    @field:ln.c_2("usd_index_investment_balance") val usdIndexInvestmentBalance: String,
    @field:ln.c_2("investment_balance") val investmentBalance: String,
    @field:ln.c_2("total_investment_balance") val totalInvestmentBalance: String,
    @field:ln.c_2("lifetime_returns") val lifetimeReturns: String,
    @field:ln.c_2("total_mutual_fund_dividend") val totalMutualFundDividend: String,
    @field:ln.c_2("savings_balance") val savingsBalance: String,
    @field:ln.c_2("stash_balance") val stashBalance: String,
    @field:ln.c_2("dollar_stash_balance") val dollarStashBalance: String,
    @field:ln.c_2("total_account_balance") val totalAccountBalance: String,
    @field:ln.c_2("total_naira_balance") val totalNairaBalance: String,
    @field:ln.c_2("total_usd_balance") val totalUsdBalance: String,
    @field:ln.c_2("total_returns") val totalReturns: String,
    @field:ln.c_2("total_savings") val totalSavings: String,
    @field:ln.c_2("total_savings_balance") val totalSavingsBalance: String,
    @field:ln.c_2("total_stash_balance") val totalStashBalance: String,
    @field:ln.c_2("change") val change: PortfolioChange,
) {

    // Share of savings, investments and stash in the total balance, in whole percent
    val allocation: List<AllocationItem> get() {
        val totalBalance = totalAccountBalance.toDouble()
        // A zero total would make 0 / 0.0 yield NaN, on which roundToInt throws.
        val zeroBalance = totalBalance == 0.0
        // Each share is rounded on its own against totalAccountBalance, so the three need not sum
        // to 100. Example: three equal balances of 100 out of 300 give 33 each, 99 in all.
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
