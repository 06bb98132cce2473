/*
 * Opens Home's portfolio tab for a user whose only regular plan has been topped up with 2500000,
 * then taps a composition row and reads the breakdown that appears within Home. portfolioPage and
 * openRow both move the main looper on in small steps while they poll, because the page and its
 * breakdown appear only after work on that looper. The tests assert only on visible text and on
 * the visibility of the breakdown's balance and button views.
 */
package com.beldavik.android.user.plans

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.user.HomeActivity
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import java.time.Duration

/** Home's portfolio page: a row of the composition opens its breakdown. */
@RunWith(RobolectricTestRunner::class)
class PortfolioBreakdownTest {
    @get:Rule val rule = StandInServerRule()

    /** Home on its portfolio page, for a user with ₦25,000 in one regular plan. */
    private fun portfolioPage(): HomeActivity {
        // The manifest's INTERNET permission, which Robolectric does not grant by itself (Segment checks it).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        // The plan's id is used only to top up this plan.
        val plan = JsonParser.parseString(rule.post("api/v2/plans/regular", "plan_name=Rent&periodic_amount=5000", token))
            .asJsonObject.getAsJsonObject("data").get("id").asString
        rule.server.markPaid("ref-1")
        // This top-up is what the breakdown's first balance later shows as ₦ 25,000.00.
        rule.post("api/v2/plans/$plan/topup", "amount=2500000&payment_reference=ref-1", token)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Tab 1, the portfolio page, is selected only once the tab layout has created it.
        idleUntil { home.findViewById<TabLayout>(R.id.tab_layout)?.getTabAt(1) != null }
        home.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        idleUntil {
            // Each poll moves the main looper on by 20 ms, so work posted with a delay gets to run
            // while the wait goes on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            (home.findViewById<RecyclerView>(R.id.portfolio_comp_recycler_view)?.childCount ?: 0) > 0
        }
        return home
    }

    private fun openRow(home: HomeActivity, title: String) {
        val rows = home.findViewById<RecyclerView>(R.id.portfolio_comp_recycler_view)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { texts(it).contains(title) }.performClick()
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // comp_label_1 exists only once the breakdown is showing, which marks the tap as
            // handled.
            home.findViewById<View>(R.id.comp_label_1) != null
        }
    }

    @Test
    fun theSavingsRowBreaksTheSavingsDownByPlanType() {
        val home = portfolioPage()
        openRow(home, "Savings")

        // rootView is the whole window, so texts reads every label of the breakdown, not only
        // those in one row.
        val screen = home.findViewById<View>(R.id.comp_label_1).rootView
        // The balance fills in after the breakdown appears, so the test waits for the formatted
        // amount before reading the screen's texts.
        idleUntil { home.findViewById<TextView>(R.id.comp_balance_1).text.toString() == "₦ 25,000.00" }
        val shown = texts(screen)
        assertTrue(shown.toString(), shown.containsAll(listOf("Savings Balance", "Regular Savings", "₦ 25,000.00")))
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.comp_balance_1).visibility)
        // No emergency plan: its row offers to start one instead of a balance.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.comp_btn_2).visibility)
    }

    @Test
    fun theInvestmentsRowShowsEachKindOfInvestment() {
        val home = portfolioPage()
        openRow(home, "Investments")

        val shown = texts(home.findViewById<View>(R.id.comp_label_1).rootView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Investment Balance", "Naira Mutual Funds")))
    }
}
