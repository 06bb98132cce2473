/*
 * Reports Fixed-Dollar details actions as analytics events. RolloverEvents wraps a fragment's
 * tracker, and each method pairs an event name with session, entry point or amount fields. Two
 * AnalyticsTracker extensions log rollover views and completions keyed by investment and owner
 * ids.
 */
package com.beldavik.android.fixeddollarinvestment.details

import analytics.AnalyticsTracker
import androidx.core.os.bundleOf
import com.beldavik.android.user.other.base.BaseFragment

/** The Fixed-Dollar details screen's steps (withdraw, roll over, reactivate, add money), reported through the screen's analytics. */
internal class RolloverEvents(private val fragment: BaseFragment) {

    /**
     * The vararg pairs are spread into one Bundle, and null values such as a missing entryPoint
     * are stored as null entries.
     */
    private fun log(event: String, vararg params: Pair<String, Any?>) =
        fragment.analytics.logAnalyticsEvent(event, bundleOf(*params))

    fun logWithdrawalStarted(sessionId: String, entryPoint: String?) =
        log("FIXED_DOLLAR_WITHDRAWAL_STARTED", "session_id" to sessionId, "entry_point" to entryPoint)

    fun logWithdrawalCompleted(sessionId: String, entryPoint: String?) =
        log("FIXED_DOLLAR_WITHDRAWAL_COMPLETED", "session_id" to sessionId, "entry_point" to entryPoint)

    fun logRolloverStarted(sessionId: String, entryPoint: String?) =
        log("FIXED_DOLLAR_ROLLOVER_STARTED", "session_id" to sessionId, "entry_point" to entryPoint)

    fun logReactivationStarted(sessionId: String, entryPoint: String) =
        log("FIXED_DOLLAR_REACTIVATION_STARTED", "session_id" to sessionId, "entry_point" to entryPoint)

    /**
     * All five fields are strings, so the amount is sent as text rather than as a number.
     */
    fun logDynamicAmountSelected(sessionId: String, product: String, kind: String, userId: String, amount: String) =
        log("DYNAMIC_AMOUNT_SELECTED", "session_id" to sessionId, "product" to product, "kind" to kind,
            "user_id" to userId, "amount" to amount)

    fun logAddMoneyStarted(sessionId: String, entryPoint: String) =
        log("ADD_MONEY_STARTED", "session_id" to sessionId, "entry_point" to entryPoint)

    fun logAddFundsStarted(sessionId: String, entryPoint: String) =
        log("ADD_FUNDS_STARTED", "session_id" to sessionId, "entry_point" to entryPoint)
}

/**
 * This is a getter, so each access builds a new RolloverEvents; the object holds no state of its
 * own.
 */
internal val BaseFragment.rollover get() = RolloverEvents(this)

/**
 * These extensions are called on a tracker directly and need no fragment.
 */
internal fun AnalyticsTracker.trackRolloverViewed(investmentId: String?, ownerId: String?) =
    logAnalyticsEvent("FIXED_DOLLAR_ROLLOVER_VIEWED", bundleOf("investment_id" to investmentId, "owner_id" to ownerId))

internal fun AnalyticsTracker.trackRolloverCompleted(investmentId: String?, ownerId: String?) =
    logAnalyticsEvent("FIXED_DOLLAR_ROLLOVER_COMPLETED", bundleOf("investment_id" to investmentId, "owner_id" to ownerId))
