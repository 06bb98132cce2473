package com.beldavik.android.mutualfunds

import android.content.Intent
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.mutualfunds.managedportfolio.details.ManagedPortfolioPlanDetailsActivity
import com.beldavik.android.savings.createplan.PlanCreationSuccessActivity
import com.beldavik.android.user.settings.signedInWithPin
import com.github.mikephil.charting.charts.LineChart
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.StandInServerRule
import testing.idleUntil
import testing.startedActivities

@RunWith(RobolectricTestRunner::class)
class ManagedPortfolioPlanTest {
    @get:Rule val rule = StandInServerRule()

    private fun json(s: String) = JsonParser.parseString(s).asJsonObject

    /** A conservative portfolio paid in twice (₦5,000 then ₦2,500) by Ada, who has set her security questions. */
    private fun portfolio(): String {
        signedInWithPin(rule, questions = true)
        val token = TokenManager.accessToken
        val id = json(rule.post("api/v2/plans/managed-portfolio/", "managed_portfolio_id=portfolio-1&periodic_amount=500000" +
            "&frequency=monthly&status=active&default_card=false", token)).getAsJsonObject("data").get("id").asString
        rule.server.markPaid("ref-1")
        rule.post("api/v2/plans/$id/topup", "amount=500000&payment_reference=ref-1", token)
        rule.server.markPaid("ref-2")
        rule.post("api/v2/plans/$id/topup", "amount=250000&payment_reference=ref-2", token)
        return id
    }

    /** From the creation success screen, as after A15-1: "View investment" opens the portfolio's screen. */
    private fun openPlan(id: String): ManagedPortfolioPlanDetailsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlanCreationSuccessActivity::class.java)
            .putExtra("planID", id).putExtra("isManagedPortfolio", true)
        val success = Robolectric.buildActivity(PlanCreationSuccessActivity::class.java, intent).setup().get()
        val button = success.findViewById<TextView>(R.id.get_started_button)
        idleUntil { button.text.toString() == "VIEW INVESTMENT" }
        button.performClick()
        val details = startedActivities().last()
        assertEquals(ManagedPortfolioPlanDetailsActivity::class.java.name, details.component!!.className)
        return Robolectric.buildActivity(ManagedPortfolioPlanDetailsActivity::class.java, details).setup().get()
    }

    /** A15-2: the portfolio's screen shows its balance, its mix's description and a chart of its balance by day. */
    @Test
    fun viewMyManagedPortfolio() {
        val activity = openPlan(portfolio())
        val balance = activity.findViewById<TextView>(R.id.plan_balance)
        idleUntil { balance.text.toString() == "7,500.00" }
        assertEquals("Your portfolio contains a mix of high-performing, low-risk assets. ",
            activity.findViewById<TextView>(R.id.portfolio_desc).text.toString())
        val chart = activity.findViewById<LineChart>(R.id.chart)
        idleUntil { chart.data != null }
        assertEquals(2, chart.data.entryCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.pending_badge).visibility)
    }
}
