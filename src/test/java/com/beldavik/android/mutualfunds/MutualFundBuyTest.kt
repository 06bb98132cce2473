/*
 * Covers buying a single fund: opening its details page, the buy sheet it raises, the review
 * screen and payment from the stash. details() signs up and launches the page for "fund-bal", and
 * sheet() taps Invest and returns the dialog tagged "Mutual funds Buy". Both tests build on these
 * helpers in that order. The purchase test then forwards the intent the sheet starts into a review
 * activity and pays through the "CreatePlanPaymentDialogFragment" dialog. It checks the result
 * against the server's investment plans.
 */
package com.beldavik.android.mutualfunds

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.mutualfunds.regularportfolio.buyfund.MutualFundBuyFundSuccessActivity
import com.beldavik.android.mutualfunds.regularportfolio.buyfund.MutualFundBuyPickAmountFragment
import com.beldavik.android.mutualfunds.regularportfolio.buyfund.MutualFundBuyReviewActivity
import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundDetailsActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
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
class MutualFundBuyTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * Signs up before launching, so the page's requests carry a logged-in token; the "fundID"
     * extra selects the fund the server knows as "fund-bal".
     */
    private fun details(): MutualFundDetailsActivity {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val intent = Intent(RuntimeEnvironment.getApplication(), MutualFundDetailsActivity::class.java).putExtra("fundID", "fund-bal")
        return Robolectric.buildActivity(MutualFundDetailsActivity::class.java, intent).setup().get()
    }

    private fun sheet(activity: MutualFundDetailsActivity): MutualFundBuyPickAmountFragment {
        val invest = activity.findViewById<View>(R.id.invest_button)
        // The Invest button is clicked only once it is both visible and wired, since the page
        // enables it after the fund loads.
        idleUntil { invest.visibility == View.VISIBLE && invest.hasOnClickListeners() }
        invest.performClick()
        // The sheet is a DialogFragment found by tag; waiting for its view ensures the returned
        // fragment can answer requireView.
        idleUntil { (activity.supportFragmentManager.findFragmentByTag("Mutual funds Buy") as? DialogFragment)?.view != null }
        return activity.supportFragmentManager.findFragmentByTag("Mutual funds Buy") as MutualFundBuyPickAmountFragment
    }

    /** The fund page loads the fund from the server and its Invest button opens the buy sheet for that fund. */
    @Test
    fun seeOneFundAndInvest() {
        // The fund name, returns label and year-to-date figure checked here are read from the buy
        // sheet's view, not from the details page behind it.
        val page = sheet(details()).requireView()
        idleUntil { page.findViewById<TextView>(R.id.fund_name).text.toString() == "Balanced Fund" }
        assertEquals("YTD returns", page.findViewById<TextView>(R.id.fund_returns).text.toString())
        assertEquals("10.00%", page.findViewById<TextView>(R.id.fund_ytd).text.toString())
    }

    private fun json(s: String) = JsonParser.parseString(s).asJsonObject

    /** An amount on the buy sheet, the review with the units it buys, then payment from the stash opens an investment plan worth that amount. */
    @Test
    fun buyAFundFromTheStash() {
        // details() runs first because it performs the sign-up that sets the access token read
        // next.
        val activity = details()
        val token = TokenManager.accessToken
        val stash = json(rule.get("api/v2/stash", token)).getAsJsonArray("data")[0].asJsonObject.get("id").asString
        rule.server.markPaid("ref-1")
        // Funds the stash with 2000000 kobo, i.e. ₦20,000, after marking "ref-1" paid so the
        // server accepts it.
        rule.post("api/v2/plans/$stash/topup", "amount=2000000&payment_reference=ref-1", token)

        val page = sheet(activity).requireView()
        page.findViewById<TextView>(R.id.amount_input).text = "12500"
        val next = page.findViewById<View>(R.id.continue_button)
        // Clicking is deferred until the button is enabled, has a listener and reads "INVEST NOW",
        // the state reached after a valid amount.
        idleUntil { next.isEnabled && shadowOf(next).onClickListener != null && (next as TextView).text.toString() == "INVEST NOW" }
        next.performClick()
        // nextStartedActivity removes the queued intent; the same intent is passed to the review
        // activity so it receives the sheet's extras.
        val reviewIntent = shadowOf(activity).nextStartedActivity
        assertEquals(MutualFundBuyReviewActivity::class.java.name, reviewIntent.component!!.className)

        val review = Robolectric.buildActivity(MutualFundBuyReviewActivity::class.java, reviewIntent).setup().get()
        val invest = review.findViewById<View>(R.id.continue_button)
        // The review is ready once it shows the fund name and its invest button is enabled and
        // wired.
        idleUntil { review.findViewById<TextView>(R.id.fund_name).text.toString() == "Balanced Fund" && invest.hasOnClickListeners() && invest.isEnabled }
        // ₦12,500 at ₦2.50 a unit, give or take 5%.
        assertEquals("4,762 - 5,263 units", review.findViewById<TextView>(R.id.unit).text.toString())
        // Opens the payment dialog found by tag below.
        invest.performClick()
        idleUntil { (review.supportFragmentManager.findFragmentByTag("CreatePlanPaymentDialogFragment") as? DialogFragment)?.view != null }
        val pay = review.supportFragmentManager.findFragmentByTag("CreatePlanPaymentDialogFragment") as DialogFragment
        idleUntil { texts(pay.requireView()).any { it.endsWith("₦20,000.00") } }
        pay.requireView().findViewById<View>(R.id.stash).performClick()
        // After the stash is chosen, the pay button shows the ₦12,500 typed on the sheet.
        idleUntil { texts(pay.requireView()).contains("PAY ₦ 12,500") }
        pay.requireView().findViewById<View>(R.id.add_money).performClick()

        idleUntil { shadowOf(review).peekNextStartedActivity() != null }
        assertEquals(MutualFundBuyFundSuccessActivity::class.java.name, shadowOf(review).nextStartedActivity.component!!.className)
        val plans = json(rule.get("api/v2/plans/investment", token)).getAsJsonArray("data")
        // Exactly one investment plan should exist after the purchase.
        assertEquals(1, plans.size())
        // 1250000.00 is ₦12,500 in kobo (12,500 × 100).
        assertEquals("1250000.00", plans[0].asJsonObject.getAsJsonObject("purchased_fund").get("current_investment_value").asString)
    }
}
