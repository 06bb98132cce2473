/*
 * Tests topping up a mutual fund plan, reached either from the plan screen's Invest button or from
 * TopUpActivity's naira investment card. fundPlanAndStash signs up, creates a plan, pays 500,000
 * kobo (₦5,000) into it and funds the naira stash with a chosen kobo amount, marking each
 * reference paid first. The flows then go amount sheet, payment fragment, optional breakdown and
 * success fragment, and the tests read the balances back through the API. The two shown overloads
 * differ only in which host they search: the plan screen's container or the top-up screen's nav
 * host.
 */
package com.beldavik.android.savings.topup

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundPlanDetailsActivity
import com.beldavik.android.user.other.addmoney.AddMoneyAmountInvestmentFragment
import com.beldavik.android.user.other.addmoney.AddMoneyInvestmentFragment
import com.beldavik.android.user.other.addmoney.AddMoneyInvestmentBreakdownFragment
import com.beldavik.android.user.other.addmoney.AddMoneySuccessFragment
import com.beldavik.android.user.other.addmoney.ChooseInvestmentDialogFragment
import com.google.android.material.chip.Chip
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.StandInServerRule
import testing.idleUntil
import testing.withoutRemoteValue
import testing.texts

@RunWith(RobolectricTestRunner::class)
class TopUpInvestmentTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * Parses a reply body into a Gson object.
     */
    private fun json(s: String) = JsonParser.parseString(s).asJsonObject

    /**
     * Lists the stash wallets and keeps the NGN one; first throws when none matches.
     */
    private fun nairaStash() = json(rule.get("api/v2/stash", TokenManager.accessToken)).getAsJsonArray("data")
        .map { it.asJsonObject }.first { it.get("currency").asString == "NGN" }

    /** A Balanced Fund plan holding ₦5,000 and [stashKobo] in the stash. */
    private fun fundPlanAndStash(stashKobo: Int): String {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        // Creates the plan against fund-bal; the screens below wait for this plan to be shown as
        // "Balanced Fund".
        val id = json(rule.post("api/v2/plans/investment", "fund_id=fund-bal&periodic_amount=5000&frequency=monthly&start_date=2026-01-01&is_auto_reinvest_returns=true", token))
            .getAsJsonObject("data").get("id").asString
        // Each top-up needs its reference marked paid first: ref-1 funds the plan and ref-stash
        // funds the stash.
        rule.server.markPaid("ref-1")
        rule.post("api/v2/plans/$id/topup", "amount=500000&payment_reference=ref-1", token)
        rule.server.markPaid("ref-stash")
        rule.post("api/v2/plans/${nairaStash().get("id").asString}/topup", "amount=$stashKobo&payment_reference=ref-stash", token)
        return id
    }

    /** The plan screen's Invest button opens the top-up. */
    private fun openTopUp(stashKobo: Int = 2500000): Pair<MutualFundPlanDetailsActivity, String> {
        val id = fundPlanAndStash(stashKobo)
        val intent = Intent(RuntimeEnvironment.getApplication(), MutualFundPlanDetailsActivity::class.java).putExtra("planID", id)
        val activity = Robolectric.buildActivity(MutualFundPlanDetailsActivity::class.java, intent).setup().get()
        // Waits for the ₦5,000 balance from the set-up top-up, so the screen has loaded before
        // Invest is pressed.
        idleUntil { activity.findViewById<TextView?>(R.id.plan_balance)?.text?.toString() == "5,000.00" }
        activity.findViewById<View>(R.id.invest_button).performClick()
        idleUntil { activity.shown(AddMoneyAmountInvestmentFragment::class.java) != null }
        return activity to id
    }

    /**
     * Searches the child fragments of the plan screen's container; only those with a view count.
     */
    private fun <T : Fragment> MutualFundPlanDetailsActivity.shown(type: Class<T>): T? =
        supportFragmentManager.findFragmentById(R.id.mutual_fund_plan_details_container)!!.childFragmentManager.fragments
            .filterIsInstance(type).firstOrNull { it.view != null }

    /** From the opened top-up: the ₦5,000 chip, then pay from the stash, until success shows. */
    private fun payFiveThousandFromTheStash(activity: MutualFundPlanDetailsActivity) {
        // chip1 is the ₦5,000 amount.
        activity.shown(AddMoneyAmountInvestmentFragment::class.java)!!.requireView().findViewById<View>(R.id.chip1).performClick()
        idleUntil { activity.shown(AddMoneyInvestmentFragment::class.java) != null }
        val payment = activity.shown(AddMoneyInvestmentFragment::class.java)!!.requireView()
        // Waits for the payment step to show the plan's name.
        idleUntil { payment.findViewById<TextView>(R.id.investment_plan).text.toString() == "Balanced Fund" }

        payment.findViewById<View>(R.id.stash).performClick()
        val pay = payment.findViewById<TextView>(R.id.add_money)
        // Waits until the pay button is enabled and shows 5,000 before clicking it.
        idleUntil { pay.isEnabled && pay.text.toString() == "5,000" }
        pay.performClick()
        idleUntil { activity.shown(AddMoneySuccessFragment::class.java) != null }
    }

    /** ₦5,000 more into a fund plan, paid from the stash: the plan and the stash change and success shows. */
    @Test
    fun topUpAFundPlanFromTheStash() {
        val (activity, plan) = openTopUp()
        payFiveThousandFromTheStash(activity)
        // The stash went from 2,500,000 to 2,000,000 kobo.
        assertEquals("2000000.00", nairaStash().get("available_balance").asString)
        val saved = json(rule.get("api/v2/plans/investment/$plan", TokenManager.accessToken)).getAsJsonObject("data")
        // The plan went from 500,000 to 1,000,000 kobo, that is from ₦5,000 to ₦10,000.
        assertEquals("1000000.00", saved.get("available_balance").asString)
    }

    /** With the minimum amounts not fetched from Remote Config, paying from the stash still tops the plan up. */
    @Test
    fun topUpAFundPlanWithoutTheRemoteMinimumAmounts() {
        val (activity, plan) = openTopUp()
        // Only the paying steps run without the remote minimum; opening the top-up above ran with
        // it.
        withoutRemoteValue("minimum_amount") { payFiveThousandFromTheStash(activity) }
        val saved = json(rule.get("api/v2/plans/investment/$plan", TokenManager.accessToken)).getAsJsonObject("data")
        assertEquals("1000000.00", saved.get("available_balance").asString)
    }

    /** The stash option is taken away when the amount is more than the stash holds; bank transfer is offered instead. */
    @Test
    fun theStashIsNotOfferedForMoreThanItHolds() {
        // 100,000 kobo is ₦1,000, less than the ₦5,000 chip picked next.
        val (activity, _) = openTopUp(stashKobo = 100000)
        activity.shown(AddMoneyAmountInvestmentFragment::class.java)!!.requireView().findViewById<View>(R.id.chip1).performClick()
        idleUntil { activity.shown(AddMoneyInvestmentFragment::class.java) != null }
        val payment = activity.shown(AddMoneyInvestmentFragment::class.java)!!.requireView()
        // Waits for the bank transfer prompt before checking that the stash option is hidden.
        idleUntil { payment.findViewById<TextView>(R.id.pay_less_text).text.toString() == "Pay lesser fees with Bank Transfer" }
        assertEquals(View.GONE, payment.findViewById<View>(R.id.stash).visibility)
    }

    /**
     * The same lookup as the plan screen overload, under the top-up screen's nav host.
     */
    private fun <T : Fragment> TopUpActivity.shown(type: Class<T>): T? =
        supportFragmentManager.findFragmentById(R.id.top_up_nav_host)!!.childFragmentManager.fragments
            .filterIsInstance(type).firstOrNull { it.view != null }

    /** From the top-up screen: naira investment, ₦5,000 typed, the fund plan picked in the chooser, paid from the stash. */
    @Test
    fun topUpAnInvestmentChosenOnTheTopUpScreen() {
        val plan = fundPlanAndStash(2500000)
        val activity = Robolectric.buildActivity(TopUpActivity::class.java).setup().get()
        val card = activity.findViewById<View>(R.id.naira_investment_card)
        idleUntil { card.hasOnClickListeners() }
        card.performClick()
        idleUntil { activity.shown(AddMoneyAmountInvestmentFragment::class.java) != null }
        val sheet = activity.shown(AddMoneyAmountInvestmentFragment::class.java)!!.requireView()
        // Opens the typed amount field; 5000 matches chip1's sum, so the balances below are the
        // same as on the plan screen path.
        sheet.findViewById<View>(R.id.different_amount_text).performClick()
        sheet.findViewById<TextView>(R.id.amount_input).text = "5000"
        sheet.findViewById<View>(R.id.continue_button).performClick()
        idleUntil { activity.shown(AddMoneyInvestmentFragment::class.java) != null }
        val payment = activity.shown(AddMoneyInvestmentFragment::class.java)!!.requireView()

        payment.findViewById<View>(R.id.investment_plan_selector).performClick()
        idleUntil { activity.shown(ChooseInvestmentDialogFragment::class.java)?.requireView()?.let { texts(it).contains("Balanced Fund") } == true }
        val list = activity.shown(ChooseInvestmentDialogFragment::class.java)!!.requireView().findViewById<RecyclerView>(R.id.plans_recyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.hasOnClickListeners() && texts(it).contains("Balanced Fund") }.performClick()
        idleUntil { payment.findViewById<TextView>(R.id.investment_plan).text.toString() == "Balanced Fund" }

        payment.findViewById<View>(R.id.stash).performClick()
        val pay = payment.findViewById<TextView>(R.id.add_money)
        idleUntil { pay.isEnabled && pay.text.toString() == "5,000" }
        // Opens the breakdown before paying; it must list the fund and ₦5,000.
        payment.findViewById<View>(R.id.show_breakdown).performClick()
        idleUntil { activity.shown(AddMoneyInvestmentBreakdownFragment::class.java) != null }
        val breakdown = activity.shown(AddMoneyInvestmentBreakdownFragment::class.java)!!
        idleUntil { texts(breakdown.requireView()).containsAll(listOf("Balanced Fund", "₦5,000")) }
        assertTrue(texts(breakdown.requireView()).containsAll(listOf("Balanced Fund", "₦5,000")))
        // The breakdown is closed before the pay button is pressed.
        breakdown.dismiss()
        pay.performClick()
        idleUntil { activity.shown(AddMoneySuccessFragment::class.java) != null }
        // Same balances as the plan screen path: stash 2,000,000 and plan 1,000,000 kobo.
        assertEquals("2000000.00", nairaStash().get("available_balance").asString)
        val saved = json(rule.get("api/v2/plans/investment/$plan", TokenManager.accessToken)).getAsJsonObject("data")
        assertEquals("1000000.00", saved.get("available_balance").asString)
    }

    /** Opened with an amount, as a failed top-up's retry or Home's amount chip opens it: the amount sheet shows it picked. */
    @Test
    fun theTopUpOpensWithAnAmountPassedIn() {
        fundPlanAndStash(2500000)
        val activity = Robolectric.buildActivity(TopUpActivity::class.java).setup().get()
        // Navigates straight to the amount sheet with "5000" as the amount argument.
        activity.supportFragmentManager.findFragmentById(R.id.top_up_nav_host)!!.findNavController()
            .navigate(R.id.action_add_money_where_to_add_money_amount_investment, bundleOf("amount" to "5000"))
        idleUntil { activity.shown(AddMoneyAmountInvestmentFragment::class.java) != null }
        // The passed amount selects chip1, the ₦5,000 chip.
        assertTrue(activity.shown(AddMoneyAmountInvestmentFragment::class.java)!!.requireView().findViewById<Chip>(R.id.chip1).isChecked)
    }
}
