/*
 * Covers the stash screens: the set-up hand-off to BVN, the Stash tab's balance and receipt,
 * cancelling a failed withdrawal, filtering the full transaction list, and paying a savings plan
 * from the stash. Each test first seeds server state with raw HttpURLConnection requests that
 * carry the signed-in user's bearer token, then builds an activity with Robolectric and waits with
 * idleUntil until the loaded content appears. topUpRentFromTheStashTab holds one flow that two
 * tests share. It takes a wrapper for the UI steps, so one test can run them while the remote
 * minimum amount is withheld.
 */
package com.beldavik.android.stash

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.stash.onboarding.SetupStashActivity
import com.beldavik.android.stash.transactions.StashTransactionActivity
import com.beldavik.android.stash.transactions.StashTransactionsListActivity
import com.beldavik.android.user.other.addmoney.AddMoneyAmountFragment
import com.beldavik.android.user.other.addmoney.AddMoneySavingsFragment
import com.beldavik.android.user.other.addmoney.AddMoneySuccessFragment
import com.beldavik.android.user.other.addmoney.ChoosePlanDialogFragment
import androidx.fragment.app.Fragment
import com.beldavik.android.stash.transactions.PagingTransactionsAdapter
import com.beldavik.android.stash.transactions.TransactionListItem
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.bvn.BvnActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import android.app.AlertDialog
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.beldavik.android.stash.transfer.FailedWithdrawalDialogFragment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule
import testing.idleUntil
import testing.withoutRemoteValue
import java.net.HttpURLConnection
import java.net.URL
import testing.texts

@RunWith(RobolectricTestRunner::class)
class StashTest {
    /**
     * JUnit applies this rule around every test, and call reaches the server through its base URL.
     */
    @get:Rule val rule = StandInServerRule()

    /** A call to the stand-in server as the signed-in user (test set-up, not the screen under test). */
    private fun call(method: String, path: String, form: String? = null): String {
        // The base URL is joined straight onto "api/v2/", so it has to end with a slash.
        val http = URL(rule.server.baseUrl() + "api/v2/" + path).openConnection() as HttpURLConnection
        http.requestMethod = method
        // The token comes from TokenManager, so set-up calls have to follow signUpAndLogIn.
        http.setRequestProperty("Authorization", "Bearer " + TokenManager.accessToken)
        if (form != null) {
            // A form means a POST-style body, written URL-encoded before the response is read.
            http.doOutput = true
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            http.outputStream.use { it.write(form.toByteArray()) }
        }
        // For status 400 and above, HttpURLConnection's inputStream throws, so errorStream is read
        // instead and a failed set-up call returns its error body.
        val stream = if (http.responseCode < 400) http.inputStream else http.errorStream
        return stream.bufferedReader().readText()
    }

    /** The id of the user's stash in this currency, as the server holds it. */
    private fun stashId(currency: String): String {
        // Lists every wallet the user has.
        val wallets = JSONObject(call("GET", "stash")).getJSONArray("data")
        // first throws when no wallet has the currency, which fails the test during set-up.
        return (0 until wallets.length()).map { wallets.getJSONObject(it) }.first { it.getString("currency") == currency }.getString("id")
    }

    /** The stash set-up screen sends the user on to BVN verification with the stash entry point. */
    @Test
    fun setupStashContinuesToBvn() {
        // Needs no sign-in; the screen only hands off.
        val activity = Robolectric.buildActivity(SetupStashActivity::class.java).setup().get()
        assertEquals("Continue", activity.findViewById<TextView>(R.id.button).text.toString())
        activity.findViewById<View>(R.id.button).performClick()
        // nextStartedActivity gives the intent that the click started.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(BvnActivity::class.java.name, next.component!!.className)
        assertEquals("stash", next.getStringExtra("entryPoint"))
        // The set-up screen finishes itself once it hands off.
        assertTrue(activity.isFinishing)
    }

