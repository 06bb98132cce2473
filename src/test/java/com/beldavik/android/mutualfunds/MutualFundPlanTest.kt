package com.beldavik.android.mutualfunds

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundPlanDetailsActivity
import com.google.gson.JsonParser
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundDetailsActivity
import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundPurchaseHistoryFragment
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.tabs.TabLayout
import testing.startedActivities
import testing.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.StandInServerRule
import testing.idleUntil
import testing.texts
import testing.composeClick
import testing.composeTexts
import testing.composeType
import com.beldavik.android.savings.topup.PayWithBankBottomSheetFragment
import com.beldavik.android.user.other.addmoney.AddMoneyAmountInvestmentFragment
import com.beldavik.android.user.other.addmoney.AddMoneyInvestmentFragment

@RunWith(RobolectricTestRunner::class)
class MutualFundPlanTest {
    @get:Rule val rule = StandInServerRule()

    private fun json(s: String) = JsonParser.parseString(s).asJsonObject

    /** Compose's UI dispatcher posts to the main looper; what a test leaves there must run before the next test. */
    @After
    fun drainMainLooper() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Signs up and opens a Balanced Fund plan paid in with the given naira amount; returns its id. */
    private fun plan(naira: Int): String {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        val id = json(rule.post("api/v2/plans/investment", "fund_id=fund-bal&periodic_amount=$naira&frequency=monthly&start_date=2026-01-01&is_auto_reinvest_returns=true", token))
            .getAsJsonObject("data").get("id").asString
        rule.server.markPaid("ref-1")
        rule.post("api/v2/plans/$id/topup", "amount=${naira * 100}&payment_reference=ref-1", token)
        return id
    }

