/*
 * Gson-mapped record of a managed portfolio plan that also acts as an IInvestment, so code that
 * handles any IInvestment can treat it the same way. The interface's display fields are not
 * stored. Each is computed from the plan's own data every time it is read.
 */
package com.beldavik.android.data.models

import app.util.InvestmentProduct
import com.google.gson.annotations.SerializedName

data class ManagedPortfolioInvestment(
    @SerializedName("id")
    override val id: String,
    @SerializedName("name")
    override val name: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("status")
    val status: PlanStatus,
    @SerializedName("frequency")
    val frequency: Frequency,
    @SerializedName("recurrence")
    val recurrence: Recurrence?,
    @SerializedName("start_date")
    val startDate: String?,
    @SerializedName("last_charge_date")
    val lastChargeDate: String?,
    @SerializedName("next_charge_date")
    val nextChargeDate: String?,
    @SerializedName("created_on")
    val createdOn: String,
    @SerializedName("created_human_date")
    val createdHumanDate: String,
    @SerializedName("debit_card")
    val debitCard: String?,
    @SerializedName("is_deleted")
    val isDeleted: Boolean,
    @SerializedName("owner_name")
    val ownerName: String?,
    @SerializedName("owner_id")
    val ownerID: String,
    @SerializedName("portfolio_holdings")
    val holdings: ManagedPortfolioHoldings
) : IInvestment {
    override val assetType: InvestmentProduct
        get() = InvestmentProduct.MANAGED_PORTFOLIO
    /**
     * Returns the debit card value, so it is null when the plan has no card.
     */
    override val code: String?
        get() = debitCard

    /**
     * Uses the holdings' current value as the description text.
     */
    override val description: String
        get() = holdings.currentValue

    override val imageUrl: String
        get() {
            val riskLevel = holdings.managedPortfolio.riskLevel
            // Maps the risk level to an image name: 1 gives conservative and 3 gives growth, while
            // any other level, such as 0 or 4, takes the else branch.
            return when (riskLevel) {
                1 -> "naira_conservative_managed_fund"
                2 -> "naira_balanced_managed_fund"
                3 -> "naira_growth_managed_fund"
                else -> ""
            }
        }

}
