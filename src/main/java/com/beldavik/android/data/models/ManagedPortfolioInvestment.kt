package com.beldavik.android.data.models

import app.util.InvestmentProduct
import ln.c_2

/**
 * Plan fields map straight to the model, while assetType, code, description and imageUrl are
 * computed from other fields.
 */
data class ManagedPortfolioInvestment(
    @c_2("id")
    override val id: String,
    @c_2("name")
    override val name: String,
    @c_2("email")
    val email: String,
    @c_2("amount")
    val amount: String,
    @c_2("status")
    val status: PlanStatus,
    @c_2("frequency")
    val frequency: Frequency,
    @c_2("recurrence")
    val recurrence: Recurrence?,
    @c_2("start_date")
    val startDate: String?,
    @c_2("last_charge_date")
    val lastChargeDate: String?,
    @c_2("next_charge_date")
    val nextChargeDate: String?,
    @c_2("created_on")
    val createdOn: String,
    @c_2("created_human_date")
    val createdHumanDate: String,
    @c_2("debit_card")
    val debitCard: String?,
    @c_2("is_deleted")
    val isDeleted: Boolean,
    @c_2("owner_name")
    val ownerName: String?,
    @c_2("owner_id")
    val ownerID: String,
    @c_2("portfolio_holdings")
    val holdings: ManagedPortfolioHoldings
) : IInvestment {
    override val assetType: InvestmentProduct
        get() = InvestmentProduct.MANAGED_PORTFOLIO
    /**
     * code is the debit card value, so it is null whenever debitCard is null.
     */
    override val code: String?
        get() = debitCard

    /**
     * The description shows the holdings' current value rather than text.
     */
    override val description: String
        get() = holdings.currentValue

    override val imageUrl: String
        get() {
            val riskLevel = holdings.managedPortfolio.riskLevel
            // Only risk levels 1 to 3 map to an image name; any other level gives an empty string,
            // so callers must handle a blank imageUrl.
            return when (riskLevel) {
                1 -> "naira_conservative_managed_fund"
                2 -> "naira_balanced_managed_fund"
                3 -> "naira_growth_managed_fund"
                else -> ""
            }
        }

}
