/*
 * Opens TransferFromStashActivity directly and drives a transfer of naira from the stash to
 * another registered user. findUserStep creates the recipient, signs the sender up with 2500000
 * kobo and PIN 1234, loads the sender through fetchUser, and moves to the recipient search. lookUp
 * types a query and waits for either outcome. amountStep finds the recipient and picks the
 * custom-amount chip. One test follows the send through confirmation, PIN and the success screen
 * and checks both users' balances. The other checks that the search and amount steps refuse bad
 * input without moving money.
 */
package com.beldavik.android.stash.transfer

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.injection.fetchUser
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputLayout
import com.beldavik.android.user.settings.snackbarIn
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.server.XferEndpoints
import testing.StandInServerRule
import testing.idleUntil
import testing.startedActivities
import testing.texts

/** Stash money sent to another user. Nothing in the build opens TransferFromStashActivity, so the tests open it. */
@RunWith(RobolectricTestRunner::class)
class SendToUserTest {
    /**
     * The server behind both the direct calls and the balance checks through XferEndpoints.
     */
    @get:Rule val rule = StandInServerRule()

    /**
     * GET without a form and POST with one, always under "api/v2/" and with the current access
     * token.
     */
    private fun call(path: String, form: String? = null) =
        if (form == null) rule.get("api/v2/$path", TokenManager.accessToken) else rule.post("api/v2/$path", form, TokenManager.accessToken)

    /** Bola has an account; Ada is signed in with ₦25,000 in the stash and PIN 1234; the send screen open on "find a user". */
    private fun findUserStep(): TransferFromStashActivity {
        // The recipient only needs an account. Signing the sender up afterwards leaves the
        // sender's token in TokenManager for the calls below.
        rule.signUp("bola@example.com", "password123", "Bola", "Ade")
        signUpAndLogIn(rule, "ada@example.com", "password123")
        rule.server.markPaid("ref-xfer-1")
        val wallets = JSONObject(call("stash")).getJSONArray("data")
        // first throws if the sender has no wallet with currency "NGN".
        val ngn = (0 until wallets.length()).map { wallets.getJSONObject(it) }.first { it.getString("currency") == "NGN" }
        // Tops up 2500000 kobo, which is ₦25,000, after the reference was marked paid.
        call("plans/${ngn.getString("id")}/topup", "amount=2500000&payment_reference=ref-xfer-1")
        call("misc/pin/set", "pin=1234")
        // Looks the sender's id up on the server; the !! and the String cast fail the test if the
        // user or its id is missing.
        fetchUser(rule.server.userByEmail("ada@example.com")!!["id"] as String)
        val activity = Robolectric.buildActivity(TransferFromStashActivity::class.java).setup().get()
        // Picks sending to a user and then a new recipient, which opens the recipient field.
        activity.findViewById<View>(R.id.beldavik_user_option).performClick()
        idleUntil { activity.findViewById<View>(R.id.new_user_button) != null }
        activity.findViewById<View>(R.id.new_user_button).performClick()
        idleUntil { activity.findViewById<View>(R.id.recipient_email) != null }
        return activity
    }

    /** Types who to send to; once the search has answered, the recipient line and the field's error. */
    private fun lookUp(activity: TransferFromStashActivity, who: String): Pair<String, CharSequence?> {
        activity.findViewById<EditText>(R.id.recipient_email).setText(who)
        // Waits for either a found recipient (the name line becomes visible) or an error on the
        // field, whichever the search answers with.
        idleUntil { activity.findViewById<TextView>(R.id.recipient_name).visibility == View.VISIBLE || activity.findViewById<TextInputLayout>(R.id.recipient_email_layout).error != null }
        // Both are returned as they stand. When an error shows, the name text is not a match.
        return activity.findViewById<TextView>(R.id.recipient_name).text.toString() to activity.findViewById<TextInputLayout>(R.id.recipient_email_layout).error
    }

