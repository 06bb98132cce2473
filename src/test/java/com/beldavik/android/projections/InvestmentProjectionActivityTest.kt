/*
 * Checks that the investment projection screen, after calculate signs in and submits 5000 for 3
 * months, shows a projection and that Sign up finishes it.
 */
package com.beldavik.android.projections

import com.beldavik.android.projections.investments.InvestmentProjectionActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StandInServerRule
import testing.composeClick
import testing.composeTexts
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class InvestmentProjectionActivityTest {
    @get:Rule val rule = StandInServerRule()

    @Test
    fun projectAnAmountThenClose() {
        // Nothing in the app opens this screen; it is launched directly.
        val activity = calculate(rule, InvestmentProjectionActivity::class.java, "5000", "3")
        // Only the text up to the currency sign is matched, so any projected figure passes.
        idleUntil { composeTexts(activity).any { it.startsWith("In 3 months you could have ₦") } }
        composeClick(activity, "Sign up")
        assertTrue(activity.isFinishing)
    }
}
