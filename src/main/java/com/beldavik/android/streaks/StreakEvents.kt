/*
 * Adds two analytics helpers to AnalyticsTracker: one logs under the caller's session id, the
 * other under a fresh random UUID per call.
 */
package com.beldavik.android.streaks

import analytics.AnalyticsTracker
import androidx.core.os.bundleOf
import java.util.UUID

/** The streak screens' analytics events. */
fun AnalyticsTracker.logStreakBuybackCtaClicked(sessionId: String) =
    logAnalyticsEvent("streak_buyback_cta_clicked", bundleOf("session_id" to sessionId), sessionId)

fun AnalyticsTracker.trackPrompt(entryPoint: String) =
    logAnalyticsEvent("streak_prompt_shared", bundleOf("entry_point" to entryPoint), UUID.randomUUID().toString())
