package com.beldavik.android.user.profile

import android.view.View
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.StandInServerRule
import testing.idleUntil
import testing.texts

@RunWith(RobolectricTestRunner::class)
class TierInformationActivityTest {
    @get:Rule val rule = StandInServerRule()

    @Test
    fun aNewUserSeesTheTiersWithTheirLimits() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val activity = Robolectric.buildActivity(TierInformationActivity::class.java).setup().get()
        val list = activity.findViewById<View>(R.id.tier_recycler_view)
        idleUntil { texts(list).contains("Premium") }

        val shown = texts(list)
        assertTrue(shown.containsAll(listOf("Starter", "Your level", "\u2022 Daily deposit limit: N50,000\n\u2022 Maximum balance: N300,000")))
        assertTrue(shown.contains("Verify your BVN to unlock"))
        // A higher tier is there to reach, so the top-up card shows.
        assertEquals(View.VISIBLE, activity.binding.topUpCardView.visibility)
    }
}
