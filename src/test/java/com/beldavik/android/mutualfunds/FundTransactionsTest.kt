/*
 * Checks that selling units of an investment plan shows up as a pending request in the plan's fund
 * activity. The test signs up through the rule's server and creates a monthly plan in fund-bal. It
 * tops the plan up and sells 100 units over HTTP. It then opens the plan's details activity with
 * the new plan ID and polls the views until the expected rows appear.
 */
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
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule
import testing.idleUntil
import testing.texts

@RunWith(RobolectricTestRunner::class)
class FundTransactionsTest {
    @get:Rule val rule = StandInServerRule()

    /** A sale of a fund plan's units shows in the plan's "Fund activity" as a pending request. */
    @Test
    fun seeTheFundsTransactions() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        // The plan ID is read from the response's data.id. Every later request, and the activity's
        // planID extra, uses it.
        val id = JsonParser.parseString(rule.post("api/v2/plans/investment", "fund_id=fund-bal&periodic_amount=5000&frequency=monthly&start_date=2026-01-01&is_auto_reinvest_returns=true", token))
            .asJsonObject.getAsJsonObject("data").get("id").asString
        // The reference is marked paid before the top-up request cites it as payment_reference.
        rule.server.markPaid("ref-1")
        rule.post("api/v2/plans/$id/topup", "amount=500000&payment_reference=ref-1", token)
        rule.post("api/v2/plans/investment/$id/sell", "number_of_units=100", token)

        val intent = Intent(RuntimeEnvironment.getApplication(), MutualFundPlanDetailsActivity::class.java).putExtra("planID", id)
        val activity = Robolectric.buildActivity(MutualFundPlanDetailsActivity::class.java, intent).setup().get()
        // The fund name showing "Balanced Fund" means the plan has loaded, so the menu item is
        // clicked only after that.
        idleUntil { activity.findViewById<TextView?>(R.id.mutual_fund_name)?.text?.toString() == "Balanced Fund" }
        shadowOf(activity).clickMenuItem(R.id.fund_activity)
        // Only the start and end of the row are fixed, so any text between "Sell 100" and " units
        // of Balanced Fund" still matches.
        idleUntil { texts(activity.findViewById(R.id.activity_history)).any { it.startsWith("Sell 100") && it.endsWith(" units of Balanced Fund") } }
        idleUntil { texts(activity.findViewById(R.id.activity_history)).contains("Request pending") }
    }
}
