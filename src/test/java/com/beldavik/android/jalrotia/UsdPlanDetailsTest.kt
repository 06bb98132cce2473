package com.beldavik.android.jalrotia

import android.app.AlertDialog
import android.content.Intent
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.jalrotia.details.IndexActivityFragment
import com.beldavik.android.jalrotia.details.UsdExpandedPlanDetailsFragment
import com.beldavik.android.jalrotia.details.UsdPlanDetailsLandingFragment
import com.beldavik.android.jalrotia.details.UsdPlanDetailsActivity
import com.beldavik.android.jalrotia.withdraw.UsdWithdrawalAmountFragment
import com.beldavik.android.jalrotia.withdraw.UsdWithdrawalSuccessFragment
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.UsdEndpoints
import testing.StandInServerRule
import testing.idleUntil
import testing.tap
import testing.texts

@RunWith(RobolectricTestRunner::class)
class UsdPlanDetailsTest {
    /**
     * A new rule and server for each test, so every open() starts from an empty account.
     */
    @get:Rule val rule = StandInServerRule()

    /** Signs up, pays $50 into a new Global Portfolio from the stash and opens it as the success screen does. */
    private fun open(): UsdPlanDetailsActivity {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        // The first stash's id; the top-up and transfer go to it.
        val stash = JsonParser.parseString(rule.get("api/v2/stash", token)).asJsonObject.getAsJsonArray("data")[0].asJsonObject.get("id").asString
        rule.server.markPaid("ref-1")
        // 10000000 kobo is ₦100,000, enough for the ₦74,000 (7400000 kobo) transfer below.
        rule.post("api/v2/plans/$stash/topup", "amount=10000000&payment_reference=ref-1", token)
        // amount=5000 for $50, in the same scale as the other tests' amount=6000 for $60.
        val plan = JsonParser.parseString(rule.post("api/v2/index/plans", "amount=5000&frequency=MONTHLY&status=Active&risk_level=2&asset_code=USD-BALANCED", token))
            .asJsonObject.getAsJsonObject("data").get("id").asString
        // $50 at the buy price (₦1,480 a dollar), in kobo, as the payment sheet sends it.
        rule.post("api/v2/plans/$stash/transfer", "transfer_type=PLAN&amount=7400000&destination_plan_id=$plan", token)

        val intent = Intent(RuntimeEnvironment.getApplication(), UsdPlanDetailsActivity::class.java).putExtra("planID", plan)
        val activity = Robolectric.buildActivity(UsdPlanDetailsActivity::class.java, intent).setup().get()
        // Tests start only once the balance has loaded, so their first reads are not of empty
        // views.
        idleUntil { activity.findViewById<TextView>(R.id.balance_naira)?.text?.isNotEmpty() == true }
        return activity
    }

    /** A Global Portfolio paid $50 into shows its value, and that the money waits to be invested. */
    @Test
    fun viewMyGlobalPortfolio() {
        val activity = open()
        // The balance is split in two views, whole dollars here and cents in balance_kobo.
        assertEquals("$50", activity.findViewById<TextView>(R.id.balance_naira).text.toString())
        assertEquals(".00", activity.findViewById<TextView>(R.id.balance_kobo).text.toString())
        idleUntil { activity.findViewById<TextView>(R.id.plan_name).text.isNotEmpty() }
        assertEquals("Global Portfolio", activity.findViewById<TextView>(R.id.plan_name).text.toString())
        // The index has not moved since yesterday.
        assertEquals("0.00% • As At Yesterday", activity.findViewById<TextView>(R.id.percentage_change).text.toString())
        // The empty-holdings message is set after the holdings request, so it is awaited
        // separately.
        idleUntil { activity.findViewById<TextView>(R.id.no_data_textview).text.isNotEmpty() }
        assertEquals("Your portfolio is being curated. Check back soon to see what stocks and bonds made it in.",
            activity.findViewById<TextView>(R.id.no_data_textview).text.toString())
    }

