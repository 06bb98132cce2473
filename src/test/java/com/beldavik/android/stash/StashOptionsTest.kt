/*
 * Drives the stash screens end to end under Robolectric, against the server held by the rule,
 * after seeding the account, balance, PIN and saved banks over HTTP. Screens load asynchronously,
 * so each step waits with idleUntil before it reads or taps a view. Fragments are found anywhere
 * in the nested fragment tree, which covers screens inside NavHostFragment, sheets and dialogs.
 * userWithStash has to run before nextFromTransferOptions and withdraw5000, because the withdrawal
 * expects the ₦25,000 balance and PIN 1234 it seeds. Once the UI flow is done, each test reads
 * server state again to check what the screens actually sent.
 */
package com.beldavik.android.stash

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.DialogInterface
import android.view.View
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.injection.fetchUser
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.stash.addmoney.AddMoneyToStashActivity
import com.beldavik.android.stash.addmoney.UssdDialFragment
import com.beldavik.android.stash.addmoney.UssdOptionFragment
import com.beldavik.android.stash.onboarding.StashOnboardingFragment
import com.beldavik.android.stash.onboarding.StashVerifyBVNFragment
import com.beldavik.android.stash.transfer.BankOptionFragment
import com.beldavik.android.stash.transfer.NewBankOptionFragment
import com.beldavik.android.stash.transfer.TransferFromStashActivity
import com.beldavik.android.stash.transfer.TransferSuccessActivity
import com.beldavik.android.stash.transfer.TransferToBankAmountFragment
import com.beldavik.android.stash.transfer.TransferToBankFragment
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.other.InfoDialogFragment
import com.google.android.material.textfield.TextInputLayout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.StandInServerRule
import testing.idleUntil
import testing.opened
import testing.startedActivities
import testing.tap
import testing.texts

/** Topping up the stash by USSD, sending stash money to a saved, new or recent bank from the bank options, and the older stash set-up. */
@RunWith(RobolectricTestRunner::class)
class StashOptionsTest {
    /**
     * JUnit applies this rule around every test, and every server request in this class goes
     * through it.
     */
    @get:Rule val rule = StandInServerRule()

    /**
     * Sends a GET when form is null and otherwise a POST with the form body, both under api/v2
     * with the current access token, and returns the response text. It only works after
     * signUpAndLogIn has set that token.
     */
    private fun call(path: String, form: String? = null) =
        if (form == null) rule.get("api/v2/$path", TokenManager.accessToken) else rule.post("api/v2/$path", form, TokenManager.accessToken)

    /**
     * Returns the user's wallet whose currency is NGN. first throws NoSuchElementException when
     * there is no such wallet, so the test fails during set-up instead of later on a screen.
     */
    private fun ngnStash(): JSONObject {
        val wallets = JSONObject(call("stash")).getJSONArray("data")
        return (0 until wallets.length()).map { wallets.getJSONObject(it) }.first { it.getString("currency") == "NGN" }
    }

    /**
     * Walks the tree depth-first: each fragment is followed by everything in its child manager, so
     * fragments nested inside hosts and sheets are included.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /**
     * Skips instances that exist but have no view, such as fragments left on the back stack, and
     * returns null when none of type T is on screen.
     */
    private inline fun <reified T : Fragment> FragmentActivity.shown(): T? =
        all(supportFragmentManager).filterIsInstance<T>().firstOrNull { it.view != null }

    /** Picks row [index] of the list dialog on screen. */
    private fun pickFromLatestDialog(index: Int) {
        // The cast throws unless the latest dialog is an AppCompat AlertDialog with a list.
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // performItemClick needs a row view, so one is built from the adapter rather than taken
        // from laid-out children, which the list may not have yet.
        list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
    }

    /** Picks [name] from the bank list that tapping [field] opens, once the banks have arrived from the server. */
    private fun pickBank(field: View, name: String) {
        // Stays -1 until a pass finds the name; the value used below comes from the pass that
        // succeeded.
        var index = -1
        idleUntil("the bank list") {
            // Each pass opens the picker again, because the list it showed earlier may have been
            // built before the banks arrived.
            tap(field)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            val list = dialog.listView.adapter
            // indexOfFirst gives -1 when no row equals name. The dialog is then dismissed, so the
            // next pass opens a new one instead of stacking dialogs.
            index = (0 until list.count).indexOfFirst { list.getItem(it) == name }
            (index >= 0).also { if (!it) dialog.dismiss() }
        }
        // By now the most recent dialog is the one whose row index holds the name.
        pickFromLatestDialog(index)
    }

