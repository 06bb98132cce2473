/*
 * Exercises the managed-portfolio screens end to end against the server held by the rule. The
 * helper portfolio signs in, creates a portfolio and pays it in over HTTP. The helper openPlan
 * reaches the details activity through the creation success screen's button, as a user would. Each
 * test then drives menus, navigation destinations, tabs, Compose texts or dialogs. Many tests also
 * re-read the plan from the server with plan, so they check what was saved and not only what is
 * shown. The other helpers, withdraw, withdrawDollars, screen and confirm, expect the default two
 * top-ups, which give a balance of 7,500.00, and the nav host in plan_details_container.
 */
package com.beldavik.android.mutualfunds

import android.content.Intent
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.mutualfunds.managedportfolio.details.ManagedPortfolioPlanDetailsActivity
import com.beldavik.android.savings.createplan.PlanCreationSuccessActivity
import com.beldavik.android.user.settings.signedInWithPin
import com.github.mikephil.charting.charts.LineChart
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.StandInServerRule
import testing.idleUntil
import testing.startedActivities
import testing.texts
import testing.composeClick
import testing.composeTexts
import testing.composeType
import androidx.navigation.findNavController
import com.beldavik.android.user.settings.snackbarIn
import com.beldavik.android.data.models.Fundx
import com.beldavik.android.mutualfunds.managedportfolio.details.ManagedPortfolioActivityFragment
import com.beldavik.android.mutualfunds.managedportfolio.details.ManagedPortfolioPlanDetailsLandingFragment
import com.beldavik.android.mutualfunds.managedportfolio.details.ManagedPortfolioTransactionDetailsFragment
import com.beldavik.android.mutualfunds.managedportfolio.details.MutualFundCompositionDialogFragment
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.data.BarDataSet
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import testing.tap

@RunWith(RobolectricTestRunner::class)
class ManagedPortfolioPlanTest {
    /**
     * JUnit builds a new test instance, and so a new rule, for each test method, so plans and
     * payment references do not carry over between tests.
     */
    @get:Rule val rule = StandInServerRule()

    /**
     * Gson's asJsonObject throws if the body is not a JSON object, so an error body that is an
     * array or a primitive fails the test at this point.
     */
    private fun json(s: String) = JsonParser.parseString(s).asJsonObject

    /**
     * A conservative portfolio paid in [topUps] (by default twice: ₦5,000 then ₦2,500, or $ in a dollar one; in kobo or cents)
     * by Ada, who has set her security questions.
     */
    private fun portfolio(currency: String = "NGN", topUps: List<Int> = listOf(500000, 250000)): String {
        signedInWithPin(rule, questions = true)
        val token = TokenManager.accessToken
        // The periodic amount 500000 is ₦5,000 in kobo, which the preferences tests later expect
        // to read "₦ 5,000". The new plan's ID comes from data.id.
        val id = json(rule.post("api/v2/plans/managed-portfolio/", "managed_portfolio_id=portfolio-1&periodic_amount=500000" +
            "&frequency=monthly&status=active&default_card=false&currency=$currency", token)).getAsJsonObject("data").get("id").asString
        // The references are numbered from one: the default list pays ref-1 with 500000 and ref-2
        // with 250000. Together that is 750000 kobo, shown as "7,500.00". Each reference is marked
        // paid before its top-up request names it.
        topUps.forEachIndexed { i, amount ->
            rule.server.markPaid("ref-${i + 1}")
            rule.post("api/v2/plans/$id/topup", "amount=$amount&payment_reference=ref-${i + 1}", token)
        }
        return id
    }

