package com.beldavik.android.data.models

import app.util.FeatureFlags
import ln.c_2

data class InvestmentSummary(
    @c_2("naira_funds") val nairaFunds: PlanSummary,
    @c_2("dollar_funds") val dollarFunds: PlanSummary,
    @c_2("usd_index") val usdIndex: PlanSummary,
    @c_2("bloom_note") val bloomNote: PlanSummary
) {
    /**
     * Naira plan always required; dollar plan only when showDollarMF is true; USD index only when
     * flag one is set.
     */
    fun isEligibleFor(showDollarMF: Boolean): Boolean {
        return nairaFunds.isPlanExist && (dollarFunds.isPlanExist || !showDollarMF) && (!FeatureFlags.isFlagOneSet() || usdIndex.isPlanExist)
    }

    fun hasAnyFund(): Boolean{
        // USD index and bloom note count only while their flags are set.
        return nairaFunds.isPlanExist || dollarFunds.isPlanExist ||  (usdIndex.isPlanExist && FeatureFlags.isFlagOneSet()) || (bloomNote.isPlanExist && FeatureFlags.isFlagThreeSet())
    }

}
