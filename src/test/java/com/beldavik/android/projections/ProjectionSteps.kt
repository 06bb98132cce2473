/*
 * Shared setup for the projection tests: signs up, builds the given Compose screen, types the
 * amount into field 0 and any months into field 1, then taps Calculate.
 */
package com.beldavik.android.projections

import android.app.Activity
import app.injection.signUpAndLogIn
import org.robolectric.Robolectric
import testing.StandInServerRule
import testing.composeClick
import testing.composeTexts
import testing.composeType
import testing.idleUntil

/** Signed in, the projection screen [screen] with [amount] (and [months]) typed and Calculate tapped. */
internal fun <T : Activity> calculate(rule: StandInServerRule, screen: Class<T>, amount: String, months: String? = null): T {
    signUpAndLogIn(rule, "ada@example.com", "password123")
    val activity = Robolectric.buildActivity(screen).setup().get()
    idleUntil { composeTexts(activity).contains("Calculate") }
    composeType(activity, 0, amount)
    if (months != null) composeType(activity, 1, months)
    // Calculate is tapped only once the last typed value is on screen; with no months, that value
    // is the amount.
    idleUntil { composeTexts(activity).contains(months ?: amount) }
    composeClick(activity, "Calculate")
    return activity
}
