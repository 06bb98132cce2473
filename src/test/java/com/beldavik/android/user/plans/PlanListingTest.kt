/*
 * Checks Home opened straight on the regular-savings list. A plan created through the API shows
 * with its rate and opens PlanDetailsActivity with its id, and the fab starts CreatePlanActivity.
 * Every test signs in first through signIn. started drains Robolectric's queue of started
 * activities, so each check sees only the intents from the tap under test.
 */
package com.beldavik.android.user.plans

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.savings.createplan.CreatePlanActivity
import com.beldavik.android.savings.details.PlanDetailsActivity
import com.beldavik.android.user.HomeActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule
import testing.idleUntil
import testing.texts

@RunWith(RobolectricTestRunner::class)
class PlanListingTest {
    @get:Rule val rule = StandInServerRule()

    @Before
    fun signIn() {
        // The manifest's INTERNET permission, which Robolectric does not grant by itself (Segment checks it).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        signUpAndLogIn(rule, "ada@example.com", "password123")
    }

    /** Home opened on the regular-plans list, as the "/regular-savings-plans" link and Home's extra open it. */
    private fun openList() = Robolectric.buildActivity(HomeActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java).putExtra("regularSavingsPlans", true))
        .setup().get()

    /**
     * nextStartedActivity hands out each queued intent once and returns null when none are left,
     * which ends the sequence; calling this empties the queue.
     */
    private fun started(home: HomeActivity) = generateSequence { shadowOf(home).nextStartedActivity }.toList()

    @Test
    fun myPlansAreListedAndOpenTheirDetails() {
        // The plan is created before Home is built so the list's first load includes it; the id is
        // kept to match the details screen's planID extra.
        val id = JsonParser.parseString(rule.post("api/v2/plans/regular", "plan_name=Rent&periodic_amount=5000&withdrawal_date=2030-01-01",
            TokenManager.accessToken)).asJsonObject.getAsJsonObject("data").get("id").asString

        val home = openList()
        val list = home.findViewById<RecyclerView>(R.id.plans_recycler)
        idleUntil { texts(list).contains("Rent") }
        // A locked plan shows its yearly rate.
        assertTrue(texts(list).toString(), texts(list).contains("10.00% p.a."))

        // Drains the intents Home started while opening, so last() below is the one the tap
        // started.
        started(home)
        // Child 0 is taken as the Rent row, since this user has only that one plan.
        list.getChildAt(0).performClick()
        val opened = started(home).last()
        assertEquals(PlanDetailsActivity::class.java.name, opened.component?.className)
        assertEquals(id, opened.getStringExtra("planID"))
    }

    @Test
    fun theAddButtonStartsANewPlan() {
        val home = openList()
        idleUntil { home.findViewById<View>(R.id.fab) != null }
        // Clears Home's start-up intents so that last() after the tap is the fab's.
        started(home)
        assertEquals(listOf("New plan"), texts(home.findViewById(R.id.fab)))
        home.findViewById<View>(R.id.fab).performClick()
        assertEquals(CreatePlanActivity::class.java.name, started(home).last().component?.className)
    }
}