    /** The Stash tab shows the balance and the latest transaction; a tap opens its receipt. */
    @Test
    fun stashTabShowsBalanceAndTransactionReceipt() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // Marks the reference as paid so the top-up is accepted.
        rule.server.markPaid("ref-stash-1")
        // ₦25,000, in kobo as the app sends amounts.
        call("POST", "plans/${stashId("NGN")}/topup", "amount=2500000&payment_reference=ref-stash-1")

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Selecting the account item opens the Stash tab.
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_account
        val screen = home.findViewById<View>(android.R.id.content)
        // Waits for both the balance and at least one transaction row before reading either.
        idleUntil { texts(screen).contains("25,000") && home.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0 > 0 }
        assertTrue(texts(screen).toString(), texts(screen).contains("25,000"))

        val list = home.findViewById<RecyclerView>(R.id.recyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }.last().performClick()
        val receipt = shadowOf(home).nextStartedActivity
        assertEquals(StashTransactionActivity::class.java.name, receipt.component!!.className)
        // Builds the receipt from the captured intent so its extras reach the screen.
        val details = Robolectric.buildActivity(StashTransactionActivity::class.java, receipt).setup().get()
        // The receipt shows the top-up's payment reference.
        idleUntil { texts(details.findViewById(android.R.id.content)).contains("ref-stash-1") }
        assertTrue(texts(details.findViewById(android.R.id.content)).contains("ref-stash-1"))
    }

    /** A payout the bank sent back shows as failed from the Stash tab's withdraw; cancelling it closes it on the server. */
    @Test
    fun failedWithdrawalCanBeCancelledFromTheStashTab() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        rule.server.markPaid("ref-stash-2")
        val stash = stashId("NGN")
        call("POST", "plans/$stash/topup", "amount=2500000&payment_reference=ref-stash-2")
        call("POST", "misc/pin/set", "pin=1234")
        call("POST", "user-banks", "bank_code=058&account_number=0123456789&account_name=Ada%20Obi")
        // Withdraws 500000 kobo (₦5,000) with the PIN just set. bank_id 1 is taken to be the bank
        // saved on the line above.
        call("POST", "withdrawals/$stash/intents", "amount=500000&pin=1234&bank_id=1")
        // Makes the server report that withdrawal as failed before the app loads.
        rule.server.failLatestWithdrawal("ada@example.com", "NGN")

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_account
        // The tab is searched one level deep: among the child fragments of each top-level
        // fragment.
        fun stashTab() = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<StashFragment>().firstOrNull()
        idleUntil { stashTab()?.view?.let { texts(it).contains("25,000") } == true }
        val stashTab = stashTab()!!
        // Runs the toolbar's withdraw action directly instead of tapping a menu view.
        stashTab.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.withdraw, 0)
        // The failure dialog is added to the tab's child manager under its class name as the tag.
        idleUntil { stashTab.childFragmentManager.findFragmentByTag("FailedWithdrawalDialogFragment")?.view != null }
        val failed = stashTab.childFragmentManager.findFragmentByTag("FailedWithdrawalDialogFragment") as DialogFragment
        assertTrue(texts(failed.requireView()).contains("Withdrawal failed"))

        // The secondary button starts the cancel, and the dialog that follows asks for
        // confirmation.
        failed.requireView().findViewById<Button>(R.id.secondary_btn).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waits for any toast, and only then checks its text.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Withdrawal cancelled.", ShadowToast.getTextOfLatestToast())
        val wallets = JSONObject(call("GET", "stash")).getJSONArray("data")
        val ngn = (0 until wallets.length()).map { wallets.getJSONObject(it) }.first { it.getString("currency") == "NGN" }
        // The first intent on the server is now cancelled.
        assertEquals("cancelled", ngn.getJSONArray("withdrawal_intents").getJSONObject(0).getString("status"))
    }

    /** The full stash list shows money in and out, and the Outflow filter keeps only what left. */
    @Test
    fun fullListFiltersOutflows() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        rule.server.markPaid("ref-stash-3")
        val stash = stashId("NGN")
        call("POST", "plans/$stash/topup", "amount=2500000&payment_reference=ref-stash-3")
        call("POST", "misc/pin/set", "pin=1234")
        call("POST", "user-banks", "bank_code=058&account_number=0123456789&account_name=Ada%20Obi")
        // Adds an outflow, so the list holds one transaction each way.
        call("POST", "withdrawals/$stash/intents", "amount=500000&pin=1234&bank_id=1")

        val list = Robolectric.buildActivity(StashTransactionsListActivity::class.java,
            Intent().putExtra("isDollar", false)).setup().get()
        val adapter = list.findViewById<RecyclerView>(R.id.stash_transactions_list).adapter as PagingTransactionsAdapter
        // Keeps only Item entries, dropping the adapter's other list item kinds, and maps them to
        // their descriptions.
        fun shown() = adapter.snapshot().items.filterIsInstance<TransactionListItem.Item>().map { it.txn.description }
        idleUntil { shown().size == 2 }
        // Newest first: the withdrawal, then the top-up.
        assertEquals(listOf("Withdrawal", "Top up"), shown())

        // The Outflow chip filters the list to money that left the stash.
        list.findViewById<View>(R.id.chipOutflow).performClick()
        idleUntil { shown().size == 1 }
        assertEquals(listOf("Withdrawal"), shown())
    }

    /**
     * From the Stash tab's savings card, ₦5,000 into a new "Rent" plan paid from the stash, until success shows;
     * [aroundThePayment] runs the steps from the savings card on. Returns the plan's balance on the server.
     */
    private fun topUpRentFromTheStashTab(aroundThePayment: (() -> Unit) -> Unit = { it() }): String {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        rule.server.markPaid("ref-stash-4")
        val stash = stashId("NGN")
        call("POST", "plans/$stash/topup", "amount=2500000&payment_reference=ref-stash-4")
        // Creates the Rent plan up front and keeps its id to read its balance at the end.
        val plan = JSONObject(call("POST", "plans/regular", "plan_name=Rent&periodic_amount=5000&withdrawal_date=2027-12-01"))
            .getJSONObject("data").getString("id")

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_account
        // Looks one level deep, in the child managers of the top-level fragments, and only at
        // fragments with a view.
        fun <T : Fragment> shown(type: Class<T>): T? = home.supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance(type).firstOrNull { it.view != null }
        // Waits for the savings card's text before the steps start.
        idleUntil { texts(home.findViewById(android.R.id.content)).contains("My Savings") }
        // The steps from the savings card to success run inside the wrapper; the default wrapper
        // just runs them.
        aroundThePayment {
            home.findViewById<View>(R.id.savings_card).performClick()
            idleUntil { shown(AddMoneyAmountFragment::class.java) != null }
            // The first preset amount chip; the plan ends with 500000.00 kobo, so this chip is
            // ₦5,000.
            shown(AddMoneyAmountFragment::class.java)!!.requireView().findViewById<View>(R.id.chip1).performClick()
            idleUntil { shown(AddMoneySavingsFragment::class.java) != null }
            val payment = shown(AddMoneySavingsFragment::class.java)!!.requireView()
            payment.findViewById<View>(R.id.savings_plan_selector).performClick()
            idleUntil { shown(ChoosePlanDialogFragment::class.java)?.requireView()?.let { texts(it).contains("Rent") } == true }
            val list = shown(ChoosePlanDialogFragment::class.java)!!.requireView().findViewById<RecyclerView>(R.id.plans_recyclerView)
            (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("Rent") }.performClick()
            // The selector shows the chosen plan name once the dialog has closed.
            idleUntil { payment.findViewById<TextView>(R.id.savings_plan).text.toString() == "Rent" }

            payment.findViewById<View>(R.id.add_money).performClick()
            // The success screen shows once the payment has gone through.
            idleUntil { shown(AddMoneySuccessFragment::class.java) != null }
        }
        // The server's balance for the plan, as a kobo string.
        return JSONObject(call("GET", "plans/regular/$plan")).getJSONObject("data").getString("available_balance")
    }

    /** "Add money": from the Stash tab the savings top-up pays from the stash itself. */
    @Test
    fun stashTabTopsUpAPlanFromTheStash() {
        // 500000.00 kobo is ₦5,000, the amount of the chip.
        assertEquals("500000.00", topUpRentFromTheStashTab())
    }

    /** With the minimum amounts not fetched from Remote Config, the Stash tab's savings top-up still pays from the stash. */
    @Test
    fun stashTabTopsUpAPlanWithoutTheRemoteMinimumAmounts() {
        // withoutRemoteValue runs the steps while minimum_amount is unavailable; the same balance
        // shows the payment still goes through.
        assertEquals("500000.00", topUpRentFromTheStashTab { withoutRemoteValue("minimum_amount", it) })
    }
}