    /** From the creation success screen, as after creating the portfolio: "View investment" opens the portfolio's screen. */
    private fun openPlan(id: String): ManagedPortfolioPlanDetailsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlanCreationSuccessActivity::class.java)
            .putExtra("planID", id).putExtra("isManagedPortfolio", true)
        val success = Robolectric.buildActivity(PlanCreationSuccessActivity::class.java, intent).setup().get()
        val button = success.findViewById<TextView>(R.id.get_started_button)
        // The button reads "VIEW INVESTMENT" only once the screen has loaded, so the click waits
        // for that.
        idleUntil { button.text.toString() == "VIEW INVESTMENT" }
        button.performClick()
        // The click only records an intent. The last started intent is checked to target the
        // details activity, then reused to build it, so the extras the success screen set reach
        // the activity.
        val details = startedActivities().last()
        assertEquals(ManagedPortfolioPlanDetailsActivity::class.java.name, details.component!!.className)
        return Robolectric.buildActivity(ManagedPortfolioPlanDetailsActivity::class.java, details).setup().get()
    }

    /** The server can't be reached as the creation success screen reads the profile: once it is back, the button reads it again and goes on. */
    @Test
    fun theSuccessScreenReadsTheProfileAgainOnceTheServerIsBack() {
        val id = portfolio()
        // The port is kept so the server can restart on the same address the app already uses.
        val port = rule.server.port()
        rule.server.stop()
        val intent = Intent(RuntimeEnvironment.getApplication(), PlanCreationSuccessActivity::class.java)
            .putExtra("planID", id).putExtra("isManagedPortfolio", true)
        val success = Robolectric.buildActivity(PlanCreationSuccessActivity::class.java, intent).setup().get()
        // With the server stopped, the profile read fails and the "No Internet" sheet is added,
        // found by its tag.
        idleUntil("the no-internet sheet") { success.supportFragmentManager.findFragmentByTag("No Internet") != null }
        rule.server.start(port)
        val button = success.findViewById<TextView>(R.id.get_started_button)
        // The first tap after the restart only reads the profile again, which fills
        // financial_journey. The second tap moves on to the details screen.
        tap(button)
        idleUntil("the profile read again") { success.findViewById<TextView>(R.id.financial_journey).text.isNotEmpty() }
        tap(button)
        assertEquals(ManagedPortfolioPlanDetailsActivity::class.java.name, startedActivities().last().component!!.className)
    }

    /** The portfolio's screen shows its balance, its mix's description and a chart of its balance by day. */
    @Test
    fun viewMyManagedPortfolio() {
        val activity = openPlan(portfolio())
        val balance = activity.findViewById<TextView>(R.id.plan_balance)
        // 500000 plus 250000 kobo is ₦7,500, formatted with a thousands separator and two
        // decimals.
        idleUntil { balance.text.toString() == "7,500.00" }
        assertEquals("Your portfolio contains a mix of high-performing, low-risk assets. ",
            activity.findViewById<TextView>(R.id.portfolio_desc).text.toString())
        val chart = activity.findViewById<LineChart>(R.id.chart)
        idleUntil { chart.data != null }
        assertEquals(2, chart.data.entryCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.pending_badge).visibility)
        // A conservative portfolio shows its annual returns, as the server holds them (a percentage: none yet).
        assertEquals("Annual returns", activity.findViewById<TextView>(R.id.returns_txt).text.toString())
        assertEquals("0.00 %", activity.findViewById<TextView>(R.id.returns).text.toString())
    }

    /** The portfolio with Details and Transactions tabs (nothing opens it: opened directly); both payments show in Transactions. */
    @Test
    fun seeMyManagedPortfolioTransactions() {
        val activity = openPlan(portfolio())
        // The landing destination is reached only by navigating the nav host directly.
        val host = activity.supportFragmentManager.findFragmentById(R.id.plan_details_container) as NavHostFragment
        host.navController.navigate(R.id.managedPortfolioPlanDetailsLandingFragment)
        // The screen is polled until the landing fragment is on top and has a view, because
        // navigation commits asynchronously.
        idleUntil("the tabs") { screen(activity) is ManagedPortfolioPlanDetailsLandingFragment && screen(activity)!!.view != null }
        val landing = screen(activity)!!
        val tabs = landing.requireView().findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("Details", "Transactions"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tap(tabs.getTabAt(1)!!.view)
        // The rows are looked up again on each call, since the activity fragment may not exist yet
        // right after the tab tap. The function returns null until it does.
        fun rows() = landing.childFragmentManager.fragments.filterIsInstance<ManagedPortfolioActivityFragment>().firstOrNull()?.view?.findViewById<View>(R.id.activity_history)
        idleUntil("the payments' rows") {
            // Laid out tall enough for both rows.
            rows()?.run { measure(0, 0); layout(0, 0, 1000, 3000) }
            texts(rows()).count { it.startsWith("Deposit") } == 2
        }
        assertTrue(texts(rows()).containsAll(listOf("Deposit  \u20A65,000", "Deposit  \u20A62,500")))
    }

    /**
     * The portfolio's transactions and value breakdown (nothing opens them: opened on its screen directly).
     * Both payments are listed; a tap shows that payment's details; the breakdown shows what each fund holds and the total.
     */
    @Test
    fun seeMyManagedPortfolioTransactionDetailsAndValueBreakdown() {
        val activity = openPlan(portfolio())
        val nav = activity.findNavController(R.id.plan_details_container)
        nav.navigate(R.id.managedPortfolioTransactionsFragment)
        // Payments are listed by Compose, so their texts come from composeTexts, with "Deposit"
        // and the amount as separate texts.
        idleUntil("the payments") { composeTexts(activity).count { it == "Deposit" } == 2 }
        assertTrue(composeTexts(activity).containsAll(listOf("\u20A65,000", "\u20A62,500")))
        // Tapping the ₦2,500 row opens the second top-up, so its details must show ref-2.
        composeClick(activity, "\u20A62,500")
        idleUntil("its details") { screen(activity) is ManagedPortfolioTransactionDetailsFragment && composeTexts(activity).contains("Reference") }
        assertTrue(composeTexts(activity).containsAll(listOf("Deposit", "\u20A62,500", "Conservative Portfolio", "successful", "ref-2")))

        nav.navigate(R.id.managedPortfolioValueBreakdownFragment)
        idleUntil("the values") { composeTexts(activity).contains("Total value") }
        // The conservative mix: 70% money market, 20% balanced, 10% equity of the ₦7,500 paid in.
        assertEquals(listOf("Value breakdown", "Money Market Fund", "\u20A65,250.00", "Balanced Fund", "\u20A61,500.00", "Equity Fund", "\u20A6750.00",
            "Total value", "\u20A67,500.00", "How is this calculated?"), composeTexts(activity))
        // 5,250 plus 1,500 plus 750 equals the total of 7,500 listed above.
        composeClick(activity, "How is this calculated?")
        idleUntil("how it is calculated") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Your value is the number of units you hold times the latest unit price."))
    }

    /** A fund's composition sheet (nothing opens it: shown directly) lists its stocks, and Others shows the rest as a chart. */
    @Test
    fun seeAFundsComposition() {
        val activity = openPlan(portfolio())
        // The fund is built from JSON, which gives the sheet a known composition and two stocks
        // without asking the server.
        val fund = Gson().fromJson("""{"id":"fund-bal","name":"Balanced Fund","fund_code":"FUND-BAL","fund_manager":"Stand-in Asset Management",
            "is_money_market":false,"is_eurobond":false,"minimum_amount":1000,"minimum_sell_units":1,"minimum_buy_units":1,"risk":2,
            "composition":{"Stocks":"60","fixed_income":"30","Cash":"10"},"stocks":[{"name":"Dangote Cement","code":"DANGCEM"},{"name":"MTN Nigeria","code":"MTNN"}]}""",
            Fundx::class.java)
        MutualFundCompositionDialogFragment.show(activity.supportFragmentManager, fund)
        // The sheet is found by its tag, and the wait is for its view, which exists only after the
        // fragment transaction runs.
        idleUntil("the sheet") { activity.supportFragmentManager.findFragmentByTag("MutualFundCompositionDialogFragment")?.view != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("MutualFundCompositionDialogFragment")!!.requireView()
        assertEquals("Balanced Fund", sheet.findViewById<TextView>(R.id.header).text.toString())
        assertEquals("Stocks (60%)", sheet.findViewById<TextView>(R.id.equities_chip).text.toString())
        // Others is 40%, which matches the 30 of fixed_income plus the 10 of Cash in the
        // composition.
        assertEquals("Others (40%)", sheet.findViewById<TextView>(R.id.others_chip).text.toString())
        val stocks = sheet.findViewById<View>(R.id.stocks_rv)
        // Stocks are listed by code, in the order of the JSON array.
        idleUntil("the stocks") { texts(stocks) == listOf("DANGCEM", "MTNN") }

        tap(sheet.findViewById(R.id.others_chip))
        assertEquals(View.GONE, stocks.visibility)
        val chart = sheet.findViewById<HorizontalBarChart>(R.id.composition_chart)
        assertEquals(View.VISIBLE, chart.visibility)
        // The stack labels come from the non-stock entries in the order shown.
        assertEquals(listOf("Fixed Income: 30%", "Cash: 10%", ""), (chart.data.getDataSetByIndex(0) as BarDataSet).stackLabels.toList())
    }

    /**
     * The nav host's current destination is the last of its child fragments. The result is null
     * before any destination is added.
     */
    private fun screen(activity: ManagedPortfolioPlanDetailsActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.plan_details_container) as NavHostFragment)
            .childFragmentManager.fragments.lastOrNull()

    /**
     * This reads the plan through the API with the current token, so callers see the server's
     * state rather than the screen's.
     */
    private fun plan(id: String) = json(rule.get("api/v2/plans/managed-portfolio/$id", TokenManager.accessToken)).getAsJsonObject("data")

    private fun confirm() {
        // The wait ensures the latest dialog is a showing AlertDialog, so the cast below cannot
        // fail on a missing dialog.
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /** Opens the sheet from the Withdraw menu item and asks for the amount typed. */
    private fun withdraw(activity: ManagedPortfolioPlanDetailsActivity, naira: String): View {
        // This wait ties the helper to the default top-ups, since it only passes once the balance
        // reads 7,500.00.
        idleUntil { activity.findViewById<TextView>(R.id.plan_balance).text.toString() == "7,500.00" }
        shadowOf(activity).clickMenuItem(R.id.withdraw)
        // The sheet is treated as ready once its info text starts with "Available balance". It is
        // the nav host's top fragment.
        idleUntil { screen(activity)?.view?.findViewById<TextView>(R.id.info_text)?.text?.startsWith("Available balance") == true }
        val sheet = screen(activity)!!.requireView()
        sheet.findViewById<EditText>(R.id.amount_input).setText(naira)
        sheet.findViewById<View>(R.id.continue_btn).performClick()
        // The sheet is returned so callers can read its snackbar and type another amount on it.
        return sheet
    }

    /** Preferences from the menu; pausing the automation is saved on the server. */
    @Test
    fun pauseTheAutomationInPreferences() {
        val id = portfolio()
        val activity = openPlan(id)
        idleUntil { activity.findViewById<TextView>(R.id.plan_balance).text.toString() == "7,500.00" }
        shadowOf(activity).clickMenuItem(R.id.preferences)
        idleUntil { screen(activity)?.view?.findViewById<TextView>(R.id.periodic_amount)?.text?.toString() == "₦ 5,000" }
        val prefs = screen(activity)!!.requireView()
        // The switch is clicked twice before saving. The test then expects the saved status to
        // read "On hold".
        prefs.findViewById<View>(R.id.status_swith).performClick()
        prefs.findViewById<View>(R.id.status_swith).performClick()
        prefs.findViewById<View>(R.id.save_button).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "Preferences Saved" }
        // Both values are read back from the server: the status, and the periodic amount, which
        // stays at the 500000 it was created with.
        assertEquals("On hold", plan(id).getAsJsonObject("status").get("value").asString)
        assertEquals("500000", plan(id).get("amount").asString)
    }

    /** Withdrawing ₦2,000 takes it off the portfolio now; the screen then shows it pending. */
    @Test
    fun withdrawFromTheNairaPortfolio() {
        val id = portfolio()
        val activity = openPlan(id)
        withdraw(activity, "2000")
        confirm()
        // The wait ends on whichever comes first, the success text or the server's new balance.
        // The next line then insists on the server's balance either way.
        idleUntil { texts(activity.window.decorView.rootView).contains("Withdrawal Successful") || plan(id).get("available_balance").asString == "550000.00" }
        // 750000 minus 200000 kobo for ₦2,000 leaves 550000, shown on screen as 5,500.00.
        assertEquals("550000.00", plan(id).get("available_balance").asString)
        idleUntil { activity.findViewById<View>(R.id.pending_badge).visibility == View.VISIBLE }
        idleUntil { activity.findViewById<TextView>(R.id.plan_balance).text.toString() == "5,500.00" }
    }

    /** More than the balance, or under ₦1,000, is refused on the sheet; nothing leaves the portfolio. */
    @Test
    fun withdrawalOverTheBalanceOrUnderTheMinimumIsRefused() {
        val id = portfolio()
        val activity = openPlan(id)
        // 8000 is over the 7,500.00 balance, so the sheet shows a snackbar instead of going on.
        val sheet = withdraw(activity, "8000")
        assertEquals("That is more than your balance", snackbarIn(sheet))
        // 500 is within the balance but under the ₦1,000 minimum, so a different snackbar is
        // expected on the same sheet.
        sheet.findViewById<EditText>(R.id.amount_input).setText("500")
        sheet.findViewById<View>(R.id.continue_btn).performClick()
        idleUntil { snackbarIn(sheet) == "Minimum of ₦1,000 is required" }
        // The balance is still the full 750000, so neither refused amount reached the server.
        assertEquals("750000.00", plan(id).get("available_balance").asString)
    }

    /** The dollar withdrawal on the dollar portfolio's screen, once its balance shows. */
    private fun withdrawDollars(id: String, dollars: String): ManagedPortfolioPlanDetailsActivity {
        val activity = openPlan(id)
        idleUntil { activity.findViewById<TextView>(R.id.plan_balance).text.toString() == "7,500.00" }
        // The dollar withdrawal destination is reached by navigating directly, not through the
        // Withdraw menu item.
        activity.findNavController(R.id.plan_details_container).navigate(R.id.dollarManagedPortfolioWithdrawalFragment)
        idleUntil { composeTexts(activity).contains("Available balance: $7,500.00") }
        // The amount goes into the first Compose text field, at index 0.
        composeType(activity, 0, dollars)
        return activity
    }

    /** Withdrawing $20 takes it off the dollar portfolio on the server and shows the success step. */
    @Test
    fun withdrawFromTheDollarPortfolio() {
        val id = portfolio("USD")
        val activity = withdrawDollars(id, "20")
        composeClick(activity, "Withdraw")
        idleUntil { texts(ShadowDialog.getLatestDialog()?.window?.decorView).contains("Withdrawal Successful") }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Your withdrawal is on its way to your Dollar Stash."))
        // $20 is 2000 cents, and 750000 minus 2000 is 748000.
        assertEquals("748000.00", plan(id).get("available_balance").asString)
    }

    /** More dollars than the balance are refused before anything is sent. */
    @Test
    fun dollarWithdrawalOverTheBalanceIsRefused() {
        val id = portfolio("USD")
        val activity = withdrawDollars(id, "8000")
        idleUntil { composeTexts(activity).contains("That is more than your balance") }
        // The balance is unchanged, showing the refusal happened on the screen.
        assertEquals("750000.00", plan(id).get("available_balance").asString)
    }

    /** A portfolio holding less than ₦100 (here ₦50) offers Delete in its preferences. */
    @Test
    fun aPortfolioUnderAHundredNairaOffersDelete() {
        // One top-up of 5000 kobo gives ₦50, under the ₦100 limit. The periodic amount is still
        // ₦5,000 because it comes from creation, not from payments.
        val activity = openPlan(portfolio(topUps = listOf(5000)))
        idleUntil { activity.findViewById<TextView>(R.id.plan_balance).text.toString() == "50.00" }
        shadowOf(activity).clickMenuItem(R.id.preferences)
        idleUntil { screen(activity)?.view?.findViewById<TextView>(R.id.periodic_amount)?.text?.toString() == "₦ 5,000" }
        // Delete appears in the toolbar menu only after preferences load, so visibility is polled
        // rather than checked once.
        idleUntil("Delete in the menu") { activity.findViewById<Toolbar>(R.id.plan_details_toolbar).menu.findItem(R.id.delete)?.isVisible == true }
    }

    /** Delete in preferences, once confirmed, removes the portfolio on the server and closes its screen. */
    @Test
    fun deleteTheManagedPortfolio() {
        val id = portfolio()
        val activity = openPlan(id)
        idleUntil { activity.findViewById<TextView>(R.id.plan_balance).text.toString() == "7,500.00" }
        shadowOf(activity).clickMenuItem(R.id.preferences)
        idleUntil { screen(activity)?.view?.findViewById<TextView>(R.id.periodic_amount)?.text?.toString() == "₦ 5,000" }
        // The Delete menu item is clicked on the preferences screen, then the confirmation
        // dialog's positive button is pressed.
        shadowOf(activity).clickMenuItem(R.id.delete)
        confirm()
        idleUntil { activity.isFinishing }
        // Only one portfolio was created in this test, so an empty data array shows it was
        // removed.
        assertEquals(0, json(rule.get("api/v2/plans/managed-portfolio", TokenManager.accessToken)).getAsJsonArray("data").size())
    }
}
