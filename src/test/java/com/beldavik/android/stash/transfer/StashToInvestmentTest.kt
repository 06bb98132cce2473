/*
 * Opens TransferFromStashActivity directly and moves stash money into a mutual-fund investment.
 * The first test creates an investment plan, picks investments, types ₦5,000 and the fund, and
 * then pays from the summary dialog. It checks the success message and that the plan gains and the
 * stash loses 500000 kobo. The second test starts with no plan, so the empty state leads to the
 * naira-or-dollar choice and on to a dollar fund's buy sheet. Each screen that is started is built
 * by hand from the intent that the previous one started.
 */
package com.beldavik.android.stash.transfer

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import org.json.JSONObject
import com.beldavik.android.mutualfunds.listing.MutualFundDollarListActivity
import com.beldavik.android.mutualfunds.listing.MutualFundTypeSelectionActivity
import com.beldavik.android.mutualfunds.regularportfolio.buyfund.MutualFundBuyPickAmountFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.StandInServerRule
import testing.idleUntil
import testing.startedActivities
import testing.tap
import testing.texts

/** Moving stash money into an investment plan. Nothing in the build opens TransferFromStashActivity, so the test opens it. */
@RunWith(RobolectricTestRunner::class)
class StashToInvestmentTest {
    /**
     * Holds the server that both the screens and call() reach.
     */
    @get:Rule val rule = StandInServerRule()

    /**
     * GET or form POST under "api/v2/", using the signed-in user's token.
     */
    private fun call(path: String, form: String? = null) =
        if (form == null) rule.get("api/v2/$path", TokenManager.accessToken) else rule.post("api/v2/$path", form, TokenManager.accessToken)

    /**
     * Fetches the stash again on every call; first throws if there is no "NGN" wallet.
     */
    private fun ngnStash(): JSONObject {
        val wallets = JSONObject(call("stash")).getJSONArray("data")
        return (0 until wallets.length()).map { wallets.getJSONObject(it) }.first { it.getString("currency") == "NGN" }
    }

    /** Options → investments → amount → the fund plan → its summary → proceed: the plan holds the money and the stash less. */
    @Test
    fun movesStashMoneyIntoAnInvestment() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        rule.server.markPaid("ref-sti-1")
        // Adds 2500000 kobo (₦25,000) after marking the reference paid.
        call("plans/${ngnStash().getString("id")}/topup", "amount=2500000&payment_reference=ref-sti-1")
        // Creates an investment plan in the fund listed later as "Balanced Fund"; its id is kept
        // so the plan's balance can be read back.
        val plan = JSONObject(call("plans/investment", "fund_id=fund-bal&periodic_amount=5000&frequency=monthly&start_date=2026-01-01"))
            .getJSONObject("data").getString("id")

        val activity = Robolectric.buildActivity(TransferFromStashActivity::class.java).setup().get()
        // first_option is the investments path.
        activity.findViewById<View>(R.id.first_option).performClick()
        // Waits for the balance so the amount is typed only once the screen knows it.
        idleUntil { activity.findViewById<TextView>(R.id.balance_text)?.text?.contains("25,000") == true }
        activity.findViewById<EditText>(R.id.amount_to_withdraw).setText("5000")
        activity.findViewById<View>(R.id.withdraw_button).performClick()

        idleUntil { activity.findViewById<RecyclerView>(R.id.recycler)?.let { texts(it).contains("Balanced Fund") } == true }
        // Row 0 is the only investment plan created above.
        activity.findViewById<RecyclerView>(R.id.recycler).getChildAt(0).performClick()
        // The summary shows the fund, and the button answers once the stash balance is in.
        val sheet = { ShadowDialog.getLatestDialog() }
        // The pay button is only usable once it has a click listener, which the comment above ties
        // to the stash balance arriving.
        idleUntil { sheet()?.findViewById<TextView>(R.id.fund_name)?.text == "Balanced Fund" && sheet().findViewById<View>(R.id.pay_now_button).hasOnClickListeners() }
        assertEquals("₦ 5,000.00", sheet().findViewById<TextView>(R.id.total_amount).text.toString())
        sheet().findViewById<View>(R.id.pay_now_button).performClick()

        // The success is an AlertDialog, so the safe cast returns null for any other dialog while
        // waiting.
        idleUntil { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text == "Transfer successful." }
        assertEquals("Transfer successful.", (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).findViewById<TextView>(android.R.id.message)?.text)
        // The plan gains 500000 kobo and the stash drops from 2500000 to 2000000.
        assertEquals("500000.00", JSONObject(call("plans/investment/$plan")).getJSONObject("data").getString("available_balance"))
        assertEquals("2000000.00", ngnStash().getString("available_balance"))
    }

    /** With no investment plan yet, Invest opens the naira-or-dollar choice; the dollar funds list the dollar fund, and a fund opens its buy sheet. */
    @Test
    fun chooseDollarFundsWhenThereIsNoInvestment() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        rule.server.markPaid("ref-sti-2")
        call("plans/${ngnStash().getString("id")}/topup", "amount=2500000&payment_reference=ref-sti-2")
        val activity = Robolectric.buildActivity(TransferFromStashActivity::class.java).setup().get()
        tap(activity.findViewById(R.id.first_option))
        idleUntil { activity.findViewById<TextView>(R.id.balance_text)?.text?.contains("25,000") == true }
        activity.findViewById<EditText>(R.id.amount_to_withdraw).setText("5000")
        tap(activity.findViewById(R.id.withdraw_button))
        // With no investment plan, the amount step shows the empty state instead of a plan list.
        idleUntil { activity.findViewById<View>(R.id.empty_state)?.visibility == View.VISIBLE }
        startedActivities()
        tap(activity.findViewById<View>(R.id.empty_state).findViewById(R.id.button))

        // single fails if anything other than one intent was started by the empty state's button.
        val choice = Robolectric.buildActivity(MutualFundTypeSelectionActivity::class.java, startedActivities().single()).setup().get()
        tap(choice.findViewById(R.id.dollar_list_button))
        // The dollar button must start exactly one activity, and it must be the dollar fund list.
        val opened = startedActivities().single()
        assertEquals(MutualFundDollarListActivity::class.java.name, opened.component!!.className)
        val dollars = Robolectric.buildActivity(MutualFundDollarListActivity::class.java, opened).setup().get()
        val list = dollars.findViewById<RecyclerView>(R.id.recycler_view_mutual_funds)
        idleUntil { texts(list).contains("Dollar Bond Fund") }
        // The dollar list holds only the one fund.
        assertEquals(1, list.adapter!!.itemCount)
        tap(list.getChildAt(0))
        // Selecting the fund adds the buy fragment under the tag "Mutual funds Buy".
        idleUntil { dollars.supportFragmentManager.findFragmentByTag("Mutual funds Buy") is MutualFundBuyPickAmountFragment }
        // The buy sheet receives the dollar fund's id as its "fundID" argument.
        assertEquals("fund-usd", dollars.supportFragmentManager.findFragmentByTag("Mutual funds Buy")!!.requireArguments().getString("fundID"))
    }
}
