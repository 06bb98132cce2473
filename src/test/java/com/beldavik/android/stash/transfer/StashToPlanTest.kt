/*
 * Opens TransferFromStashActivity directly and moves stash money into a regular savings plan.
 * amountStep prepares a user with 2500000 kobo and a plan called "Rent", picks savings, and waits
 * for the balance; it returns the activity and the plan's id. One test transfers ₦5,000 and checks
 * both balances on the server. The other checks that an empty amount and one over the balance keep
 * the user on the amount step.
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.StandInServerRule
import testing.idleUntil
import testing.texts

/** Moving stash money into a savings plan. Nothing in the build opens TransferFromStashActivity, so the tests open it. */
@RunWith(RobolectricTestRunner::class)
class StashToPlanTest {
    /**
     * The server that the screens and call() share.
     */
    @get:Rule val rule = StandInServerRule()

    /**
     * GET without a form and POST with one, under "api/v2/" and using the current access token.
     */
    private fun call(path: String, form: String? = null) =
        if (form == null) rule.get("api/v2/$path", TokenManager.accessToken) else rule.post("api/v2/$path", form, TokenManager.accessToken)

    /**
     * Fetches the stash again each time; first throws if there is no "NGN" wallet.
     */
    private fun ngnStash(): JSONObject {
        val wallets = JSONObject(call("stash")).getJSONArray("data")
        return (0 until wallets.length()).map { wallets.getJSONObject(it) }.first { it.getString("currency") == "NGN" }
    }

    /** A signed-in user with ₦25,000 in the stash and a "Rent" plan; the transfer screen on its amount step for savings. */
    private fun amountStep(): Pair<TransferFromStashActivity, String> {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        rule.server.markPaid("ref-stx-1")
        call("plans/${ngnStash().getString("id")}/topup", "amount=2500000&payment_reference=ref-stx-1")
        // Makes the only savings plan, so the plan list later has a single "Rent" row.
        val plan = JSONObject(call("plans/regular", "plan_name=Rent&periodic_amount=5000&withdrawal_date=2027-12-01"))
            .getJSONObject("data").getString("id")
        val activity = Robolectric.buildActivity(TransferFromStashActivity::class.java).setup().get()
        // second_option is the savings path.
        activity.findViewById<View>(R.id.second_option).performClick()
        idleUntil { activity.findViewById<TextView>(R.id.balance_text)?.text?.contains("25,000") == true }
        return activity to plan
    }

    /** Options → savings → amount → the plan → confirm: the plan holds the money and the stash less. */
    @Test
    fun movesStashMoneyIntoASavingsPlan() {
        val (activity, plan) = amountStep()
        activity.findViewById<EditText>(R.id.amount_to_withdraw).setText("5000")
        activity.findViewById<View>(R.id.withdraw_button).performClick()

        idleUntil { activity.findViewById<RecyclerView>(R.id.recycler_view)?.let { texts(it).contains("Rent") } == true }
        activity.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        idleUntil { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text == "Transfer successful." }
        // The plan holds 500000 kobo (₦5,000), and the stash falls from 2500000 to 2000000.
        assertEquals("500000.00", JSONObject(call("plans/regular/$plan")).getJSONObject("data").getString("available_balance"))
        assertEquals("2000000.00", ngnStash().getString("available_balance"))
    }

    /** The transfer's checks on the amount: none typed, and more than the stash holds, each keep the user on the amount step. */
    @Test
    fun amountStepRefusesEmptyAndTooMuch() {
        val (activity, _) = amountStep()
        // An empty field is refused with the minimum message. ₦30,000 gets this screen's own
        // wording, which differs from the send-to-user screen.
        val cases = mapOf("" to "The amount is below the minimum withdrawal", "30000" to "You don't have that much money in your Stash")
        for ((typed, error) in cases) {
            activity.findViewById<EditText>(R.id.amount_to_withdraw).setText(typed)
            activity.findViewById<View>(R.id.withdraw_button).performClick()
            // The message may show anywhere in the window, so the whole decor view is searched.
            idleUntil { texts(activity.window.decorView).contains(error) }
            assertTrue(typed, texts(activity.window.decorView).contains(error))
            // With no plan list in the layout, the step never moved on to choosing a plan.
            assertTrue(activity.findViewById<View>(R.id.recycler_view) == null)
        }
    }
}
