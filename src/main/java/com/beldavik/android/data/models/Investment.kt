/*
 * Gson-mapped investment plan that fills the IInvestment contract. Its product type, description
 * and image key all come from the nested purchased fund, and its code comes from the debit card.
 * Callers therefore need purchasedFund and its fund populated before they read the derived
 * properties.
 */
package com.beldavik.android.data.models

import app.util.InvestmentProduct
import com.google.gson.annotations.SerializedName

data class Investment (
    @SerializedName("id") override val id: String,
    @SerializedName("name") override val name: String,
    @SerializedName("email") val email: String,
    @SerializedName("amount") val amount: String,
    @SerializedName("status") val status: PlanStatus,
    @SerializedName("frequency") val frequency: Frequency,
    @SerializedName("recurrence") val recurrence: Recurrence?,
    @SerializedName("start_date") val startDate: String?,
    @SerializedName("last_charge_date") val lastChargeDate: String?,
    @SerializedName("next_charge_date") val nextChargeDate: String?,
    @SerializedName("created_on") val createdOn: String,
    @SerializedName("created_human_date") val createdHumanDate: String,
    @SerializedName("debit_card") val debitCard: String?,
    @SerializedName("is_deleted") val isDeleted: Boolean,
    @SerializedName("owner_name") val ownerName: String?,
    @SerializedName("owner_id") val ownerID: String,
    @SerializedName("triggers_balance") val triggersBalance: Double,
    @SerializedName("purchased_fund") val purchasedFund: PurchasedFund
): IInvestment {

    /**
     * Eurobond funds become DOLLAR_MF and every other fund becomes NAIRA_MF, so it is the fund
     * flag, not the plan, that sets the currency.
     */
    override val assetType: InvestmentProduct
        get() {
            return if(purchasedFund.fund.isEurobond) InvestmentProduct.DOLLAR_MF else InvestmentProduct.NAIRA_MF
        }

    override val description: String
        get() {
            // The description shows the fund's current investment value, not any descriptive text.
            return purchasedFund.currentInvestmentValue
        }
    override val code: String?
        get() {
            // This is null when the plan has no linked debit card.
            return debitCard
        }
    override val imageUrl: String
        get() {
            // The image key joins a currency prefix and a risk suffix. For example, a Eurobond
            // fund with risk 2 gives "dollar_moderate_fund". A naira fund with risk 0 gives
            // "naira_", with a trailing underscore and no suffix.
            val url = if(purchasedFund.fund.isEurobond) "dollar" else "naira"
            return "${url}_${when(purchasedFund.fund.risk){
                1 -> "conservative_fund"
                2 -> "moderate_fund"
                3 -> "aggressive_fund"
                else  -> ""
            }}"
        }
}
