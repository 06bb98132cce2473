package com.beldavik.android.projections

import app.injection.signUpAndLogIn
import com.beldavik.android.projections.investments.InvestmentProjectionActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.StandInServerRule
import testing.composeClick
import testing.composeTexts
import testing.composeType
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class InvestmentProjectionActivityTest {
    @get:Rule val rule = StandInServerRule()

    @Test
    fun projectAnAmountThenClose() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // Nothing in the app opens this screen; it is launched directly.
        val activity = Robolectric.buildActivity(InvestmentProjectionActivity::class.java).setup().get()
        idleUntil { composeTexts(activity).contains("Calculate") }
        composeType(activity, 0, "5000")
        composeType(activity, 1, "3")
        idleUntil { composeTexts(activity).contains("3") }
        composeClick(activity, "Calculate")
        idleUntil { composeTexts(activity).any { it.startsWith("In 3 months you could have ₦") } }
        composeClick(activity, "Sign up")
        assertTrue(activity.isFinishing)
    }
}