    /** More than the balance is refused; $20 is sold out of the plan, on its way to the Dollar Stash. */
    @Test
    fun withdrawFromMyGlobalPortfolio() {
        val activity = open()
        // Fires the options menu's withdraw item, which navigates the plan's NavHostFragment to
        // the amount screen.
        shadowOf(activity).clickMenuItem(R.id.action_withdraw)
        val host = (activity.supportFragmentManager.findFragmentById(R.id.plan_details_container) as NavHostFragment).childFragmentManager
        // Waits for the amount fragment and for the balance line, which is filled after it loads.
        idleUntil { host.fragments.filterIsInstance<UsdWithdrawalAmountFragment>().firstOrNull()?.view?.findViewById<TextView>(R.id.balance)?.text?.isNotEmpty() == true }
        val sheet = host.fragments.filterIsInstance<UsdWithdrawalAmountFragment>().first().requireView()
        assertEquals("$50.00 available", sheet.findViewById<TextView>(R.id.balance).text.toString())

        // $60 is more than the $50 available, so the amount is refused with a snackbar and no
        // confirmation dialog.
        sheet.findViewById<TextView>(R.id.amount_input).text = "60"
        sheet.findViewById<TextView>(R.id.continue_btn).performClick()
        // The snackbar is looked up inside the sheet's own view.
        idleUntil { sheet.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals("That is more than your balance", sheet.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())

        // $20 fits the balance, so Continue opens an AppCompat confirmation dialog whose positive
        // button confirms the sale.
        sheet.findViewById<TextView>(R.id.amount_input).text = "20"
        sheet.findViewById<TextView>(R.id.continue_btn).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { host.fragments.any { it is UsdWithdrawalSuccessFragment } }

        // single() fails unless the server holds exactly one plan for this email.
        val plan = UsdEndpoints.plansOf(rule.server, "ada@example.com").single()
        // After the $20 sale out of $50, the plan's usd_index current_value is stored as the
        // string 3000.00.
        assertEquals("3000.00", (plan["usd_index"] as Map<*, *>)["current_value"])
    }

    /** The balance card's expand icon opens the plan's summary (value, amount invested, automation); a label explains itself. */
    @Test
    fun expandTheBalanceCard() {
        val activity = open()
        // Tapping the expand icon navigates to UsdExpandedPlanDetailsFragment.
        tap(activity.findViewById(R.id.expanded_icon))
        val host = (activity.supportFragmentManager.findFragmentById(R.id.plan_details_container) as NavHostFragment).childFragmentManager
        // A function rather than a value, so each call finds the fragment's current view after
        // later loads.
        fun card() = host.fragments.filterIsInstance<UsdExpandedPlanDetailsFragment>().firstOrNull()?.view
        idleUntil("the expanded card") { card()?.findViewById<TextView>(R.id.current_value)?.text?.isNotEmpty() == true }
        assertEquals("$ 50.00", card()!!.findViewById<TextView>(R.id.current_value).text.toString())
        // The $50 still waits to be invested (see viewMyGlobalPortfolio): nothing is invested yet.
        assertEquals("$ 0.00", card()!!.findViewById<TextView>(R.id.investment).text.toString())
        assertEquals("Global Portfolio", card()!!.findViewById<TextView>(R.id.plan_name).text.toString())
        // The plan was created without a card, and the card shows automation OFF.
        assertEquals("OFF", card()!!.findViewById<TextView>(R.id.automation).text.toString())

        // Tapping the label opens a dialog that explains it.
        tap(card()!!.findViewById(R.id.current_value_txt))
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(true, dialog.isShowing)
        assertEquals("This shows what your investment is currently worth. It is the sum of the amount you invested and the returns you’ve gotten so far.",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    /** The plan with Details and Transactions tabs (nothing opens it: opened directly); a sale shows in Transactions. */
    @Test
    fun seeMyGlobalPortfolioTransactions() {
        val activity = open()
        // The plan's id is read back from the server, since open() does not return it.
        val plan = UsdEndpoints.plansOf(rule.server, "ada@example.com").single()["id"] as String
        // Posted to the plan's buy endpoint with amount=2000, it appears below as a $20 withdrawal
        // row.
        rule.post("api/v2/index/plans/$plan/buy", "amount=2000", TokenManager.accessToken)
        val host = activity.supportFragmentManager.findFragmentById(R.id.plan_details_container) as NavHostFragment
        host.navController.navigate(R.id.usdPlanDetailsLandingFragment)
        // Waits for the landing fragment and its view, since the tabs live in that view.
        idleUntil("the tabs") { host.childFragmentManager.fragments.any { it is UsdPlanDetailsLandingFragment && it.view != null } }
        val landing = host.childFragmentManager.fragments.filterIsInstance<UsdPlanDetailsLandingFragment>().single()
        val tabs = landing.requireView().findViewById<TabLayout>(R.id.tab_layout)
        // Tab order matters: index 1 is tapped next as Transactions.
        assertEquals(listOf("Details", "Transactions"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tap(tabs.getTabAt(1)!!.view)
        // Re-queried on each call, because the activity fragment and its list appear only after
        // the tab loads.
        fun rows() = landing.childFragmentManager.fragments.filterIsInstance<IndexActivityFragment>().firstOrNull()?.view?.findViewById<android.view.View>(R.id.activity_history)
        idleUntil("the sale's row") { texts(rows()).any { it.startsWith("Withdrawal") } }
        val row = texts(rows())
        // The two spaces inside "Withdrawal  $20" are part of the exact text the row must contain.
        assertEquals(true, row.contains("Withdrawal  $20"))
        assertEquals(true, row.contains("Withdraw $20"))
    }
}
