/*
 * Tests the transaction history fragment by adding it over BanksCardsActivity's content, after
 * seeding plans, top-ups, sales and withdrawals on the rule's server. The history holds a
 * ViewPager2 with savings at tab 0, investments at 1 and withdrawals at 2. The investments page
 * nests its own pager, with BUY at 0 and SELL at 1. The helpers step the main looper in 16 ms
 * slices inside idleUntil so pager pages and loads come up. They find pages by the "f<position>"
 * tags and switch pages by setting both the tab and the pager item. Each row tap is checked
 * through the Intent it starts and the receipt screen built from it.
 */
package com.beldavik.android.user.transactions

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.mutualfunds.details.FundTransactionDetailsActivity
import com.beldavik.android.user.transactions.details.TransactionDetailsActivity
import com.beldavik.android.user.transactions.details.WithdrawalDetailsActivity
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule
import testing.idleUntil
import testing.texts
import java.time.Duration

/** The transaction history (nothing in the build opens it, so it is hosted directly). */
@RunWith(RobolectricTestRunner::class)
class TransactionHistoryTest {
    /**
     * Each test gets a fresh rule, so the server starts from the rule's own state.
     */
    @get:Rule val rule = StandInServerRule()

    /** Signs in with a plan "Rent" topped up with ₦15,000, withdraws ₦5,000 of it to a bank when [withdraw], and opens the history. */
    private fun open(withdraw: Boolean): BanksCardsActivity {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        // The plan id comes from the response's data object and is used in the top-up and
        // withdrawal paths.
        val plan = JsonParser.parseString(rule.post("api/v2/plans/regular/", "plan_name=Rent&periodic_amount=500000&withdrawal_date=2027-12-01", token))
            .asJsonObject.getAsJsonObject("data").get("id").asString
        rule.server.markPaid("ref-rent")
        // Amounts go over in hundredths: the 1500000 top-up is what the savings tab shows as "₦
        // 15,000".
        rule.post("api/v2/plans/$plan/topup/", "amount=1500000&payment_reference=ref-rent", token)
        if (withdraw) {
            // The PIN is set first because the withdrawal request below sends pin=1234.
            rule.post("api/v2/misc/pin/set/", "pin=1234", token)
            rule.post("api/v2/user-banks/", "bank_code=058&account_number=0123456789&account_name=Ada%20Obi", token)
            // bank_id=1 resolves to the bank just saved, since the receipt shows its number;
            // 500000 shows as "₦ 5,000", and the token ref-withdrawal is checked on the receipt.
            rule.post("api/v2/withdrawals/$plan/intents/", "amount=500000&pin=1234&bank_id=1&token=ref-withdrawal", token)
        }
        return host()
    }

    private fun host(): BanksCardsActivity {
        // The activity serves only as a host; the fragment goes over android.R.id.content under
        // the tag "history", which seeMyFundRequests looks up. commitNow makes its view exist on
        // return.
        val activity = Robolectric.buildActivity(BanksCardsActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, TransactionsFragment(), "history").commitNow()
        return activity
    }

