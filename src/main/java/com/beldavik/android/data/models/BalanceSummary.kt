/*
 * Gson-mapped balance payload that bundles savings, investments, total balance and exchange rates.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName as JsonField

data class BalanceSummary(
    @JsonField("id")
    var id: String,
    @JsonField("savings")
    val savings: SavingSummary,
    @JsonField("investments")
    val investments: InvestmentSummary,
    @JsonField("total_balance_in_kobo")
    val totalBalance: TotalBalance,
    @JsonField("balance_rates")
    val balanceRate: BalanceRate
) {
    /**
     * True only when no saving plan is active and no investment fund is reported.
     */
    val isEmpty: Boolean
        get() = !savings.hasAnyActivePlan() && !investments.hasAnyFund()
}
