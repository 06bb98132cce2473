/*
 * Describes one mutual fund as a Gson-mapped record. Each constructor property is filled from the
 * JSON key named in its @SerializedName annotation, so a Kotlin property can be renamed without
 * touching the JSON, while editing an annotation string changes which key is read. Holdings arrive
 * as a list of MutualFundStock and performance history as FundPerformance entries. Those two
 * lists, the composition map, the prospectus and the two coupon dates are the only nullable
 * fields. The single method, getFundLabel, derives a text key from isEurobond and risk alone.
 */
package com.beldavik.android.data.models

import com.beldavik.android.data.network.models.FundPerformance
import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the
 * nested lists and the map.
 */
data class MutualFund(
    @SerializedName("id") val id: String,
    @SerializedName("fund_code") val fundCode: String,
    @SerializedName("fund_manager") val fundManager: String,
    @SerializedName("fund_manager_id") val fundManagerId: String,
    @SerializedName("name") val name: String,
    @SerializedName("logo") val logo: String,
    @SerializedName("description") val description: String,
    @SerializedName("composition") val composition: Map<String, String>?,
    @SerializedName("stocks") val stocks: List<MutualFundStock>?,
    @SerializedName("performance") val performance: List<FundPerformance>?,
    @SerializedName("custodian") val custodian: String,
    @SerializedName("returns") val returns: String,
    @SerializedName("registrar") val registrar: String,
    @SerializedName("trustee") val trustee: String,
    @SerializedName("size_in_kobo") val sizeInKobo: Double,
    @SerializedName("size_as_at") val sizeAsAt: String,
    @SerializedName("one_year_returns") val oneYearReturns: Double,
    @SerializedName("three_year_returns") val threeYearReturns: Double,
    @SerializedName("five_year_returns") val fiveYearReturns: Double,
    @SerializedName("ten_year_returns") val tenYearReturns: Double,
    @SerializedName("year_to_date") val yearToDate: Double,
    @SerializedName("management_fee") val managementFee: Double,
    @SerializedName("service_fee") val serviceFee: Double,
    @SerializedName("expense_ratio") val expenseRatio: Double,
    @SerializedName("disclaimer_text") val disclaimerText: String,
    @SerializedName("suitability_text") val suitabilityText: String,
    @SerializedName("minimum_amount") val minimumAmount: Double,
    @SerializedName("minimum_sell_units") val minimumSellUnits: Double,
    @SerializedName("minimum_buy_units") val minimumBuyUnits: Double,
    @SerializedName("display_priority") val displayPriority: Int,
    @SerializedName("created_on") val createdOn: String,
    @SerializedName("risk") val risk: Int,
    @SerializedName("fundtype") val fundType: Int,
    @SerializedName("status") val status: Int,
    @SerializedName("returns_model") val returnsModel: Int,
    @SerializedName("prospectus") val prospectus: String?,
    @SerializedName("is_bond_fund") val isBondFund: Boolean,
    @SerializedName("is_money_market") val isMoneyMarket: Boolean,
    @SerializedName("next_coupon_date") val nextCouponDate: String?,
    @SerializedName("last_coupon_date") val lastCouponDate: String?,
    @SerializedName("minimum_holding_days") val minimumHoldingDays: Int,
    @SerializedName("currency") val currency: Int,
    @SerializedName("is_eurobond") val isEurobond: Boolean,
    @SerializedName("is_halal") val isHalal: Boolean
) {
    // Label from the fund's currency and risk level, e.g. "naira_moderate_fund".
    fun getFundLabel(): String {
        // The prefix depends only on isEurobond, not on currency. A eurobond fund with risk 3
        // gives "dollar_aggressive_fund". Any risk outside 1 to 3 leaves the suffix empty, so a
        // non-eurobond fund with risk 0 gives "naira_".
        return "${if (isEurobond) "dollar" else "naira"}_${when (risk) {
            1 -> "conservative_fund"
            2 -> "moderate_fund"
            3 -> "aggressive_fund"
            else -> ""
        }}"
    }
}