    /** Bola found by e-mail → amount screen, "Different amount", once the balance has shown. */
    private fun amountStep(activity: TransferFromStashActivity) {
        // Searching by the recipient's e-mail must show the full name before the step continues.
        assertEquals("Bola Ade", lookUp(activity, "bola@example.com").first)
        activity.findViewById<View>(R.id.continue_btn).performClick()
        // This screen writes the balance without grouping, as "25000", unlike the "25,000" on the
        // other stash screens.
        idleUntil { activity.findViewById<TextView>(R.id.balance_text)?.text?.contains("25000") == true }
        activity.findViewById<Chip>(R.id.xfer_chip_other).performClick()
    }

    @Test
    fun sendsStashMoneyToAnotherUser() {
        val activity = findUserStep()
        amountStep(activity)
        activity.findViewById<EditText>(R.id.amount_input).setText("5000")
        activity.findViewById<View>(R.id.continue_btn).performClick()
        // The confirm dialog is read straight after the click, with no wait.
        val confirm = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(confirm.findViewById<TextView>(android.R.id.message)!!.text.contains("₦5,000 to Bola Ade"))
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The PIN entry belongs to TransferToUserFragment, which sits inside the activity's first
        // fragment, so two managers are searched.
        val amountScreen = activity.supportFragmentManager.fragments.first().childFragmentManager.fragments.filterIsInstance<TransferToUserFragment>().first()
        idleUntil { amountScreen.childFragmentManager.findFragmentByTag("PIN Fragment")?.view != null }
        amountScreen.childFragmentManager.findFragmentByTag("PIN Fragment")!!.requireView().findViewById<EditText>(R.id.txt_pin_entry).setText("1234")

        // A finished send ends this activity; the success screen is then built from the last
        // intent started for TransferSuccessActivity.
        idleUntil { activity.isFinishing }
        val success = startedActivities().last { it.component?.className == TransferSuccessActivity::class.java.name }
        val screen = Robolectric.buildActivity(TransferSuccessActivity::class.java, success).setup().get()
        assertTrue(texts(screen.window.decorView).contains("₦5,000 has been sent to Bola Ade"))
        // The sender keeps 2500000 − 500000 kobo, and the recipient receives exactly the 500000
        // kobo.
        assertEquals("2000000.00", XferEndpoints.nairaStashBalance(rule.server, "ada@example.com"))
        assertEquals("500000.00", XferEndpoints.nairaStashBalance(rule.server, "bola@example.com"))
    }

    /** The checks: an unknown user and oneself are refused at the search; too little and too much at the amount. */
    @Test
    fun refusesUnknownUserSelfAndBadAmounts() {
        val activity = findUserStep()
        // An unknown handle is refused with an error on the field, and continuing stays disabled.
        assertTrue(lookUp(activity, "@nobody").second!!.startsWith("No user was found with these details."))
        assertFalse(activity.findViewById<View>(R.id.continue_btn).isEnabled)
        // Searching for the sender's own e-mail is refused in the same way.
        assertEquals("Hey, You can't send money to yourself.", lookUp(activity, "ada@example.com").second)
        assertFalse(activity.findViewById<View>(R.id.continue_btn).isEnabled)

        amountStep(activity)
        // Each typed amount maps to the snackbar text it must raise: ₦50 is under the minimum, and
        // ₦30,000 is over the ₦25,000 balance.
        val amounts = mapOf("50" to "The amount is below the minimum withdrawal", "30000" to "That's more than your balance of ₦25,000")
        for ((typed, error) in amounts) {
            activity.findViewById<EditText>(R.id.amount_input).setText(typed)
            activity.findViewById<View>(R.id.continue_btn).performClick()
            // runCatching treats a throw from snackbarIn as "not yet", so the wait goes on until
            // the expected text appears.
            idleUntil { runCatching { snackbarIn(activity.findViewById(R.id.amount_input)) == error }.getOrDefault(false) }
            // The typed amount is the assertion message, so a failure names the case.
            assertEquals(typed, error, snackbarIn(activity.findViewById(R.id.amount_input)))
        }
        // Neither refusal moved money: the stash still holds 2500000 kobo.
        assertEquals("2500000.00", XferEndpoints.nairaStashBalance(rule.server, "ada@example.com"))
    }
}
