/*
 * Opens TierInformationActivity for a newly signed-up user and checks the tier list. The starter
 * tier shows with its limits, the top tier only after scrolling to the last item, and then the
 * top-up card must be visible. texts over the RecyclerView reads only rows that are currently
 * bound.
 */
package com.beldavik.android.user.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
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
        val list = activity.findViewById<RecyclerView>(R.id.tier_recycler_view)
        idleUntil("the first tiers listed") { texts(list).contains("Verify your BVN to unlock") }

        val shown = texts(list)
        // The limits are matched as one exact string, bullets and newline included, so any change
        // to their layout fails this check.
        assertTrue(shown.containsAll(listOf("Starter", "Your level", "\u2022 Daily deposit limit: N50,000\n\u2022 Maximum balance: N300,000")))
        // The top tier lies below the fold: the user scrolls down to it.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idleUntil("the top tier scrolled into view") { texts(list).contains("Premium") }
        // A higher tier is there to reach, so the top-up card shows.
        assertEquals(View.VISIBLE, activity.binding.topUpCardView.visibility)
    }
}
