package com.beldavik.android.user.plans

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.circles.createCircle
import com.beldavik.android.circles.details.CirclePlanDetailActivity
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundPlanDetailsActivity
import com.beldavik.android.savings.details.PlanDetailsActivity
import com.beldavik.android.user.HomeActivity
import com.google.android.material.tabs.TabLayout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.StandInServerRule
import testing.idleUntil
import testing.startedActivities
import testing.tap
import testing.texts

/** The older Plans tab (PlansFragment, which nothing opens: a destination of Home's graph): savings, investments, circles. */
@RunWith(RobolectricTestRunner::class)
class PlansTabTest {
    @get:Rule val rule = StandInServerRule()

    /** The tappable row on the screen, in any list under [root], that shows [text]. */
    private fun rowShowing(root: View, text: String): View? =
        if (root.parent is RecyclerView && root.hasOnClickListeners() && root.isShown && texts(root).contains(text)) root
        else (root as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { rowShowing(group.getChildAt(it), text) } }

    /** Taps the tab at [position] (none: the page shown), then the row that shows [text]: returns the screen it opens. */
    private fun openFromTab(tabs: View, position: Int?, text: String): Intent {
        if (position != null) tap(tabs.findViewById<TabLayout>(R.id.tab_layout).getTabAt(position)!!.view)
        var row: View? = null
        idleUntil(text) { row = rowShowing(tabs.findViewById(R.id.pager), text); row != null }
        tap(row!!)
        return startedActivities().single()
    }

    /** Opens the Plans tab on Home's navigation host, on the page [pos] picks; returns its view. */
    private fun openPlans(home: HomeActivity, pos: Int): View {
        val host = home.supportFragmentManager.findFragmentById(R.id.fragment_body_frame) as NavHostFragment
        val shown = host.childFragmentManager.fragments.toSet()
        host.navController.navigate(R.id.plansFragment, bundleOf("pos" to pos))
        var tabs: View? = null
        idleUntil("the Plans tab") { tabs = host.childFragmentManager.fragments.filter { it is PlansFragment && it !in shown }.singleOrNull()?.view; tabs?.isShown == true }
        return tabs!!
    }

    @Test
    fun theTabsListThePlansFundsAndCirclesAndEachRowOpensItsPlan() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken!!
        val plan = JSONObject(rule.post("api/v2/plans/regular", "plan_name=Rent&periodic_amount=5000&withdrawal_date=2027-12-01", token))
            .getJSONObject("data").getString("id")
        val fund = JSONObject(rule.post("api/v2/plans/investment", "fund_id=fund-bal&periodic_amount=5000&frequency=monthly" +
            "&start_date=2026-01-01", token)).getJSONObject("data").getString("id")
        val circle = createCircle(rule, token, "Weekend", "football").get("id").asString

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val tabs = openPlans(home, 0)
        startedActivities()

        val saving = openFromTab(tabs, 0, "Rent")
        assertEquals(PlanDetailsActivity::class.java.name, saving.component!!.className)
        assertEquals(plan, saving.getStringExtra("planID"))

        val investment = openFromTab(tabs, 1, "Balanced Fund")
        assertEquals(MutualFundPlanDetailsActivity::class.java.name, investment.component!!.className)
        assertEquals(fund, investment.getStringExtra("planID"))

        // The circles page, opened as its "pos" argument picks (switching there by a tab's smooth scroll leaves the
        // page's list waiting for a layout pass under Robolectric).
        val circlePlan = openFromTab(openPlans(home, 2), null, "Weekend")
        assertEquals(CirclePlanDetailActivity::class.java.name, circlePlan.component!!.className)
        assertEquals(circle, circlePlan.getStringExtra("planGroupID"))
        assertEquals(0, circlePlan.getIntExtra("circleType", -1))
    }
}
