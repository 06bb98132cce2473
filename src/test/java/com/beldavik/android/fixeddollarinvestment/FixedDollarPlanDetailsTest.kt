/*
 * Checks the details screen of a matured fixed-dollar investment: withdrawing to the dollar stash,
 * rolling over for six months, the listing destination in Home's graph, and opening without the
 * minimum_amount remote value. maturedInvestment sets up each case through the server alone. It
 * signs in, tops up the naira stash with a reference marked paid, creates a $1,000 plan due 180
 * days out, funds it from the naira stash and matures it with FxdEndpoints. openDetails builds the
 * screen with that id in the planID extra, and results are read back through OinvEndpoints and the
 * stash list.
 */
package com.beldavik.android.fixeddollarinvestment

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.fixeddollarinvestment.details.FixedDollarPlanDetailsActivity
import com.beldavik.android.user.HomeActivity
import com.google.gson.JsonParser
import java.math.BigDecimal
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubs.server.FxdEndpoints
import stubs.server.OinvEndpoints
import testing.StandInServerRule
import testing.composeTexts
import testing.idleUntil
import testing.withoutRemoteValue
import testing.texts

@RunWith(RobolectricTestRunner::class)
class FixedDollarPlanDetailsTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * Picks the stash by currency; an entry with no currency field counts as NGN, so the naira
     * stash is found even when the server leaves the field out.
     */
    private fun stash(currency: String) =
        JsonParser.parseString(rule.get("api/v2/stash", TokenManager.accessToken)).asJsonObject.getAsJsonArray("data")
            .map { it.asJsonObject }.first { (it.get("currency")?.asString ?: "NGN") == currency }

    /** Signs up, funds a $1,000 investment from the naira stash and lets it mature; gives its id. */
    private fun maturedInvestment(): String {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        rule.server.markPaid("ref-1")
        rule.post("api/v2/plans/${stash("NGN").get("id").asString}/topup", "amount=20000000000&payment_reference=ref-1", TokenManager.accessToken)
        val created = JsonParser.parseString(rule.post("api/v2/plans/fixed-dollar",
            "amount=1000&maturity_date=${LocalDate.now().plusDays(180)}&payment_type=naira_stash", TokenManager.accessToken))
        val id = created.asJsonObject.getAsJsonObject("data").get("id").asString
        // Funding is a separate call after creation, tied to it by the id from the create
        // response.
        rule.post("api/v2/plans/fixed-dollar/$id/fund", "payment_type=naira_stash&amount=1000", TokenManager.accessToken)
        // mature acts on this user's investments on the server, so the details screen opens in its
        // matured state.
        FxdEndpoints.mature(rule.server, "ada@example.com")
        return id
    }

    private fun openDetails(id: String) = Robolectric.buildActivity(FixedDollarPlanDetailsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), FixedDollarPlanDetailsActivity::class.java).putExtra("planID", id)).setup().get()

    /** A $1,000 investment has matured; withdrawing it credits the dollar stash and closes it. */
    @Test
    fun withdrawAMaturedFixedDollarInvestmentToTheDollarStash() {
        val id = maturedInvestment()
        // The dollar stash balance is read before withdrawing, so the check below measures the
        // credit rather than the total.
        val before = BigDecimal(stash("USD").get("available_balance").asString)

        val details = openDetails(id)
        val withdraw = details.findViewById<TextView>(R.id.matured_withdraw_button)
        // inactive_plan becoming visible marks that the screen has loaded the matured plan.
        idleUntil { details.findViewById<View>(R.id.inactive_plan).visibility == View.VISIBLE }
        assertEquals("$1,000.00", details.findViewById<TextView>(R.id.tab_balance_text_view).text.toString())
        assertEquals("Your investment is mature.", details.findViewById<TextView>(R.id.top_up_nudge).text.toString())
        // Six months held: 5% a year, the rate the server holds as a percentage.
        assertEquals("5.00% p.a.", details.findViewById<TextView>(R.id.interest_rate_text_view).text.toString())

        assertEquals("Withdraw", withdraw.text.toString())
        withdraw.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idleUntil { texts(ShadowDialog.getLatestDialog()?.window?.decorView).contains("Your withdrawal has been credited to your Dollar Stash.") }

        // The dollar stash grows by 100000.00, the balance the investment held, while the plan's
        // own balance falls to zero.
        assertEquals(before + BigDecimal("100000.00"), BigDecimal(stash("USD").get("available_balance").asString))
        val plan = OinvEndpoints.investmentsOf(rule.server, "ada@example.com").single()
        assertEquals("Withdrawn", (plan["status"] as Map<*, *>)["name"])
        // signum compares by value, so 0, 0.00 and similar forms all pass.
        assertTrue(BigDecimal(plan["available_balance"] as String).signum() == 0)
    }

    /** The matured sheet's "roll over" opens the rollover dialog; 6 months rolls the investment over. */
    @Test
    fun rollOverAMaturedFixedDollarInvestmentForSixMonths() {
        val id = maturedInvestment()
        openDetails(id)
        // The matured sheet opens by itself once the details load; no click is needed to show it.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.fxd_matured_rollover) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.fxd_matured_rollover).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.maturity_date_chips) != null }
        val rollover = ShadowDialog.getLatestDialog()

        (rollover.findViewById<ViewGroup>(R.id.maturity_date_chips).getChildAt(0) as TextView).performClick()
        // returns_group becomes visible once a tenor is picked, so the rollover button is pressed
        // only after that.
        idleUntil { rollover.findViewById<View>(R.id.returns_group).visibility == View.VISIBLE }
        rollover.findViewById<View>(R.id.btn_rollover).performClick()
        idleUntil { texts(ShadowDialog.getLatestDialog()?.window?.decorView).contains("You successfully rolled over your investment.") }

        val plan = OinvEndpoints.investmentsOf(rule.server, "ada@example.com").single()
        assertEquals("Active", (plan["status"] as Map<*, *>)["name"])
        assertEquals(LocalDate.now().plusDays(180).toString(), plan["withdrawal_date"])
    }

    /** 47-6: the Fixed-Dollar listing, a destination of Home's navigation host that nothing opens, shows the user's investment. */
    @Test
    fun theFixedDollarListingShowsTheInvestment() {
        maturedInvestment()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        (home.supportFragmentManager.findFragmentById(R.id.fragment_body_frame) as NavHostFragment).navController
            .navigate(R.id.fixed_dollar_investment_plans_listing)
        // Polls the Compose texts until both the product title and the amount show.
        idleUntil("the investment") { composeTexts(home).containsAll(listOf("Fixed Dollar Investment", "$1,000.00")) }
        // The plural heading is checked separately from the singular row title.
        assertTrue(composeTexts(home).contains("Fixed Dollar Investments"))
    }

    /** With the minimum amounts not fetched from Remote Config, the details still open, with their amount chips. */
    @Test
    fun theDetailsOpenWithoutTheRemoteMinimumAmounts() {
        val id = maturedInvestment()
        // minimum_amount is not available as a remote value inside this block; the chip count
        // check shows the screen still builds more than one amount chip.
        withoutRemoteValue("minimum_amount") {
            val details = openDetails(id)
            idleUntil { details.findViewById<View>(R.id.inactive_plan).visibility == View.VISIBLE }
            assertEquals("$1,000.00", details.findViewById<TextView>(R.id.tab_balance_text_view).text.toString())
            assertTrue(details.findViewById<ViewGroup>(R.id.chip_group_amounts).childCount > 1)
        }
    }
}
