/*
 * Drives the app's withdrawal screens under Robolectric and checks the results by calling the
 * rule's server directly. userWithStashAndBank signs a user up, tops the naira stash up with
 * 2500000 kobo (₦25,000), sets PIN 1234 and saves one bank. Each test then opens HomeActivity,
 * switches to the Stash tab and presses Withdraw. feeSheetFor walks the Heads up dialog, the bank
 * picker and the amount step until the fee sheet is ready, and the tests go on to the confirm
 * dialog and the PIN. Screens are found by searching every FragmentManager recursively, and
 * results are read back from available_balance and withdrawal_intents.
 */
package com.beldavik.android.stash

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.stash.transfer.ChooseBankDialogFragment
import com.beldavik.android.stash.transfer.FailedWithdrawalDialogFragment
import com.beldavik.android.stash.transfer.PendingWithdrawalIntentFragment
import com.beldavik.android.stash.transfer.TransferToBankAmountFragment
import com.beldavik.android.stash.transfer.TransferToBankFragment
import com.beldavik.android.stash.transfer.WithdrawalTimelineDialogFragment
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.other.InfoDialogFragment
import com.beldavik.android.user.settings.snackbarIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.TransferEndpoints
import testing.StandInServerRule
import testing.idleUntil
import testing.texts
import testing.shownButtons

/** Money out of the stash: to a saved bank, and the withdrawal held for review. */
@RunWith(RobolectricTestRunner::class)
class StashTransferTest {
    /**
     * Holds the server that call() reaches; the balances the screens change are read back through
     * it after each flow.
     */
    @get:Rule val rule = StandInServerRule()

    /**
     * A null form means a GET, and otherwise a POST of the url-encoded form. Both send
     * TokenManager.accessToken, so this only works after signUpAndLogIn has run.
     */
    private fun call(path: String, form: String? = null) =
        if (form == null) rule.get("api/v2/$path", TokenManager.accessToken) else rule.post("api/v2/$path", form, TokenManager.accessToken)

    /**
     * Fetches the stash again on every call, so an assertion made after a screen action sees the
     * server's current balance. first throws if no wallet has currency "NGN".
     */
    private fun ngnStash(): JSONObject {
        val wallets = JSONObject(call("stash")).getJSONArray("data")
        return (0 until wallets.length()).map { wallets.getJSONObject(it) }.first { it.getString("currency") == "NGN" }
    }