    private fun open(planId: String, settings: Boolean = false): MutualFundPlanDetailsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MutualFundPlanDetailsActivity::class.java).putExtra("planID", planId)
            .putExtra("shouldOpenSettings", settings)
        return Robolectric.buildActivity(MutualFundPlanDetailsActivity::class.java, intent).setup().get()
    }

    /** The plan screen shows the plan's fund and its value from the server. */
    @Test
    fun viewMyFundPlan() {
        val activity = open(plan(5000))
        idleUntil { activity.findViewById<TextView?>(R.id.mutual_fund_name)?.text?.toString() == "Balanced Fund" }
        idleUntil { activity.findViewById<TextView>(R.id.plan_balance).text.toString() == "5,000.00" }
    }

    private fun screen(activity: MutualFundPlanDetailsActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.mutual_fund_plan_details_container)?.childFragmentManager?.primaryNavigationFragment

    private fun savedPlan(id: String) =
        json(rule.get("api/v2/plans/investment/$id", TokenManager.accessToken)).getAsJsonObject("data")

    private fun alert(): AlertDialog? = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }

    private fun confirm() {
        idleUntil { alert() != null }
        alert()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Opens the sell screen from the plan screen's menu once the fund's prices are in. */
    private fun sellScreen(activity: MutualFundPlanDetailsActivity): View {
        idleUntil { activity.findViewById<TextView?>(R.id.sell_price)?.text?.isNotEmpty() == true }
        shadowOf(activity).clickMenuItem(R.id.sell_unit)
        idleUntil { screen(activity)?.view?.findViewById<View>(R.id.unit_input) != null }
        return screen(activity)!!.requireView()
    }

    /** Selling 100 units of a ₦5,000 plan (₦2.50 a unit) leaves ₦4,750 in the plan and a pending sale on its screen. */
    @Test
    fun sellFundUnits() {
        val id = plan(5000)
        val activity = open(id)
        val sell = sellScreen(activity)
        sell.findViewById<TextView>(R.id.unit_input).text = "100"
        val next = sell.findViewById<View>(R.id.continue_btn)
        idleUntil { next.isEnabled }
        next.performClick()
        confirm()
        idleUntil { savedPlan(id).getAsJsonObject("purchased_fund").get("current_investment_value").asString == "475000.00" }

        // The plan screen then flags the pending sale.
        val again = open(id)
        val badge = again.findViewById<View>(R.id.pending_badge)
        idleUntil { badge.visibility == View.VISIBLE }
        badge.performClick()
        idleUntil { alert()?.findViewById<TextView>(android.R.id.message)?.text?.contains("A pending sale of 100.0 units") == true }
    }

    /** Selling more units than the plan holds is refused on the screen, and Continue is hidden. */
    @Test
    fun sellingMoreUnitsThanHeldIsRefused() {
        val sell = sellScreen(open(plan(5000)))
        sell.findViewById<TextView>(R.id.unit_input).text = "3000"
        idleUntil { sell.findViewById<TextView>(R.id.error_text).text.toString() == "You do not have up to the specified units available" }
        assertTrue(!sell.findViewById<View>(R.id.continue_btn).isEnabled)
    }

    /** Turning dividend reinvestment off in the plan's settings and saving updates the plan on the server. */
    @Test
    fun changePlanPreferences() {
        val id = plan(5000)
        val activity = open(id, settings = true)
        idleUntil { screen(activity)?.view?.findViewById<TextView>(R.id.plan_name)?.text?.toString() == "Balanced Fund" }
        val settings = screen(activity)!!.requireView()
        assertEquals("Reinvest my dividend", settings.findViewById<TextView>(R.id.auto_re_invest_status).text.toString())
        settings.findViewById<View>(R.id.auto_re_invest_status).performClick()
        settings.findViewById<View>(R.id.save_button).performClick()
        idleUntil { !savedPlan(id).get("is_auto_reinvest_returns").asBoolean }
    }

    /** Saving the settings with nothing changed only says so; the plan on the server stays as it was. */
    @Test
    fun savingUnchangedSettingsIsRefused() {
        val id = plan(5000)
        val activity = open(id, settings = true)
        idleUntil { screen(activity)?.view?.findViewById<TextView>(R.id.plan_name)?.text?.toString() == "Balanced Fund" }
        screen(activity)!!.requireView().findViewById<View>(R.id.save_button).performClick()
        idleUntil { texts(activity.window.decorView).contains("You’ve not made any changes.") }
        assertTrue(savedPlan(id).get("is_auto_reinvest_returns").asBoolean)
    }

    /** An empty plan is closed from its settings menu; the server no longer lists it and the screen closes. */
    @Test
    fun closeAnEmptyPlan() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val id = json(rule.post("api/v2/plans/investment", "fund_id=fund-bal&periodic_amount=5000&frequency=monthly&start_date=2026-01-01&is_auto_reinvest_returns=true", TokenManager.accessToken))
            .getAsJsonObject("data").get("id").asString
        val activity = open(id, settings = true)
        idleUntil { screen(activity)?.view?.findViewById<TextView>(R.id.plan_name)?.text?.toString() == "Balanced Fund" }
        shadowOf(activity).clickMenuItem(R.id.delete)
        confirm()
        idleUntil { activity.isFinishing }
        assertEquals(0, json(rule.get("api/v2/plans/investment", TokenManager.accessToken)).getAsJsonArray("data").size())
    }

    /** Waits for the plan screen to show its fund. */
    private fun loaded(activity: MutualFundPlanDetailsActivity) =
        idleUntil { activity.findViewById<TextView?>(R.id.mutual_fund_name)?.text?.toString() == "Balanced Fund" }

    /** A fund's page from the plan screen's Learn more: name, risk, price chart, then more details (trustee, custodian, size). */
    @Test
    fun seeAFundsDetails() {
        val plan = open(plan(5000))
        loaded(plan)
        tap(plan.findViewById(R.id.learn_more_btn))
        val intent = startedActivities().last { it.component?.className == MutualFundDetailsActivity::class.java.name }
        val activity = Robolectric.buildActivity(MutualFundDetailsActivity::class.java, intent).setup().get()
        idleUntil { activity.findViewById<TextView?>(R.id.fund_name)?.text?.toString() == "Balanced Fund" }
        assertEquals("Medium risk", activity.findViewById<TextView>(R.id.risk_level_info).text.toString())
        assertEquals("by Stand-in Asset Management", activity.findViewById<TextView>(R.id.fund_owner).text.toString())
        // The last 30 days' prices, one point a day.
        idleUntil { activity.findViewById<LineChart>(R.id.historicalView).data?.entryCount == 31 }
        assertEquals("Price History", activity.findViewById<TextView>(R.id.chart_description).text.toString())

        tap(activity.findViewById(R.id.more_button))
        idleUntil { activity.findViewById<TextView?>(R.id.fund_trustee)?.text?.toString() == "Stand-in Trustee" }
        assertEquals("Stand-in Custodian", activity.findViewById<TextView>(R.id.fund_custodian).text.toString())
        assertEquals("₦10,000,000,000.00", activity.findViewById<TextView>(R.id.fund_size).text.toString())
    }

    /** A fund plan's price history from the plan screen's menu: the fund's name and a row a day at its unit price. */
    @Test
    fun seeAFundPlansPriceHistory() {
        val activity = open(plan(5000))
        loaded(activity)
        shadowOf(activity).clickMenuItem(R.id.price_history)
        idleUntil { screen(activity)?.view?.findViewById<TextView>(R.id.history_title)?.text?.toString() == "Balanced Fund" }
        val rows = screen(activity)!!.requireView().findViewById<RecyclerView>(R.id.price_history)
        idleUntil { rows.adapter?.itemCount == 31 }
        assertEquals("₦ 2.50", rows.getChildAt(0).findViewById<TextView>(R.id.price_per_unit).text.toString())
    }

    /** A plan's report from the plan screen's menu, as the server works it out from the plan's money in and out. */
    @Test
    fun seeAFundPlansReport() {
        val id = plan(5000)
        rule.post("api/v2/plans/investment/$id/sell", "number_of_units=100", TokenManager.accessToken)
        val activity = open(id)
        loaded(activity)
        shadowOf(activity).clickMenuItem(R.id.plan_report)
        idleUntil { screen(activity)?.view?.findViewById<TextView>(R.id.deposits_balance)?.text?.toString() == "₦ 5,000.00" }
        val report = screen(activity)!!.requireView()
        assertEquals("₦ 250.00", report.findViewById<TextView>(R.id.withdrawals_balance).text.toString())
        assertEquals("2,000.00", report.findViewById<TextView>(R.id.total_units_purchased).text.toString())
        assertEquals("100.00", report.findViewById<TextView>(R.id.total_units_sold).text.toString())
    }

    /** A fund plan on its Details/Transactions tabs: the plan's details, then its fund activity. */
    @Test
    fun seeAFundPlanOnItsTabs() {
        val id = plan(5000)
        rule.post("api/v2/plans/investment/$id/sell", "number_of_units=100", TokenManager.accessToken)
        val activity = open(id)
        loaded(activity)
        val host = activity.supportFragmentManager.findFragmentById(R.id.mutual_fund_plan_details_container) as NavHostFragment
        host.navController.navigate(R.id.mutualFundPlanDetailsLandingFragment)
        idleUntil { screen(activity)?.view?.findViewById<TabLayout>(R.id.tab_layout) != null }
        val landing = screen(activity)!!
        val tabs = landing.requireView().findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("Details", "Transactions"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        idleUntil { texts(landing.view).contains("Balanced Fund") }
        tabs.getTabAt(1)!!.select()
        idleUntil { landing.requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem == 1 }
        idleUntil { landing.childFragmentManager.fragments.any { it is MutualFundPurchaseHistoryFragment && texts(it.view).contains("Request pending") } }
    }

    private fun navigate(activity: MutualFundPlanDetailsActivity, destination: Int, args: android.os.Bundle? = null) =
        (activity.supportFragmentManager.findFragmentById(R.id.mutual_fund_plan_details_container) as NavHostFragment).navController.navigate(destination, args)

    /** A fund plan's fund info (opened directly: nothing opens it): the fund, then Invest More opens this plan's top-up. */
    @Test
    fun seeAFundPlansFundInfoAndInvestMore() {
        val id = plan(5000)
        val activity = open(id)
        loaded(activity)
        navigate(activity, R.id.mutualFundInfoFragment, bundleOf("planId" to id))
        idleUntil { composeTexts(activity).contains("Balanced Fund") }
        composeClick(activity, "Invest More")
        val host = activity.supportFragmentManager.findFragmentById(R.id.mutual_fund_plan_details_container)!!
        fun <T : Fragment> shown(type: Class<T>): T? = host.childFragmentManager.fragments.filterIsInstance(type).firstOrNull { it.view != null }
        idleUntil { shown(AddMoneyAmountInvestmentFragment::class.java) != null }
        tap(shown(AddMoneyAmountInvestmentFragment::class.java)!!.requireView().findViewById(R.id.chip1))
        idleUntil { shown(AddMoneyInvestmentFragment::class.java)?.view?.findViewById<TextView>(R.id.investment_plan)?.text?.toString() == "Balanced Fund" }
    }

    /** A fund plan's value breakdown (opened directly: nothing opens it): what was put in and the value now, and what the value means. */
    @Test
    fun seeAFundPlansValueBreakdown() {
        val activity = open(plan(5000))
        loaded(activity)
        navigate(activity, R.id.mutualFundsValueBreakdownFragment)
        idleUntil { composeTexts(activity).containsAll(listOf("Amount invested", "₦5,000.00", "Current value")) }
        composeClick(activity, "What is this?")
        idleUntil { alert() != null }
        assertEquals("Your value is what you put in plus returns, minus fees.", alert()!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    /** A purchase into a fund plan paid by transfer (opened directly: nothing opens it): the server starts the transfer and the sheet shows the account to pay into. */
    @Test
    fun payForAFundPurchaseByTransfer() {
        val activity = open(plan(5000))
        loaded(activity)
        navigate(activity, R.id.fundPurchaseDetailsFragment)
        idleUntil { composeTexts(activity).contains("Balanced Fund") }
        composeType(activity, 0, "2000")
        composeClick(activity, "Pay by bank transfer")
        val purchase = screen(activity)!!
        idleUntil { texts(PayWithBankBottomSheetFragment.findFragment(purchase.childFragmentManager)?.view).contains("0000000000") }
    }
}
