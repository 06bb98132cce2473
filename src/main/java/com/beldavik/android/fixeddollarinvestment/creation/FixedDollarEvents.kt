/*
 * Reports Fixed-Dollar plan creation steps as analytics events. Each method builds a Bundle
 * holding the plan name and code and passes it to the fragment's analytics tracker, and
 * getPresenter makes a new reporter bound to a fragment.
 */
package com.beldavik.android.fixeddollarinvestment.creation

import android.os.Bundle
import androidx.core.os.bundleOf
import app.util.FundingSource
import com.beldavik.android.user.other.base.BaseFragment

/** The Fixed-Dollar creation screens' steps (plan loaded, saved, paid), reported through the screen's analytics. */
internal class FixedDollarEvents(private val fragment: BaseFragment) {

    /**
     * Every public method goes through here, so the tracker is read from the fragment at each
     * call.
     */
    private fun log(event: String, params: Bundle) = fragment.analytics.logAnalyticsEvent(event, params)

    fun loadPlan(name: String, code: String) = log("FIXED_DOLLAR_PLAN_VIEWED", bundleOf("plan_name" to name, "plan_code" to code))

    /**
     * The WithCard variants send the same event name plus an "existing" = true entry, e.g.
     * FIXED_DOLLAR_PLAN_VIEWED with three params instead of two.
     */
    fun loadPlanWithCard(name: String, code: String) =
        log("FIXED_DOLLAR_PLAN_VIEWED", bundleOf("plan_name" to name, "plan_code" to code, "existing" to true))

    fun savePlan(name: String, code: String) = log("FIXED_DOLLAR_PLAN_SAVED", bundleOf("plan_name" to name, "plan_code" to code))

    fun savePlanWithCard(name: String, code: String) =
        log("FIXED_DOLLAR_PLAN_SAVED", bundleOf("plan_name" to name, "plan_code" to code, "existing" to true))

    /**
     * The funding source is sent in its server string form under "payment_method".
     */
    fun confirmPayment(name: String, code: String, method: FundingSource) =
        log("FIXED_DOLLAR_PLAN_PAID", bundleOf("plan_name" to name, "plan_code" to code, "payment_method" to method.toServerString()))

    fun confirmPaymentWithCard(name: String, code: String, method: FundingSource) =
        log("FIXED_DOLLAR_PLAN_PAID", bundleOf("plan_name" to name, "plan_code" to code, "payment_method" to method.toServerString(), "existing" to true))
}

internal fun BaseFragment.getPresenter() = FixedDollarEvents(this)