    /** USSD: a bank and an amount must be given; then GTBank's code for the stash account, dialled and confirmed as paid. */
    @Test
    fun topUpTheStashByUssd() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // The expected USSD code ends with the first virtual account number of the NGN stash, read
        // from the server and not from the screen.
        val account = ngnStash().getJSONArray("virtual_numbers").getJSONObject(0).getString("account_number")
        val activity = Robolectric.buildActivity(AddMoneyToStashActivity::class.java).setup().get()
        // The card is only shown once the activity has filled in its options.
        idleUntil("the USSD card") { activity.findViewById<View>(R.id.ussd_card)?.isShown == true }
        tap(activity.findViewById(R.id.ussd_card))
        // The submit button has no listener until the form is ready, and tapping it earlier would
        // do nothing.
        idleUntil("the USSD form") { activity.shown<UssdOptionFragment>()?.view?.findViewById<View>(R.id.submit_btn)?.hasOnClickListeners() == true }
        val form = activity.shown<UssdOptionFragment>()!!.requireView()

        form.findViewById<EditText>(R.id.amount_input).setText("1500")
        tap(form.findViewById(R.id.submit_btn))
        // An amount without a bank stops on the bank field's error.
        assertEquals("Bank not selected", form.findViewById<TextInputLayout>(R.id.bank_layout).error.toString())

        tap(form.findViewById(R.id.bank_name))
        // Picks row 1 of the bank picker; the next line checks which bank that row holds.
        pickFromLatestDialog(1)
        assertEquals("GTBank", form.findViewById<TextView>(R.id.bank_name).text.toString())
        form.findViewById<EditText>(R.id.amount_input).setText("")
        tap(form.findViewById(R.id.submit_btn))
        // Runs pending main-looper tasks so the validation error is set before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Amount is required", form.findViewById<TextInputLayout>(R.id.amount_layout).error.toString())
        // A failed validation must not move on to the dial screen.
        assertNull(activity.shown<UssdDialFragment>())
        form.findViewById<EditText>(R.id.amount_input).setText("1500")
        tap(form.findViewById(R.id.submit_btn))