    /** The page at [position] of [parent]'s pager (FragmentStateAdapter tags it "f<position>") once its view is up. */
    private fun page(parent: Fragment, position: Int): Fragment {
        // Each pass moves the main looper 16 ms on so ViewPager2 can create the page; the wait
        // ends once that page's view is attached.
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            parent.childFragmentManager.findFragmentByTag("f$position")?.view != null
        }
        // Looked up again after the wait; the !! holds because the wait proved the tag is there.
        return parent.childFragmentManager.findFragmentByTag("f$position")!!
    }

    /** Taps the tab at [tab]; Robolectric runs no scroll animation, so the pager then lands on its page at once. */
    private fun pick(activity: BanksCardsActivity, tab: Int) {
        activity.findViewById<TabLayout>(R.id.transaction_tab_layout).getTabAt(tab)!!.select()
        // Setting the pager item without smooth scroll puts the pager on the same page as the
        // selected tab straight away.
        activity.findViewById<ViewPager2>(R.id.view_pager_transactions).setCurrentItem(tab, false)
    }

    /** The list [id] once it shows a row, after picking the tab at [tab]. */
    private fun list(activity: BanksCardsActivity, tab: Int, id: Int): RecyclerView {
        pick(activity, tab)
        // A list that is not created yet gives false, so the wait goes on instead of failing.
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            activity.findViewById<RecyclerView>(id)?.let { it.childCount > 0 } == true
        }
        return activity.findViewById(id)
    }

    @Test
    fun browseMyTransactions() {
        val activity = open(withdraw = true)

        val savings = list(activity, 0, R.id.rv_savings)
        assertTrue(texts(savings).toString(), texts(savings).containsAll(listOf("Rent", "₦ 15,000")))
        // The tapped row starts the receipt screen; its Intent is checked and then built, to see
        // the top-up reference ref-rent on it.
        savings.getChildAt(0).performClick()
        val receipt = shadowOf(activity).nextStartedActivity
        assertEquals(TransactionDetailsActivity::class.java.name, receipt.component!!.className)
        val details = Robolectric.buildActivity(TransactionDetailsActivity::class.java, receipt).setup().get()
        idleUntil { texts(details.findViewById<View>(android.R.id.content)).contains("ref-rent") }

        // The withdrawal row shows the 500000 withdrawn as "₦ 5,000", with the plan name and the
        // status Processed.
        val withdrawals = list(activity, 2, R.id.rv_withdrawals)
        assertTrue(texts(withdrawals).toString(), texts(withdrawals).containsAll(listOf("Rent", "₦ 5,000", "Processed")))
        withdrawals.getChildAt(0).performClick()
        val slip = shadowOf(activity).nextStartedActivity
        assertEquals(WithdrawalDetailsActivity::class.java.name, slip.component!!.className)
        val withdrawal = Robolectric.buildActivity(WithdrawalDetailsActivity::class.java, slip).setup().get()
        val screen = texts(withdrawal.findViewById<View>(android.R.id.content))
        // The bank shows as name plus account number in brackets, along with the plan, the status
        // and the token sent with the withdrawal.
        assertTrue(screen.toString(), screen.containsAll(listOf("Guaranty Trust Bank (0123456789)", "Rent", "Processed", "ref-withdrawal")))
    }

    /** The investments tab: a sale of fund units shows under SELL, none under BUY; its row opens the request's receipt. */
    @Test
    fun seeMyFundRequests() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        // The plan is for fund-bal, which the sales list below shows as "Balanced Fund".
        val plan = JsonParser.parseString(rule.post("api/v2/plans/investment", "fund_id=fund-bal&periodic_amount=5000&frequency=monthly&start_date=2026-01-01&is_auto_reinvest_returns=true", token))
            .asJsonObject.getAsJsonObject("data").get("id").asString
        rule.server.markPaid("ref-1")
        rule.post("api/v2/plans/$plan/topup", "amount=500000&payment_reference=ref-1", token)
        // Selling 100 units leaves a request that the SELL page lists as pending; the test expects
        // the BUY page to stay empty.
        rule.post("api/v2/plans/investment/$plan/sell", "number_of_units=100", token)
        val activity = host()

        pick(activity, 1)
        // The investments page is found inside the history fragment's pager at position 1, and its
        // own pager is searched next.
        val investments = page(activity.supportFragmentManager.findFragmentByTag("history")!!, 1)
        // Inside investments, tab 1 is SELL; the tab and the pager are both moved.
        investments.requireView().findViewById<TabLayout>(R.id.transaction_investment_tab_layout).getTabAt(1)!!.select()
        investments.requireView().findViewById<ViewPager2>(R.id.view_pager_transactions_investment).setCurrentItem(1, false)
        // page only waits for the page's view; its list may still be empty, hence the next wait.
        val sales = page(investments, 1).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { sales.childCount > 0 }
        assertTrue(texts(sales).toString(), texts(sales).containsAll(listOf("Balanced Fund", "100 units", "pending")))
        val buys = page(investments, 0).requireView().findViewById<TextView>(R.id.text_empty_state)
        // The empty-state text is compared with its line break, and it must also be visible.
        assertEquals("You have not invested\nin any mutual funds", buys.text.toString())
        assertEquals(View.VISIBLE, buys.visibility)

        sales.getChildAt(0).performClick()
        val receipt = shadowOf(activity).nextStartedActivity
        assertEquals(FundTransactionDetailsActivity::class.java.name, receipt.component!!.className)
        val details = Robolectric.buildActivity(FundTransactionDetailsActivity::class.java, receipt).setup().get()
        // The receipt loads asynchronously, so its status line shows it has loaded; the unit count
        // then appears with two decimals, "100.00 units".
        idleUntil { texts(details.findViewById<View>(android.R.id.content)).contains("Request pending") }
        assertTrue(texts(details.findViewById<View>(android.R.id.content)).contains("You made a request to sell 100.00 units of Balanced Fund"))
    }

    /** No withdrawals yet: the withdrawals tab says so instead of showing a list. */
    @Test
    fun noWithdrawalsYet() {
        val activity = open(withdraw = false)
        pick(activity, 2)
        // With no withdrawal the list turns GONE instead of showing rows, so the wait is on its
        // visibility.
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            activity.findViewById<View>(R.id.rv_withdrawals)?.let { it.visibility == View.GONE } == true
        }
        // Searching from the list's grandparent keeps the lookup inside the withdrawals page,
        // instead of taking the first lly_no_transactions in the whole activity.
        val panel = (activity.findViewById<View>(R.id.rv_withdrawals).parent.parent as View).findViewById<View>(R.id.lly_no_transactions)
        assertEquals(View.VISIBLE, panel.visibility)
    }
}
