/*
 * Drives Home under Robolectric against the rule's server to check the naira investment listing.
 * listing() creates a fund plan and a managed portfolio through the API, tops both up with
 * references marked paid, opens the Invest tab and taps the "Naira Mutual Funds" row. The tests
 * then poll the plan and managed lists with rowOf and tap, and read the launched intents through
 * opened, matching the planID extra to the ids that listing() returned. Each step waits with
 * idleUntil because the lists and screens fill in after the calls that start them.
 */
package com.beldavik.android.user.plans

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.mutualfunds.managedportfolio.details.ManagedPortfolioPlanDetailsActivity
import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundPlanDetailsActivity
import com.beldavik.android.mutualfunds.regularportfolio.listing.MutualFundListActivity
import com.beldavik.android.user.HomeActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.StandInServerRule
import testing.idleUntil
import testing.startedActivities
import testing.texts

/** The investment listing reached from the Invest tab's "Naira Mutual Funds" row. */
@RunWith(RobolectricTestRunner::class)
class InvestmentListingTest {
    /**
     * JUnit builds a new test instance, and so a new rule, for each test method, so every test
     * signs up and creates its plans again.
     */
    @get:Rule val rule = StandInServerRule()

    /** Ada with a Balanced Fund plan (₦5,000) and a conservative managed portfolio (₦7,500), on the naira listing. */
    private fun listing(): Pair<HomeActivity, Pair<String, String>> {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        // The created plan's id is read from data.id of the response and later compared with the
        // planID extra of the details screen.
        val fund = JSONObject(rule.post("api/v2/plans/investment", "fund_id=fund-bal&periodic_amount=5000&frequency=monthly" +
            "&start_date=2026-01-01&is_auto_reinvest_returns=true", token)).getJSONObject("data").getString("id")
        // The reference is marked paid before the top-up call that cites it, and each plan gets
        // its own reference, ref-1 and then ref-2.
        rule.server.markPaid("ref-1")
        rule.post("api/v2/plans/$fund/topup", "amount=500000&payment_reference=ref-1", token)
        val managed = JSONObject(rule.post("api/v2/plans/managed-portfolio/", "managed_portfolio_id=portfolio-1&periodic_amount=750000" +
            "&frequency=monthly&status=active&default_card=false", token)).getJSONObject("data").getString("id")
        rule.server.markPaid("ref-2")
        rule.post("api/v2/plans/$managed/topup", "amount=750000&payment_reference=ref-2", token)

        // Home is built only after both plans exist, so its first loads can already include them.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_invest
        var row: View? = null
        // The card list is searched by text rather than position and polled until a laid-out child
        // shows the label, since childCount counts only attached children.
        idleUntil {
            val rv = home.findViewById<RecyclerView>(R.id.card_rv)
            row = rv?.let { r -> (0 until r.childCount).map { r.getChildAt(it) }.firstOrNull { texts(it).contains("Naira Mutual Funds") } }
            row != null
        }
        // The listing then shows inside Home, whose title the first test reads; the returned pair
        // holds the fund id first and the managed id second.
        row!!.performClick()
        return home to (fund to managed)
    }

    /** The tappable row of the list that shows the text (fund rows sit under a header with the fund's name). */
    private fun rowOf(home: HomeActivity, list: Int, text: String): View? =
        home.findViewById<RecyclerView>(list)?.let { r -> (0 until r.childCount).map { r.getChildAt(it) }
            .firstOrNull { texts(it).contains(text) && it.hasOnClickListeners() } }

    /** Taps the row once the list shows it (the list may be laid out again while prices load). */
    private fun tap(home: HomeActivity, list: Int, text: String) = idleUntil { rowOf(home, list, text)?.performClick() == true }

    /** The screen started for the class (Home's start-up prompts may be started around it). */
    private fun opened(cls: Class<*>): android.content.Intent {
        // Started intents are searched from the newest back, so prompts Home starts around the
        // details screen do not hide it; the poll ends once one names cls.
        var found: android.content.Intent? = null
        idleUntil { found = startedActivities().lastOrNull { it.component?.className == cls.name }; found != null }
        return found!!
    }

    @Test
    fun myFundPlanAndManagedPortfolioAreListedAndOpen() {
        val (home, ids) = listing()
        // The two lists load separately, so the test waits until each shows its row before
        // asserting on them.
        idleUntil { rowOf(home, R.id.plans_recycler, "Balanced Fund") != null && rowOf(home, R.id.managed_recycler, "Conservative") != null }
        assertTrue(rowOf(home, R.id.plans_recycler, "Balanced Fund") != null && rowOf(home, R.id.managed_recycler, "Conservative") != null)
        assertEquals("Naira Mutual Funds", home.findViewById<android.widget.TextView>(R.id.title).text.toString())

        tap(home, R.id.plans_recycler, "Balanced Fund")
        val fund = opened(MutualFundPlanDetailsActivity::class.java)
        assertEquals(ids.first, fund.getStringExtra("planID"))

        // The second tap is on the same Home; opened matches only the managed details class, so
        // the fund screen's earlier intent is not picked.
        tap(home, R.id.managed_recycler, "Conservative")
        val managed = opened(ManagedPortfolioPlanDetailsActivity::class.java)
        assertEquals(ids.second, managed.getStringExtra("planID"))
    }

    /** The button on My Investments turns to New Investments, whose fund card opens the naira fund list. */
    @Test
    fun newInvestmentsTabOpensTheFundList() {
        val (home, _) = listing()
        // The fab is read and tapped only once it has turned visible.
        idleUntil { home.findViewById<View>(R.id.fab)?.visibility == View.VISIBLE }
        assertEquals(listOf("New investments"), texts(home.findViewById(R.id.fab)))
        home.findViewById<View>(R.id.fab).performClick()
        idleUntil { home.findViewById<View>(R.id.regular_card)?.isShown == true }
        home.findViewById<View>(R.id.regular_card).performClick()
        val list = opened(MutualFundListActivity::class.java)
        // With true as the default, this passes only when the extra is present and set to false,
        // not when it is missing.
        assertEquals(false, list.getBooleanExtra("isEuroBond", true))
    }
}
