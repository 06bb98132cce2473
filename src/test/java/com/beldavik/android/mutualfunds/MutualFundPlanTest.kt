package com.beldavik.android.mutualfunds

import android.content.Intent
import android.widget.TextView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundPlanDetailsActivity
import com.google.gson.JsonParser
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.StandInServerRule
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class MutualFundPlanTest {
    @get:Rule val rule = StandInServerRule()

    private fun json(s: String) = JsonParser.parseString(s).asJsonObject

    /** Signs up and opens a Balanced Fund plan paid in with the given naira amount; returns its id. */
    private fun plan(naira: Int): String {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        val id = json(rule.post("api/v2/plans/investment", "fund_id=fund-bal&periodic_amount=$naira&frequency=monthly&start_date=2026-01-01&is_auto_reinvest_returns=true", token))
            .getAsJsonObject("data").get("id").asString
        rule.server.markPaid("ref-1")
        rule.post("api/v2/plans/$id/topup", "amount=${naira * 100}&payment_reference=ref-1", token)
        return id
    }

    private fun open(planId: String): MutualFundPlanDetailsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MutualFundPlanDetailsActivity::class.java).putExtra("planID", planId)
        return Robolectric.buildActivity(MutualFundPlanDetailsActivity::class.java, intent).setup().get()
    }

    /** A14-5: the plan screen shows the plan's fund and its value from the server. */
    @Test
    fun viewMyFundPlan() {
        val activity = open(plan(5000))
        idleUntil { activity.findViewById<TextView?>(R.id.mutual_fund_name)?.text?.toString() == "Balanced Fund" }
        idleUntil { activity.findViewById<TextView>(R.id.plan_balance).text.toString() == "5,000.00" }
    }
}