        idleUntil("the code to dial") { activity.shown<UssdDialFragment>() != null }
        val dial = activity.shown<UssdDialFragment>()!!.requireView()
        // The code carries the amount in naira (1500) and the stash account number.
        assertEquals("*737*2*1500*$account#", dial.findViewById<TextView>(R.id.ussd_code).text.toString())
        // "I have paid" waits until the code has been copied and dialled.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CALL_PHONE)
        // Called for its effect before the taps; the single() lookups below expect exactly one
        // matching intent among what it returns afterwards.
        startedActivities()
        tap(dial.findViewById(R.id.copy_btn))
        // single fails the test if the copy tap started no call, or more than one.
        val call = startedActivities().single { it.action == Intent.ACTION_CALL }
        // The schemeSpecificPart of the call URI is the dialled code, so the phone dials exactly
        // the code shown on screen.
        assertEquals("*737*2*1500*$account#", call.data!!.schemeSpecificPart)
        tap(dial.findViewById(R.id.paid_btn))
        // The success screen is built from the one intent that the paid tap started for
        // TransferSuccessActivity.
        val success = opened<TransferSuccessActivity>(startedActivities().single { it.component?.className == TransferSuccessActivity::class.java.name }, R.id.success_animation)
        assertEquals(listOf("Awesome!", "You just made a top-up attempt. We'll confirm this soon."),
            listOf(R.id.title_text, R.id.message_text).map { success.findViewById<TextView>(it).text.toString() })
        // The amount goes on in kobo: 1500 × 100 = 150000, sent as the string "150000.0".
        assertEquals("150000.0", success.intent.getStringExtra("koboAmount"))
        // The top-up screen finishes itself once it hands off to the success screen.
        assertTrue(activity.isFinishing)
    }

    /** A user with ₦25,000 in the stash and PIN 1234 (and no saved bank), whose profile (with the PIN's hash) the app has loaded. */
    private fun userWithStash() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // Marks the reference as paid so the top-up below is accepted with it.
        rule.server.markPaid("ref-bank-1")
        call("plans/${ngnStash().getString("id")}/topup", "amount=2500000&payment_reference=ref-bank-1")
        call("misc/pin/set", "pin=1234")
        // Runs after the PIN is set, so the profile it loads already carries the PIN.
        fetchUser(rule.server.userByEmail("ada@example.com")!!["id"] as String)
    }

    /** The transfer screen once its Next button (wired when the saved banks have loaded) has opened [T]. */
    private inline fun <reified T : Fragment> nextFromTransferOptions(): Pair<TransferFromStashActivity, View> {
        // A fresh activity on every call; the second call in a test gets a new screen that reloads
        // the saved banks.
        val activity = Robolectric.buildActivity(TransferFromStashActivity::class.java).setup().get()
        // While T is not shown, each pass taps Next if it has a listener and is visible, then
        // returns false to keep waiting. Next is tapped again until T opens.
        idleUntil("the bank options") {
            activity.shown<T>() != null ||
                false.also { activity.findViewById<View>(R.id.next_button)?.takeIf { it.hasOnClickListeners() && it.isShown }?.let { tap(it) } }
        }
        // Returns the activity together with T's view, for the caller to destructure.
        return activity to activity.shown<T>()!!.requireView()
    }

    /** The amount sheet → ₦5,000 → the fee sheet (showing the bank) → confirm → PIN: the withdrawal is received. */
    private fun withdraw5000(activity: TransferFromStashActivity) {
        idleUntil("the amount") { activity.shown<TransferToBankAmountFragment>() != null }
        val amount = activity.shown<TransferToBankAmountFragment>()!!.requireView()
        // Switches to typing an amount; 5000 is entered in naira.
        tap(amount.findViewById(R.id.different_amount_text))
        amount.findViewById<EditText>(R.id.amount_input).setText("5000")
        tap(amount.findViewById(R.id.continue_button))

        // The button reads "Make Withdrawal Request" once the sheet is filled in, so this wait
        // also covers the fee loading.
        idleUntil("the fee") { activity.shown<TransferToBankFragment>()?.view?.findViewById<TextView>(R.id.continue_btn)?.text?.toString() == "Make Withdrawal Request" }
        val sheet = activity.shown<TransferToBankFragment>()!!
        // The sheet first shows the stash as last stored on the phone; the check is made against the refreshed balance.
        idleUntil("the bank and the stash's balance on the sheet") {
            // The label has two spaces around the bullet, as the screen renders it. The account
            // number shows the sheet holds the chosen bank.
            texts(sheet.view).let { shown -> shown.any { it.contains("0123456789") } && shown.any { it.startsWith("Stash  •  ₦25,000") } }
        }
        tap(sheet.requireView().findViewById(R.id.continue_btn))
        idleUntil("the confirmation") { ShadowDialog.getLatestDialog() is AlertDialog }
        // The positive button confirms the withdrawal and leads to the PIN step.
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        // The PIN entry lives in the sheet's own child manager under this tag.
        idleUntil("the PIN") { sheet.childFragmentManager.findFragmentByTag("PIN Fragment")?.view != null }
        // No button is tapped: entering the four digits on their own leads on to the withdrawal.
        sheet.childFragmentManager.findFragmentByTag("PIN Fragment")!!.requireView().findViewById<EditText>(R.id.txt_pin_entry).setText("1234")
        idleUntil("the withdrawal") { activity.shown<InfoDialogFragment>()?.view?.let { texts(it).contains("Withdrawal request received") } == true }
        // 2500000 − 500000 = 2000000 kobo, which is ₦25,000 minus ₦5,000.
        assertEquals("2000000.00", ngnStash().getString("available_balance"))
        // The first withdrawal intent records the account chosen on screen.
        assertEquals("0123456789", ngnStash().getJSONArray("withdrawal_intents").getJSONObject(0).getJSONObject("bank").getString("account_number"))
    }

    /** Bank options: a new bank needs a 10-digit number first; a saved bank then takes ₦5,000 out of the stash. */
    @Test
    fun sendStashMoneyToASavedBank() {
        userWithStash()
        // Saves one bank (code 058) before the screen is built, so Next opens the options list and
        // not the new-bank form.
        call("user-banks", "bank_code=058&account_number=0123456789&account_name=Ada%20Obi")

        val (activity, options) = nextFromTransferOptions<BankOptionFragment>()
        val banks = options.findViewById<RecyclerView>(R.id.user_banks_recycler_view)
        idleUntil("the saved bank") { banks.childCount > 0 }
        // single fails if more than one row is shown, and the message lists every row's text.
        assertTrue(texts(banks).toString(), texts(banks).single().contains("0123456789"))

        tap(options.findViewById(R.id.new_bank_button))
        idleUntil("the new-bank form") { activity.shown<NewBankOptionFragment>()?.view?.findViewById<View>(R.id.bank_name_input)?.hasOnClickListeners() == true }
        val newBank = activity.shown<NewBankOptionFragment>()!!.requireView()
        // Six digits is short of the ten required; tapping the bank picker makes the form check
        // the number.
        newBank.findViewById<EditText>(R.id.account_number_input).setText("012345")
        tap(newBank.findViewById(R.id.bank_name_input))
        assertEquals(activity.getString(R.string.account_number_error), newBank.findViewById<TextInputLayout>(R.id.account_number_layout).error.toString())
        // Back leaves the new-bank form and returns to the options list.
        activity.onBackPressedDispatcher.onBackPressed()

        // The options view is rebuilt on return, so the recycler is looked up again and not
        // reused.
        idleUntil("the saved bank again") { activity.shown<BankOptionFragment>()?.view?.findViewById<RecyclerView>(R.id.user_banks_recycler_view)?.childCount ?: 0 > 0 }
        // The first row is the only saved bank.
        tap(activity.shown<BankOptionFragment>()!!.requireView().findViewById<RecyclerView>(R.id.user_banks_recycler_view).getChildAt(0))
        withdraw5000(activity)
    }

    /** With no saved bank, Next asks for a new one: it is looked up, saved and paid; later it is offered as a recent bank, which opens the amount without saving it twice. */
    @Test
    fun sendStashMoneyToANewBankThenToItAsARecentBank() {
        userWithStash()
        // With no saved bank, Next opens the new-bank form directly.
        val (activity, form) = nextFromTransferOptions<NewBankOptionFragment>()
        // The picker gets its listener only when the form is ready.
        idleUntil("the bank picker") { form.findViewById<View>(R.id.bank_name_input).hasOnClickListeners() }
        form.findViewById<EditText>(R.id.account_number_input).setText("0123456789")
        pickBank(form.findViewById(R.id.bank_name_input), "Guaranty Trust Bank")
        // The account name appears once the number and the bank have been looked up.
        idleUntil("the account name") { form.findViewById<TextView>(R.id.account_name).isShown }
        assertEquals("Ada Obi", form.findViewById<TextView>(R.id.account_name).text.toString())
        tap(form.findViewById(R.id.continue_btn))
        withdraw5000(activity)
        val saved = JSONObject(call("user-banks")).getJSONArray("data")
        // The withdrawal also saved the new bank, with code 058.
        assertEquals("058", saved.getJSONObject(0).getString("bank_code"))

        // This time a saved bank exists, so Next lands on the options list.
        val (again, options) = nextFromTransferOptions<BankOptionFragment>()
        val recent = options.findViewById<RecyclerView>(R.id.recent_transfers_recycler_view)
        idleUntil("the recent bank") { recent.childCount > 0 }
        // A recent row shows the account name and number.
        assertEquals("Ada Obi (0123456789)", texts(recent).single())
        tap(recent.getChildAt(0))
        idleUntil("the amount") {
            // Tapped before the bank list has loaded, the row asks the user to wait; they tap again.
            if (ShadowToast.getTextOfLatestToast() == "Please wait...") { ShadowToast.reset(); tap(recent.getChildAt(0)) }
            again.shown<TransferToBankAmountFragment>() != null
        }
        // Still one saved bank, so paying to the recent row did not save it a second time.
        assertEquals(1, JSONObject(call("user-banks")).getJSONArray("data").length())
    }

    /** The older stash intro (nothing opens it; Home's host shows it): the BVN is required; once verified the stash is ready and Home opens on it. */
    @Test
    fun setUpTheStashThroughTheOlderIntro() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // The PIN is set before Home is built.
        call("misc/pin/set", "pin=1234")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        (home.supportFragmentManager.findFragmentById(R.id.fragment_body_frame) as NavHostFragment).navController
            .navigate(R.id.stashOnboardingFragment)
        // The navigate call above shows the intro inside Home's host.
        idleUntil("the intro") { home.shown<StashOnboardingFragment>() != null }
        tap(home.shown<StashOnboardingFragment>()!!.requireView().findViewById(R.id.continue_button))
        idleUntil("the BVN form") { home.shown<StashVerifyBVNFragment>() != null }
        val form = home.shown<StashVerifyBVNFragment>()!!.requireView()

        tap(form.findViewById(R.id.verify_button))
        // Tapping verify with empty fields shows the prompt, which is searched for across the
        // whole window.
        idleUntil("the BVN asked for") { texts(home.window.decorView).contains("Please enter your BVN") }

        // The 11-digit BVN goes into the field with this id, and the date of birth is typed as
        // digits only.
        form.findViewById<EditText>(R.id.account_number_input).setText("12345678901")
        form.findViewById<EditText>(R.id.dob_field).setText("01021990")
        tap(form.findViewById(R.id.verify_button))
        idleUntil("the stash ready") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { texts(it.window!!.decorView).contains("Your Stash is ready!") } == true }
        // After verification the button reads VERIFIED.
        assertEquals("VERIFIED", form.findViewById<TextView>(R.id.verify_button).text.toString())
        // Called for its effect before the tap, as in the USSD test.
        startedActivities()
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        // Kept outside the lambda because idleUntil only takes a Boolean back.
        var started: android.content.Intent? = null
        // lastOrNull keeps the most recent intent for Home among those returned.
        idleUntil("Home started") { started = startedActivities().lastOrNull { it.component?.className == HomeActivity::class.java.name }; started != null }
        // getBooleanExtra falls back to false, so the extra must be present and true.
        assertTrue(started!!.getBooleanExtra("cash", false))
    }
}
