/*
 * Drives the managed-portfolio purchase end to end against the test server rule, from a funded
 * stash to a created plan. It signs up, funds the stash through the server API, then steps the UI
 * through three screens: the portfolio list, the composition dialog and the amount screen. Last
 * come the payment dialog tagged "CreatePlanPaymentDialogFragment" and a check against the plan
 * the server holds. Each UI step waits with idleUntil until its view or listener exists, because
 * the screens load asynchronously and a click that lands too early would do nothing.
 */
package com.beldavik.android.mutualfunds

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.mutualfunds.managedportfolio.creation.CreateManagedPortfolioActivity
import com.beldavik.android.mutualfunds.managedportfolio.creation.CreateManagedPortfolioAmountFragment
import com.beldavik.android.mutualfunds.managedportfolio.creation.CreateManagedPortfolioCompositionDialogFragment
import com.beldavik.android.savings.createplan.PlanCreationSuccessActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule
import testing.idleUntil
import testing.texts

@RunWith(RobolectricTestRunner::class)
class ManagedPortfolioTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * Parses a server response body; getting asJsonObject throws if the top-level JSON is not an
     * object.
     */
    private fun json(s: String) = JsonParser.parseString(s).asJsonObject

    /** Pick a portfolio, see its fund mix, enter an amount and pay from the stash: the plan is created and funded. */
    @Test
    fun createAManagedPortfolio() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        // Takes the id of the first stash in the "data" array, which is the target of the top-up
        // below.
        val stash = json(rule.get("api/v2/stash", token)).getAsJsonArray("data")[0].asJsonObject.get("id").asString
        // The reference is marked paid before the top-up that cites it, so the server credits the
        // stash; 2000000 is in kobo, which the payment dialog later shows as ₦20,000.00.
        rule.server.markPaid("ref-1")
        rule.post("api/v2/plans/$stash/topup", "amount=2000000&payment_reference=ref-1", token)

        val activity = Robolectric.buildActivity(CreateManagedPortfolioActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.index_rv)
        idleUntil {
            // A RecyclerView only creates child rows during a layout pass, so the test measures
            // and lays it out by hand on each check until the three portfolio rows exist.
            list.measure(0, 0)
            list.layout(0, 0, 1000, 3000)
            list.childCount == 3
        }
        list.getChildAt(0).performClick()
        // Waits until the dialog's continue button has a click listener, since performClick on a
        // button without one has no effect.
        idleUntil { CreateManagedPortfolioCompositionDialogFragment.findFragment(activity.supportFragmentManager)?.view?.findViewById<View>(R.id.continue_btn)?.hasOnClickListeners() == true }
        CreateManagedPortfolioCompositionDialogFragment.findFragment(activity.supportFragmentManager)!!.requireView().findViewById<View>(R.id.continue_btn).performClick()

        idleUntil { CreateManagedPortfolioAmountFragment.of(activity.supportFragmentManager)?.view != null }
        val amount = CreateManagedPortfolioAmountFragment.of(activity.supportFragmentManager)!!.requireView()
        amount.findViewById<TextView>(R.id.amount_input).text = "5000"
        amount.findViewById<View>(R.id.continue_btn).performClick()

        idleUntil { (activity.supportFragmentManager.findFragmentByTag("CreatePlanPaymentDialogFragment") as? DialogFragment)?.view != null }
        val pay = activity.supportFragmentManager.findFragmentByTag("CreatePlanPaymentDialogFragment") as DialogFragment
        // The stash row's text ending in ₦20,000.00 shows the top-up balance has loaded before the
        // stash is picked.
        idleUntil { texts(pay.requireView()).any { it.endsWith("₦20,000.00") } }
        pay.requireView().findViewById<View>(R.id.stash).performClick()
        // Once the stash is selected, the pay button reads "PAY ₦ 5,000", matching the 5000 typed
        // on the amount screen.
        idleUntil { texts(pay.requireView()).contains("PAY ₦ 5,000") }
        pay.requireView().findViewById<View>(R.id.add_money).performClick()

        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity on the
        // following line can still read it.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(PlanCreationSuccessActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // single() fails the test unless the server holds exactly one managed-portfolio plan.
        val plan = json(rule.get("api/v2/plans/managed-portfolio", token)).getAsJsonArray("data").single().asJsonObject
        assertEquals("Conservative Portfolio", plan.get("name").asString)
        // The value is in kobo: ₦5,000 × 100 = 500000.00.
        assertEquals("500000.00", plan.getAsJsonObject("portfolio_holdings").get("current_value").asString)
    }
}
