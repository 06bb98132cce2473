/*
 * Checks the badge grid once the user holds one savings plan: one of two badges counts as
 * unlocked, and tapping the locked Planner badge opens a sheet whose title and description come
 * from the server. The plan is created through call before BadgesActivity is built, so the
 * activity's first fetch already sees it.
 */
package com.beldavik.android.engage

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.badges.BadgesActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.StandInServerRule
import testing.idleUntil
import testing.texts

@RunWith(RobolectricTestRunner::class)
class BadgesActivityTest {
    @get:Rule val rule = StandInServerRule()

    @Test
    fun badgesShowWhatIsUnlockedAndABadgeShowsItsNextLevel() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        call(rule, "POST", "plans/regular", "plan_name" to "Rent", "periodic_amount" to "5000")

        val activity = Robolectric.buildActivity(BadgesActivity::class.java).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.badgeRecyclerView)
        // Waits for both the adapter's item count and the attached child views, because the click
        // below searches laid-out child rows, not adapter items.
        idleUntil { (grid.adapter?.itemCount ?: 0) == 2 && grid.childCount == 2 }
        assertEquals("1", activity.findViewById<TextView>(R.id.unlockedBadgeSizeTextView).text.toString())
        // The total carries its own leading slash, so the two text views together read 1 / 2.
        assertEquals("/ 2", activity.findViewById<TextView>(R.id.totalBadgeTextView).text.toString())

        // The locked "Planner" badge: its sheet shows the first level's description from the server.
        (0 until grid.childCount).map { grid.getChildAt(it) }
            .first { texts(it).contains("Planner") }.performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.description)?.text == "Hold 1 plan." }
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals("Planner", sheet.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Hold 1 plan.", sheet.findViewById<TextView>(R.id.description).text.toString())
    }
}
