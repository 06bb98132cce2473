/*
 * Server summary of four fund families. It has convenience aliases and checks for eligibility and
 * for whether any fund is held, and feature flags gate some of those checks.
 */
package com.beldavik.android.data.models

import app.util.FeatureFlags
import com.google.gson.annotations.SerializedName

data class InvestmentSummary(
    @SerializedName("naira_funds") val nairaFunds: PlanSummary,
    @SerializedName("dollar_funds") val dollarFunds: PlanSummary,
    @SerializedName("usd_index") val usdIndex: PlanSummary,
    @SerializedName("bloom_note") val bloomNote: PlanSummary
) {
    /**
     * These getters are aliases of the constructor fields. hasInvestment and canTopUp both reduce
     * to hasAnyFund.
     */
    val nairaMutualFunds get() = nairaFunds
    val dollarMutualFunds get() = dollarFunds
    val globalPortfolio get() = usdIndex
    val highYield get() = bloomNote
    val hasInvestment get() = hasAnyFund()
    val canTopUp get() = hasAnyFund()

    /**
     * A naira plan is always required. A dollar plan is required only when showDollarMF is true,
     * and a USD index plan only when flag one is set. For example, with a naira plan and no dollar
     * plan, showDollarMF false and flag one off, the result is true.
     */
    fun isEligibleFor(showDollarMF: Boolean): Boolean {
        return nairaFunds.isPlanExist && (dollarFunds.isPlanExist || !showDollarMF) && (!FeatureFlags.isFlagOneSet() || usdIndex.isPlanExist)
    }

    fun hasAnyFund(): Boolean{
        // Naira or dollar plans count unconditionally. USD index and bloom note plans count only
        // while their own flags are set.
        return nairaFunds.isPlanExist || dollarFunds.isPlanExist ||  (usdIndex.isPlanExist && FeatureFlags.isFlagOneSet()) || (bloomNote.isPlanExist && FeatureFlags.isFlagThreeSet())
    }

}
