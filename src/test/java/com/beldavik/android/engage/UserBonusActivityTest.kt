/*
 * Checks the bonus checklist once the user holds one regular savings plan. The savings step is
 * done and no longer clickable, the emergency-plan step stays open, the call to action stays
 * disabled, and the next-of-kin row starts NextOfKinActivity. The plan is created through call
 * before the activity is built.
 */
package com.beldavik.android.engage

import android.view.View
import android.widget.TextView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.user.nok.NextOfKinActivity
import com.beldavik.android.user.userbonus.UserBonusActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class UserBonusActivityTest {
    @get:Rule val rule = StandInServerRule()

    @Test
    fun checklistTicksOffTheSavingsPlanAndLeadsToNextOfKin() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        call(rule, "POST", "plans/regular", "plan_name" to "Rent", "periodic_amount" to "5000")

        val activity = Robolectric.buildActivity(UserBonusActivity::class.java).setup().get()
        val savings = activity.findViewById<View>(R.id.add_savings_plan)
        // A finished step is shown by its row losing clickability, so the wait polls for that
        // change after the server answers.
        idleUntil { !savings.isClickable }
        assertFalse(savings.isClickable)
        assertTrue(activity.findViewById<View>(R.id.add_emergency_plan).isClickable)
        // Not every step is done, so the call to action stays disabled.
        assertFalse(activity.findViewById<View>(R.id.cta_button).isEnabled)

        assertEquals("Add next of kin", activity.findViewById<TextView>(R.id.add_nok).text.toString())
        activity.findViewById<View>(R.id.add_nok).performClick()
        // The started intent is read from the shadow; NextOfKinActivity itself is never created.
        assertEquals(NextOfKinActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
