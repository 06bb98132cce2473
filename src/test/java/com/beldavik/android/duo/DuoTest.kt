package com.beldavik.android.duo

import android.widget.TextView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.circles.otherMember
import com.beldavik.android.duo.notifications.DuoNotificationsActivity
import com.beldavik.android.duo.onboarding.DuoOnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class DuoTest {
    @get:Rule val rule = StandInServerRule()

    /** A13-1: the Duo carousel ends on "View Requests" when a partner has invited the user, and opens them. */
    @Test
    fun theDuoCarouselLeadsToAPendingInvite() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        rule.post("circle-invites/", "invited_user_email=ada@example.com&periodic_amount=500000&is_interest_free=false&open_duo=true",
            otherMember(rule, "bola@example.com", "Bola"))
        val activity = Robolectric.buildActivity(DuoOnboardingActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.next_btn).performClick()
        activity.findViewById<TextView>(R.id.next_btn).performClick()
        val button = activity.findViewById<TextView>(R.id.continue_btn)
        idleUntil { button.text.toString() == "View Requests" }
        assertEquals("View Requests", button.text.toString())
        button.performClick()
        assertEquals(DuoNotificationsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
