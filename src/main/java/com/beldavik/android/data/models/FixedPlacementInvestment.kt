/*
 * Holds one fixed placement as Gson reads it from JSON, with amounts, rates and dates kept as
 * strings and the payout and start fields nullable. The placement type is not stored but worked
 * out from the currency on every read.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName
import vm.InvestmentType

data class FixedPlacementInvestment(
    @SerializedName("fixed_placement_id") val id: String,
    @SerializedName("plan_name") val name: String,
    @SerializedName("user_id") val userId: String,
    @SerializedName("plan_id") val planId: String,
    @SerializedName("current_value") val currentValue: String,
    @SerializedName("interest_rate") val interestRate: String,
    @SerializedName("maturity_date") val maturityDate: String,
    @SerializedName("start_date") val startDate: String?,
    val principal: String,
    val returns: String,
    val currency: String,
    @SerializedName("total_returns_paid") val totalReturnsPaid: String?,
    @SerializedName("last_payout_date") val lastPayoutDate: String?,
    @SerializedName("next_payout_date") val nextPayoutDate: String?,
    @SerializedName("is_matured") val isMatured: Boolean,
    val counterparty: Map<String, String>?
){
    val placementType: InvestmentType
        get() {
            // Only an exact, case-sensitive "USD" gives dollar placements, so "usd", "GBP" or any
            // other code all fall to naira placements.
            return if (currency == "USD") InvestmentType.DOLLAR_PLACEMENTS else InvestmentType.NAIRA_PLACEMENTS
        }
}
