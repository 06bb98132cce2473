package com.beldavik.android.data.models

import app.util.InvestmentProduct
import ln.c_2

/**
 * Holdings are typed as naira or dollar mutual funds only, decided from the purchased fund's
 * dollar flag.
 */
data class Investment (
    @c_2("id") override val id: String,
    @c_2("name") override val name: String,
    @c_2("email") val email: String,
    @c_2("amount") val amount: String,
    @c_2("status") val status: PlanStatus,
    @c_2("frequency") val frequency: Frequency,
    @c_2("recurrence") val recurrence: Recurrence?,
    @c_2("start_date") val startDate: String?,
    @c_2("last_charge_date") val lastChargeDate: String?,
    @c_2("next_charge_date") val nextChargeDate: String?,
    @c_2("created_on") val createdOn: String,
    @c_2("created_human_date") val createdHumanDate: String,
    @c_2("debit_card") val debitCard: String?,
    @c_2("is_deleted") val isDeleted: Boolean,
    @c_2("owner_name") val ownerName: String?,
    @c_2("owner_id") val ownerID: String,
    @c_2("triggers_balance") val triggersBalance: Double,
    @c_2("purchased_fund") val purchasedFund: PurchasedFund
): IInvestment {

    override val assetType: InvestmentProduct
        get() {
            // Any fund not flagged as dollar counts as naira.
            return if(purchasedFund.fund.isEurobond) InvestmentProduct.DOLLAR_MF else InvestmentProduct.NAIRA_MF
        }

    override val description: String
        get() {
            // Returns the current value string, not descriptive text.
            return purchasedFund.currentInvestmentValue
        }
    /**
     * Exposes the debit card value; null when the plan has no card.
     */
    override val code: String?
        get() {
            return debitCard
        }
    override val imageUrl: String
        get() {
            val url = if(purchasedFund.fund.isEurobond) "dollar" else "naira"
            // Builds "<currency>_<risk>"; e.g. dollar fund, risk 2 gives "dollar_moderate_fund".
            // Risk outside 1–3 leaves "dollar_" or "naira_".
            return "${url}_${when(purchasedFund.fund.risk){
                1 -> "conservative_fund"
                2 -> "moderate_fund"
                3 -> "aggressive_fund"
                else  -> ""
            }}"
        }
}
