/*
 * Runs the fixed-dollar investment creation flow against the server. The user continues to the
 * amount page, enters $1,000, picks six months, waits for the rate, continues to the payment sheet
 * and chooses the naira stash. payFromTheStash does all of that after first topping up the stash
 * through the server with a reference marked paid. It then hands back the amount page and the
 * payment sheet, so each test can press the pay button and check the investment that OinvEndpoints
 * reports. One test pays straight through; the other is refused for low balance, tops up and pays
 * again.
 */
package com.beldavik.android.fixeddollarinvestment

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.fixeddollarinvestment.creation.CreateFixedDollarInvestmentActivity
import com.beldavik.android.fixeddollarinvestment.creation.CreateFixedDollarInvestmentAmountFragment
import com.beldavik.android.fixeddollarinvestment.details.FixedDollarPlanDetailsActivity
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.OinvEndpoints
import testing.StandInServerRule
import testing.idleUntil
import testing.startedActivities
import testing.texts

@RunWith(RobolectricTestRunner::class)
class CreateFixedDollarInvestmentTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * The current page is the nav host's primary navigation fragment, which changes as the flow
     * advances, so it is read afresh on every call.
     */
    private fun CreateFixedDollarInvestmentActivity.page(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * Takes the first stash the server lists; payFromTheStash tops this one up before any payment.
     */
    private fun stash() =
        JsonParser.parseString(rule.get("api/v2/stash", TokenManager.accessToken)).asJsonObject.getAsJsonArray("data")[0].asJsonObject

    /** Signs ada up with [kobo] in her naira stash, asks for $1,000 for six months and picks the stash on the payment sheet. */
    private fun payFromTheStash(kobo: String): Pair<CreateFixedDollarInvestmentAmountFragment, DialogFragment> {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // The top-up below cites ref-1, so that reference is marked paid first.
        rule.server.markPaid("ref-1")
        rule.post("api/v2/plans/${stash().get("id").asString}/topup", "amount=$kobo&payment_reference=ref-1", TokenManager.accessToken)
        val activity = Robolectric.buildActivity(CreateFixedDollarInvestmentActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.continue_button).performClick()
        idleUntil { activity.page() is CreateFixedDollarInvestmentAmountFragment }
        val amount = activity.page() as CreateFixedDollarInvestmentAmountFragment
        val view = amount.requireView()

        view.findViewById<EditText>(R.id.amount_input).setText("1,000")
        val chips = view.findViewById<ChipGroup>(R.id.maturity_date_chips)
        (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.first { it.text == "6 months" }.performClick()
        // Continue is pressed only once the rate text is filled in, which the first test then
        // checks as 5.00% p.a.
        idleUntil { view.findViewById<TextView>(R.id.rate_text).text.isNotEmpty() }
        view.findViewById<View>(R.id.continue_btn).performClick()

        // The payment sheet lives in the amount page's child fragment manager and is found by its
        // tag once its view exists.
        idleUntil { (amount.childFragmentManager.findFragmentByTag("CreatePlanPaymentDialogFragment") as? DialogFragment)?.view != null }
        val pay = amount.childFragmentManager.findFragmentByTag("CreatePlanPaymentDialogFragment") as DialogFragment
        pay.requireView().findViewById<View>(R.id.stash).performClick()
        // A text beginning with PAY appears once the stash is picked, and the tests press
        // add_money only after that.
        idleUntil { texts(pay.requireView()).any { it.startsWith("PAY") } }
        return amount to pay
    }

    /** Invest $1,000 for six months at the rate shown, paid from the naira stash; the server holds it, funded. */
    @Test
    fun openAFixedDollarInvestmentPaidFromTheStash() {
        // 20000000000 kobo is ₦200,000,000, far more than the $1,000 needs.
        val (amount, pay) = payFromTheStash("20000000000")
        assertEquals("5.00% p.a.", amount.requireView().findViewById<TextView>(R.id.rate_text).text.toString())
        pay.requireView().findViewById<View>(R.id.add_money).performClick()

        // Waits first on the server's record and then on the InfoDialogFragment, so both the
        // funding and the confirmation are in place before the assertions.
        idleUntil { OinvEndpoints.investmentsOf(rule.server, "ada@example.com").singleOrNull()?.get("available_balance") == "100000.00" }
        idleUntil { (amount.childFragmentManager.findFragmentByTag("InfoDialogFragment") as? DialogFragment)?.view != null }
        val plan = OinvEndpoints.investmentsOf(rule.server, "ada@example.com").single()
        // The sheet's texts serve as the failure message, showing what the payment sheet said if
        // the balance differs.
        assertEquals(texts(pay.view).toString(), "100000.00", plan["available_balance"])
        assertEquals("Active", (plan["status"] as Map<*, *>)["name"])

        // "Done" leads home with the new investment's details opened on top.
        (amount.childFragmentManager.findFragmentByTag("InfoDialogFragment") as DialogFragment).requireView()
            .findViewById<View>(R.id.primary_btn).performClick()
        // last picks the most recent details intent, in case earlier ones were recorded during the
        // run.
        val open = startedActivities().last { it.component?.className == FixedDollarPlanDetailsActivity::class.java.name }
        // Robolectric does not start the activity from the intent, so
        // FixedDollarPlanDetailsActivity is built from it here.
        val details = Robolectric.buildActivity(FixedDollarPlanDetailsActivity::class.java, open).setup().get()
        idleUntil { details.findViewById<TextView>(R.id.tab_balance_text_view).text.isNotEmpty() }
        assertEquals("$1,000.00", details.findViewById<TextView>(R.id.tab_balance_text_view).text.toString())
    }

    /** Ada's stash is spent elsewhere before she pays: the refusal shows; she tops it up, pays again and the plan is funded. */
    @Test
    fun payAgainAfterARefusedStashPayment() {
        // 200000000 kobo is ₦2,000,000, enough until the transfer below.
        val (_, sheet) = payFromTheStash("200000000")
        val pay = sheet.requireView()
        val stash = stash().get("id").asString

        // ₦1,000,000 of the ₦2,000,000 leaves (as from another phone): $1,000 at the buy price needs ₦1,480,000.
        rule.post("api/v2/plans/$stash/transfer", "amount=100000000&account_number=0123456789", TokenManager.accessToken)
        pay.findViewById<View>(R.id.add_money).performClick()
        // The refusal shows as a Material snackbar in the sheet's root view and is matched by its
        // exact text.
        idleUntil { pay.rootView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() == "Insufficient balance." }
        // A new reference is marked paid for the second top-up, which cites ref-2.
        rule.server.markPaid("ref-2")
        // This ₦1,000,000 top-up restores ₦2,000,000, above the ₦1,480,000 needed, so the same
        // sheet can pay again.
        rule.post("api/v2/plans/$stash/topup", "amount=100000000&payment_reference=ref-2", TokenManager.accessToken)
        pay.findViewById<View>(R.id.add_money).performClick()
        // Paying again on the same sheet after the refusal must fund the single investment.
        idleUntil("the plan funded") { OinvEndpoints.investmentsOf(rule.server, "ada@example.com").singleOrNull()?.get("available_balance") == "100000.00" }
    }
}