    /** A signed-in user with ₦25,000 in the stash, PIN 1234 and a saved bank. */
    private fun userWithStashAndBank() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // The reference is marked paid before the top-up names it as payment_reference. Amounts
        // are in kobo: 2500000 is ₦25,000 and comes back as "2500000.00".
        rule.server.markPaid("ref-transfer-1")
        call("plans/${ngnStash().getString("id")}/topup", "amount=2500000&payment_reference=ref-transfer-1")
        call("misc/pin/set", "pin=1234")
        // The body is a form, so the space in the account name is written as %20. Later steps look
        // for the account number 0123456789 in the bank list and on the fee sheet.
        call("user-banks", "bank_code=058&account_number=0123456789&account_name=Ada%20Obi")
    }

    /**
     * Each fragment comes before the fragments of its own child manager, so dialogs hosted inside
     * other fragments are found too.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /**
     * Counts only fragments that have a view. A fragment of type T without a created view is
     * skipped, so null means none is on screen.
     */
    private inline fun <reified T : Fragment> HomeActivity.shown(): T? =
        all(supportFragmentManager).filterIsInstance<T>().firstOrNull { it.view != null }

    /** The Stash tab, once it shows the [balance] left to withdraw; then its Withdraw menu item pressed. */
    private fun withdrawFromStashTab(balance: String = "25,000"): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Choosing action_account in the bottom navigation is what opens the Stash tab here.
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_account
        // Waits until a text in StashFragment contains the balance, so Withdraw is pressed only
        // after the stash has loaded. With the default, that text is "25,000".
        idleUntil("the Stash tab's balance of ₦$balance") { home.shown<StashFragment>()?.view?.let { texts(it).contains(balance) } == true }
        // Runs the toolbar's Withdraw item as if it were tapped. The !! fails the test if the tab
        // is not shown.
        home.shown<StashFragment>()!!.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.withdraw, 0)
        return home
    }

    /** Withdraw → Heads up → the saved bank → this amount in naira (after the minimum is refused): the fee sheet once its fee has come. */
    private fun feeSheetFor(home: HomeActivity, naira: String): TransferToBankFragment {
        idleUntil { home.shown<InfoDialogFragment>() != null }
        assertTrue(texts(home.shown<InfoDialogFragment>()!!.view).contains("Heads Up!"))
        home.shown<InfoDialogFragment>()!!.requireView().findViewById<View>(R.id.primary_btn).performClick()

        // childCount stays 0 until rows are laid out, and a missing fragment or view also counts
        // as 0 through ?: 0.
        idleUntil { home.shown<ChooseBankDialogFragment>()?.view?.findViewById<RecyclerView>(R.id.banks_recyclerView)?.childCount ?: 0 > 0 }
        val banks = home.shown<ChooseBankDialogFragment>()!!.requireView().findViewById<RecyclerView>(R.id.banks_recyclerView)
        assertTrue(texts(banks).toString(), texts(banks).any { it.contains("0123456789") })
        // Row 0 is the only bank saved by the setup.
        banks.getChildAt(0).performClick()

        idleUntil { home.shown<TransferToBankAmountFragment>() != null }
        val amount = home.shown<TransferToBankAmountFragment>()!!.requireView()
        amount.findViewById<View>(R.id.different_amount_text).performClick()
        // Below the ₦100 minimum: refused on the spot.
        amount.findViewById<EditText>(R.id.amount_input).setText("50")
        amount.findViewById<View>(R.id.continue_button).performClick()
        // Checked right after the click, with no wait: ₦50 is below the ₦100 minimum, and the
        // refusal appears as the layout's error.
        assertEquals("The minimum amount is ₦100", amount.findViewById<TextInputLayout>(R.id.amount_input_layout).error.toString())
        amount.findViewById<EditText>(R.id.amount_input).setText(naira)
        amount.findViewById<View>(R.id.continue_button).performClick()
        // The continue button's label is the signal that the fee sheet is ready; until then the
        // sheet may be present but not usable.
        idleUntil { home.shown<TransferToBankFragment>()?.view?.findViewById<TextView>(R.id.continue_btn)?.text?.toString() == "Make Withdrawal Request" }
        return home.shown<TransferToBankFragment>()!!
    }

    /** Stash tab → Withdraw → Heads up → saved bank → amount → fee → PIN: the money leaves the stash. */
    @Test
    fun withdrawToASavedBankFromTheStashTab() {
        userWithStashAndBank()
        val home = withdrawFromStashTab()
        val sheet = feeSheetFor(home, "5000")
        // The bank line can fill in after the sheet appears, so the test waits for it before
        // asserting.
        idleUntil { texts(sheet.view).any { it.contains("0123456789") } }
        assertTrue(texts(sheet.view).toString(), texts(sheet.view).any { it.contains("0123456789") })
        sheet.requireView().findViewById<View>(R.id.continue_btn).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The PIN entry is a child of the sheet, found by its "PIN Fragment" tag rather than
        // through shown().
        idleUntil { sheet.childFragmentManager.findFragmentByTag("PIN Fragment")?.view != null }
        // Setting the text is the only input; the wait that follows shows that the four digits are
        // enough to send the request.
        sheet.childFragmentManager.findFragmentByTag("PIN Fragment")!!.requireView().findViewById<EditText>(R.id.txt_pin_entry).setText("1234")

        idleUntil { home.shown<InfoDialogFragment>()?.view?.let { texts(it).contains("Withdrawal request received") } == true }
        // The success dialog is checked to have no buttons.
        assertEquals(emptyList<String>(), shownButtons(home.shown<InfoDialogFragment>()!!.requireView()))
        // 2500000 − 500000 kobo (₦5,000) leaves "2000000.00".
        assertEquals("2000000.00", ngnStash().getString("available_balance"))
        // The new withdrawal intent records the saved bank's account number.
        assertEquals("0123456789", ngnStash().getJSONArray("withdrawal_intents").getJSONObject(0).getJSONObject("bank").getString("account_number"))
    }

    /** The withdrawal's check: more than the stash holds is refused at the fee sheet, before the PIN. */
    @Test
    fun withdrawalRefusesMoreThanTheBalance() {
        userWithStashAndBank()
        // ₦30,000 is more than the ₦25,000 balance.
        val sheet = feeSheetFor(withdrawFromStashTab(), "30000")
        sheet.requireView().findViewById<View>(R.id.continue_btn).performClick()
        // The refusal is a snackbar on the sheet, checked right after the click, so no PIN step is
        // reached.
        assertTrue(snackbarIn(sheet.requireView()).startsWith("That's more than your balance of ₦25,000"))
        // The stash still holds the full 2500000 kobo.
        assertEquals("2500000.00", ngnStash().getString("available_balance"))
    }

    /** The amount reopened from the fee sheet holds the typed naira, so continuing keeps the amount. */
    @Test
    fun reopeningTheAmountKeepsTheTypedAmount() {
        userWithStashAndBank()
        val home = withdrawFromStashTab()
        val sheet = feeSheetFor(home, "1234")
        // The sheet shows the typed 1234 with grouping, as "1,234".
        assertEquals("1,234", sheet.requireView().findViewById<TextView>(R.id.amount).text.toString())
        // grey_bar reopens the amount step above the sheet.
        sheet.requireView().findViewById<View>(R.id.grey_bar).performClick()
        idleUntil { home.shown<TransferToBankAmountFragment>() != null }
        // Continues without retyping, so the field must still hold 1234.
        home.shown<TransferToBankAmountFragment>()!!.requireView().findViewById<View>(R.id.continue_button).performClick()
        // Waits until the amount step has no view before the sheet is read again.
        idleUntil { home.shown<TransferToBankAmountFragment>() == null }
        assertEquals("1,234", sheet.requireView().findViewById<TextView>(R.id.amount).text.toString())
    }

    /** A withdrawal held for review shows its countdown and checks from the Stash tab; the user cancels it. */
    @Test
    fun heldWithdrawalShowsItsChecksAndCanBeCancelled() {
        userWithStashAndBank()
        // The withdrawal is made directly through the API: 500000 kobo is ₦5,000, sent with the
        // PIN set in the setup.
        call("withdrawals/${ngnStash().getString("id")}/intents", "amount=500000&pin=1234&bank_id=1")
        // Puts that latest withdrawal into the held state that the pending screen then shows.
        TransferEndpoints.holdLatestWithdrawal(rule.server, "ada@example.com", "NGN", 24)

        // The held ₦5,000 has left the balance until the withdrawal is cancelled.
        val home = withdrawFromStashTab("20,000")
        idleUntil { home.shown<PendingWithdrawalIntentFragment>() != null }
        val pending = home.shown<PendingWithdrawalIntentFragment>()!!.requireView()
        assertEquals("Fraud review", pending.findViewById<TextView>(R.id.current_state_text).text.toString())
        // Only the hours and minutes are compared, so the seconds of the countdown do not matter.
        assertTrue(pending.findViewById<TextView>(R.id.time_left).text.toString().startsWith("23 : 59"))
        // Tapping the current state opens the timeline dialog, which lists a "Payout to bank"
        // step.
        pending.findViewById<View>(R.id.current_state_selector).performClick()
        idleUntil { home.shown<WithdrawalTimelineDialogFragment>()?.view?.let { texts(it).contains("Payout to bank") } == true }

        // Cancel asks for confirmation first, and the result is reported by a toast.
        pending.findViewById<View>(R.id.cancel).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Withdrawal cancelled.", ShadowToast.getTextOfLatestToast())
        assertEquals("cancelled", ngnStash().getJSONArray("withdrawal_intents").getJSONObject(0).getString("status"))
        // Cancelling returns the ₦5,000, so the balance is back to 2500000.
        assertEquals("2500000.00", ngnStash().getString("available_balance"))
    }

    /** A payout the bank sent back is retried from the Stash tab with the PIN, to the same bank. */
    @Test
    fun failedWithdrawalIsRetried() {
        userWithStashAndBank()
        call("withdrawals/${ngnStash().getString("id")}/intents", "amount=500000&pin=1234&bank_id=1")
        // Marks the latest withdrawal as failed, which makes the Stash tab offer a retry.
        rule.server.failLatestWithdrawal("ada@example.com", "NGN")

        // The default "25,000" balance shows that the failed ₦5,000 is back in the stash.
        val home = withdrawFromStashTab()
        idleUntil { home.shown<FailedWithdrawalDialogFragment>() != null }
        val failed = home.shown<FailedWithdrawalDialogFragment>()!!.requireView()
        // The retry count comes from the failed withdrawal the server holds.
        assertTrue(texts(failed).toString(), texts(failed).any { it.contains("You have 2 retries left.") })
        // The primary button starts the retry and opens the fee sheet without a new amount step.
        failed.findViewById<View>(R.id.primary_btn).performClick()

        idleUntil { home.shown<TransferToBankFragment>()?.view?.findViewById<TextView>(R.id.continue_btn)?.text?.toString() == "Make Withdrawal Request" }
        val sheet = home.shown<TransferToBankFragment>()!!
        // "Try again or pick a different bank": the user picks the bank again.
        sheet.requireView().findViewById<View>(R.id.arrow).performClick()
        idleUntil { home.shown<ChooseBankDialogFragment>()?.view?.findViewById<RecyclerView>(R.id.banks_recyclerView)?.childCount ?: 0 > 0 }
        home.shown<ChooseBankDialogFragment>()!!.requireView().findViewById<RecyclerView>(R.id.banks_recyclerView).getChildAt(0).performClick()
        idleUntil { texts(sheet.view).any { it.contains("0123456789") } }
        assertTrue(texts(sheet.view).toString(), texts(sheet.view).any { it.contains("0123456789") })
        sheet.requireView().findViewById<View>(R.id.continue_btn).performClick()
        val confirm = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The confirm text is searched in the dialog's whole decor view, and it names the retry
        // and its ₦5,000.
        assertTrue(texts(confirm.window!!.decorView).any { it.startsWith("You're about to retry a withdrawal of ₦5,000") })
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { sheet.childFragmentManager.findFragmentByTag("PIN Fragment")?.view != null }
        sheet.childFragmentManager.findFragmentByTag("PIN Fragment")!!.requireView().findViewById<EditText>(R.id.txt_pin_entry).setText("1234")

        idleUntil { home.shown<InfoDialogFragment>()?.view?.let { texts(it).contains("Your withdrawal will be processed shortly.") } == true }
        val intent = ngnStash().getJSONArray("withdrawal_intents").getJSONObject(0)
        assertEquals("processing", intent.getString("status"))
        // A retry takes one from retries_left: 2 becomes 1.
        assertEquals(1, intent.getInt("retries_left"))
        // The retry takes the ₦5,000 out again: 2500000 − 500000 = 2000000.
        assertEquals("2000000.00", ngnStash().getString("available_balance"))
    }
}
