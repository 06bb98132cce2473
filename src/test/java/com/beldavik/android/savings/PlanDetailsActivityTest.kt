/*
 * Tests the plan screen that openRentPlan opens. It covers the plan's name and earnings on the
 * Details tab, its top-up on the Transactions tab with the receipt, and the Add cash entry. Each
 * test reads the screen through texts and waits with idleUntil for data loaded from the rule's
 * server before asserting.
 */
package com.beldavik.android.savings

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.R
import com.beldavik.android.savings.details.PlanDetailsActivity
import com.beldavik.android.user.other.addmoney.AddMoneyAmountFragment
import com.beldavik.android.user.transactions.details.TransactionDetailsActivity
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

@RunWith(RobolectricTestRunner::class)
class PlanDetailsActivityTest {
    /**
     * A new rule for each test method, so each test starts with a fresh server.
     */
    @get:Rule val rule = StandInServerRule()

    private fun data(body: String) = JsonParser.parseString(body).asJsonObject.getAsJsonObject("data")

    /**
     * Every test starts from the same plan, and the returned pair holds the activity and the plan
     * id.
     */
    private fun openPlan() = openRentPlan(rule)

    /** The plan's balance on the Details tab, its top-up on the Transactions tab, and the top-up's receipt. */
    @Test
    fun viewAPlanAndOneOfItsTransactions() {
        val (activity, _) = openPlan()
        val content = activity.findViewById<View>(android.R.id.content)
        assertEquals("Rent", activity.binding.planName.text.toString())

        // Tab index 1 is Transactions. Its list fills only after the page is laid out, hence the
        // idling 16 ms at a time.
        activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            activity.findViewById<RecyclerView>(R.id.transactions_rv)?.let { it.childCount > 0 } == true
        }
        // The message argument prints every text found, should "Top up" be missing.
        assertTrue(texts(content).toString(), texts(content).contains("Top up"))
        activity.findViewById<RecyclerView>(R.id.transactions_rv).getChildAt(0).performClick()

        // The row's click starts TransactionDetailsActivity, and its intent is used to build that
        // activity and check the receipt.
        val receipt = shadowOf(activity).nextStartedActivity
        assertEquals(TransactionDetailsActivity::class.java.name, receipt.component!!.className)
        val details = Robolectric.buildActivity(TransactionDetailsActivity::class.java, receipt).setup().get()
        val screen = details.findViewById<View>(android.R.id.content)
        // ref-rent is the top-up's payment reference. It is waited for before the full check.
        idleUntil { texts(screen).contains("ref-rent") }
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("successful", "ref-rent")))
    }

    /** "Earnings" on the Details tab lists the day's interest on ₦15,000 at 10% a year (₦4.10 as the app rounds kobo down). */
    @Test
    fun seeMyEarnings() {
        val (activity, _) = openPlan()
        activity.findViewById<View>(R.id.cta_earnings).performClick()
        val content = activity.findViewById<View>(android.R.id.content)
        idleUntil { texts(content).contains("Earnings in the last 1 day") }
        assertEquals("My Earnings", activity.binding.planName.text.toString())
        // ₦15,000 × 10% ÷ 365 is about ₦4.1096, which shows as ₦ 4.10 because the kobo are rounded
        // down.
        assertTrue(texts(content).toString(), texts(content).containsAll(listOf("₦ 15,000", "₦ 4.10")))
    }

    /** "Add cash" on the Details tab opens the savings top-up for this plan. */
    @Test
    fun topUpFromThePlanScreen() {
        val (activity, plan) = openPlan()
        activity.findViewById<View>(R.id.tv_add_cash).performClick()
        // The top-up page is a child of the plan-details host, and it receives the plan id in its
        // arguments under planID.
        val host = activity.supportFragmentManager.findFragmentById(R.id.plan_details_container)!!
        idleUntil { host.childFragmentManager.fragments.any { it is AddMoneyAmountFragment } }
        assertEquals(plan, host.childFragmentManager.fragments.filterIsInstance<AddMoneyAmountFragment>().single()
            .requireArguments().getString("planID"))
    }
}

