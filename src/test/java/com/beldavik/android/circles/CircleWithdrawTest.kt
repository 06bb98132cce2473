/*
 * Exercises moving money out of a joined circle plan: a withdrawal into the stash on the amount
 * sheet, the sheet's limits, and transfers into a regular savings plan or an investment plan
 * through the Transfer options. Every test begins from openJoinedCircle, defined below with
 * stashOf, so the circle plan holds 500,000 kobo and the stash 4,500,000 kobo. The transfer tests
 * walk a fixed chain inside the detail container's host, options, plan chooser, amount, confirm
 * and success, each fragment found by a local shown helper once it has a view. Each test ends by
 * reading the balances from the server, which returns amounts in kobo as strings with two
 * decimals.
 */
package com.beldavik.android.circles

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.R
import com.beldavik.android.circles.details.CirclePlanDetailActivity
import com.beldavik.android.circles.details.CircleWithdrawalFragment
import com.beldavik.android.circles.viewmodel.CirclePlanDetailsViewModel
import com.beldavik.android.circles.withdrawal.ChooseCircleWithdrawInvestmentDialogFragment
import com.beldavik.android.circles.withdrawal.ChooseCircleWithdrawPlanDialogFragment
import com.beldavik.android.circles.withdrawal.CircleWithdrawalOptionsFragment
import com.beldavik.android.circles.withdrawal.CircleWithdrawalSuccessFragment
import com.beldavik.android.user.other.addmoney.AddMoneyAmountFragment
import com.beldavik.android.user.other.addmoney.AddMoneyAmountInvestmentFragment
import com.beldavik.android.user.other.addmoney.AddMoneyInvestmentFragment
import com.beldavik.android.user.other.addmoney.AddMoneySavingsFragment
import com.beldavik.android.data.models.TokenManager
import app.injection.fetchPlan
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.StandInServerRule
import testing.idleUntil
import testing.startedActivities
import testing.texts
import testing.shownButtons

@RunWith(RobolectricTestRunner::class)
class CircleWithdrawTest {
    @get:Rule val rule = StandInServerRule()

    /** The circle's Withdraw menu opens the amount sheet; ₦2,000 moves from the circle plan into the stash. */
    @Test
    fun withdrawFromACircleIntoTheStash() {
        val (sheet, token) = openSheet()
        val view = sheet.requireView()
        view.findViewById<EditText>(R.id.amount_input).setText("2000")
        view.findViewById<View>(R.id.continue_btn).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil {
            // The success dialog sits beside the sheet in its parent fragment manager and is
            // matched by its text.
            sheet.parentFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .any { it.view?.let { v -> texts(v).contains("Withdrawal Successful") } == true }
        }
        // Stash 4,500,000 + 200,000 kobo gives 4,700,000.00; the circle plan 500,000 − 200,000
        // gives 300,000.00.
        assertEquals("4700000.00", stashOf(rule, token).get("available_balance").asString)
        val plan = JsonParser.parseString(rule.get("circles/plans", token)).asJsonObject.getAsJsonArray("data")[0].asJsonObject
        assertEquals("300000.00", plan.get("available_balance").asString)
    }

    /** More than the circle holds hides Continue; less than ₦100 is refused on the sheet. */
    @Test
    fun amountsOutsideTheBalanceOrBelowTheMinimumAreRefused() {
        val (sheet, _) = openSheet()
        val view = sheet.requireView()
        val info = view.findViewById<TextView>(R.id.info_text)
        // ₦6,000 is above the ₦5,000 the circle holds; the check runs as the text changes, so the
        // message and the disabled button are read without a click.
        view.findViewById<EditText>(R.id.amount_input).setText("6000")
        assertTrue(info.text.toString(), info.text.startsWith("You can only withdraw up to"))
        assertTrue(!view.findViewById<View>(R.id.continue_btn).isEnabled)
        // ₦50 is within the balance but under the ₦100 minimum, which the sheet reports only when
        // Continue is clicked.
        view.findViewById<EditText>(R.id.amount_input).setText("50")
        view.findViewById<View>(R.id.continue_btn).performClick()
        assertEquals("The amount is below the minimum withdrawal", info.text.toString())
    }

    /** The circle's Transfer menu → savings → the "Rent" plan → ₦2,000 → TRANSFER: the money moves from the circle plan into the plan. */
    @Test
    fun moveCircleMoneyIntoASavingsPlan() {
        val (circle, token) = openJoinedCircle(rule)
        // The Rent plan is created through the server and its id kept for the final balance check.
        val rent = JsonParser.parseString(rule.post("api/v2/plans/regular", "plan_name=Rent&periodic_amount=5000&withdrawal_date=2027-12-01", token))
            .asJsonObject.getAsJsonObject("data").get("id").asString
        // The options offer savings from the plans the app keeps: the plan's screen has shown it once.
        fetchPlan(rent)
        val host = circle.supportFragmentManager.findFragmentById(R.id.circle_detail_container)!!
        // Picks the first fragment of that type among the host's children that has a view,
        // skipping instances without one.
        fun <T : Fragment> shown(type: Class<T>): T? = host.childFragmentManager.fragments.filterIsInstance(type).firstOrNull { it.view != null }
        shadowOf(circle).clickMenuItem(R.id.transfer)
        // The savings card is clicked only once it is visible, as the options screen shows it
        // after loading.
        idleUntil { shown(CircleWithdrawalOptionsFragment::class.java)?.view?.findViewById<View>(R.id.savings_card)?.visibility == View.VISIBLE }
        shown(CircleWithdrawalOptionsFragment::class.java)!!.requireView().findViewById<View>(R.id.savings_card).performClick()

        // Rows are searched by text among the laid-out children and clicked inside the poll, which
        // stops on the first pass where a Rent row exists.
        idleUntil {
            val list = shown(ChooseCircleWithdrawPlanDialogFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.plans_recyclerView)
            val row = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { texts(it).contains("Rent") } }
            row?.performClick()
            row != null
        }

        idleUntil { shown(AddMoneyAmountFragment::class.java) != null }
        val amount = shown(AddMoneyAmountFragment::class.java)!!.requireView()
        // different_amount_text is tapped before typing so that a custom amount can be entered;
        // 2000 is in naira.
        amount.findViewById<View>(R.id.different_amount_text).performClick()
        amount.findViewById<EditText>(R.id.amount_input).setText("2000")
        amount.findViewById<View>(R.id.continue_button).performClick()
        // The confirm screen's button is pressed only once its label starts with TRANSFER.
        idleUntil { shown(AddMoneySavingsFragment::class.java)?.view?.findViewById<TextView>(R.id.add_money)?.text?.startsWith("TRANSFER") == true }
        shown(AddMoneySavingsFragment::class.java)!!.requireView().findViewById<View>(R.id.add_money).performClick()

        idleUntil { shown(CircleWithdrawalSuccessFragment::class.java) != null }
        assertTrue(shown(CircleWithdrawalSuccessFragment::class.java) != null)
        val plans = JsonParser.parseString(rule.get("circles/plans", token)).asJsonObject.getAsJsonArray("data")
        // The circle plan keeps 500,000 − 200,000 = 300,000 kobo, and Rent rises from 0 to
        // 200,000.
        assertEquals("300000.00", plans[0].asJsonObject.get("available_balance").asString)
        val saved = JsonParser.parseString(rule.get("api/v2/plans/regular/$rent", token)).asJsonObject.getAsJsonObject("data")
        assertEquals("200000.00", saved.get("available_balance").asString)
    }

    /** "Transfer everything" from a circle holding ₦5,000.11 moves every kobo of it into the "Rent" plan. */
    @Test
    fun transferEverythingFromACircleMovesEveryKobo() {
        val (joined, token) = openJoinedCircle(rule)
        val circlePlan = JsonParser.parseString(rule.get("circles/plans", token)).asJsonObject.getAsJsonArray("data")[0].asJsonObject.get("id").asString
        // An 11-kobo top-up under its own paid reference brings the circle to 500,011 kobo,
        // ₦5,000.11.
        rule.server.markPaid("trf-11")
        rule.post("api/v2/plans/$circlePlan/topup/", "amount=11&payment_reference=trf-11", token)
        val rent = JsonParser.parseString(rule.post("api/v2/plans/regular", "plan_name=Rent&periodic_amount=5000&withdrawal_date=2027-12-01", token))
            .asJsonObject.getAsJsonObject("data").get("id").asString
        fetchPlan(rent)
        // A new activity is built from the joined intent so that its view model loads the balance
        // after the top-up.
        val circle = Robolectric.buildActivity(CirclePlanDetailActivity::class.java, joined.intent).setup().get()
        // Polls the view model's plan until category reads 500011.0, the 500,000 joined plus the
        // 11 topped up.
        idleUntil { ViewModelProvider(circle)[CirclePlanDetailsViewModel::class.java].plan.value?.data?.category?.toDouble() == 500011.0 }
        val host = circle.supportFragmentManager.findFragmentById(R.id.circle_detail_container)!!
        fun <T : Fragment> shown(type: Class<T>): T? = host.childFragmentManager.fragments.filterIsInstance(type).firstOrNull { it.view != null }
        shadowOf(circle).clickMenuItem(R.id.transfer)
        idleUntil { shown(CircleWithdrawalOptionsFragment::class.java)?.view?.findViewById<View>(R.id.savings_card)?.visibility == View.VISIBLE }
        shown(CircleWithdrawalOptionsFragment::class.java)!!.requireView().findViewById<View>(R.id.savings_card).performClick()

        idleUntil {
            val list = shown(ChooseCircleWithdrawPlanDialogFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.plans_recyclerView)
            val row = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { texts(it).contains("Rent") } }
            row?.performClick()
            row != null
        }

        idleUntil { shown(AddMoneyAmountFragment::class.java) != null }
        // chip4 picks the whole balance, so no amount is typed before the confirm screen.
        shown(AddMoneyAmountFragment::class.java)!!.requireView().findViewById<View>(R.id.chip4).performClick()
        idleUntil { shown(AddMoneySavingsFragment::class.java)?.view?.findViewById<TextView>(R.id.add_money)?.text?.startsWith("TRANSFER") == true }
        shown(AddMoneySavingsFragment::class.java)!!.requireView().findViewById<View>(R.id.add_money).performClick()

        idleUntil { shown(CircleWithdrawalSuccessFragment::class.java) != null }
        val saved = JsonParser.parseString(rule.get("api/v2/plans/regular/$rent", token)).asJsonObject.getAsJsonObject("data")
        // All 500,011 kobo reach Rent, the 11 kobo included.
        assertEquals("500011.00", saved.get("available_balance").asString)
    }

    /** The circle's Transfer menu → investment → the fund plan → ₦2,000 → TRANSFER: the money moves from the circle plan into the fund plan. */
    @Test
    fun moveCircleMoneyIntoAnInvestment() {
        val (circle, token) = openJoinedCircle(rule)
        // The investment plan's id is kept for the final check; its row in the chooser is labelled
        // Balanced Fund.
        val fund = JsonParser.parseString(rule.post("api/v2/plans/investment", "fund_id=fund-bal&periodic_amount=5000&frequency=monthly&start_date=2026-01-01", token))
            .asJsonObject.getAsJsonObject("data").get("id").asString
        val host = circle.supportFragmentManager.findFragmentById(R.id.circle_detail_container)!!
        fun <T : Fragment> shown(type: Class<T>): T? = host.childFragmentManager.fragments.filterIsInstance(type).firstOrNull { it.view != null }
        shadowOf(circle).clickMenuItem(R.id.transfer)
        // Here the investment card is waited on and clicked instead of the savings card.
        idleUntil { shown(CircleWithdrawalOptionsFragment::class.java)?.view?.findViewById<View>(R.id.investment_card)?.visibility == View.VISIBLE }
        shown(CircleWithdrawalOptionsFragment::class.java)!!.requireView().findViewById<View>(R.id.investment_card).performClick()

        idleUntil {
            val list = shown(ChooseCircleWithdrawInvestmentDialogFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.plans_recyclerView)
            val row = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { texts(it).contains("Balanced Fund") } }
            row?.performClick()
            row != null
        }

        idleUntil { shown(AddMoneyAmountInvestmentFragment::class.java) != null }
        val amount = shown(AddMoneyAmountInvestmentFragment::class.java)!!.requireView()
        // As with savings, different_amount_text comes before typing the ₦2,000.
        amount.findViewById<View>(R.id.different_amount_text).performClick()
        amount.findViewById<EditText>(R.id.amount_input).setText("2000")
        amount.findViewById<View>(R.id.continue_button).performClick()
        idleUntil { shown(AddMoneyInvestmentFragment::class.java)?.view?.findViewById<TextView>(R.id.add_money)?.text?.startsWith("TRANSFER") == true }
        shown(AddMoneyInvestmentFragment::class.java)!!.requireView().findViewById<View>(R.id.add_money).performClick()

        idleUntil { shown(CircleWithdrawalSuccessFragment::class.java) != null }
        val plans = JsonParser.parseString(rule.get("circles/plans", token)).asJsonObject.getAsJsonArray("data")
        // The same numbers as for savings: 300,000 kobo left in the circle and 200,000 in the
        // fund.
        assertEquals("300000.00", plans[0].asJsonObject.get("available_balance").asString)
        val invested = JsonParser.parseString(rule.get("api/v2/plans/investment/$fund", token)).asJsonObject.getAsJsonObject("data")
        assertEquals("200000.00", invested.get("available_balance").asString)
    }

    /**
     * Joins the circle, opens the Withdraw menu and returns the withdrawal sheet with the user's
     * token once the sheet shows a text ending in " available". The sheet is looked up among the
     * detail host's child fragments, not as the primary one.
     */
    private fun openSheet(): Pair<CircleWithdrawalFragment, String?> {
        val (circle, token) = openJoinedCircle(rule)
        shadowOf(circle).clickMenuItem(R.id.withdraw)
        var sheet: CircleWithdrawalFragment? = null
        idleUntil {
            sheet = circle.supportFragmentManager.findFragmentById(R.id.circle_detail_container)!!.childFragmentManager
                .fragments.filterIsInstance<CircleWithdrawalFragment>().firstOrNull()
            sheet?.view?.let { texts(it).any { t -> t.endsWith(" available") } } == true
        }
        return sheet!! to token
    }
}

/**
 * Reads the token's first stash from the server on each call, so its available_balance and id are
 * current.
 */
internal fun stashOf(rule: StandInServerRule, token: String?): JsonObject =
    JsonParser.parseString(rule.get("api/v2/stash", token)).asJsonObject.getAsJsonArray("data")[0].asJsonObject

/** Joins a circle paid from the stash and opens it with SEE CIRCLE: the screen and the token. */
internal fun openJoinedCircle(rule: StandInServerRule): Pair<CirclePlanDetailActivity, String?> {
    // openJoin creates the circle under the owner's account and signs the user up and in, so the
    // token read next is the user's.
    val (join, _) = openJoin(rule)
    val token = TokenManager.accessToken
    // shown(join) is the current join step, the summary whose Pay button payFromStash presses.
    val summary = shown(join)!!
    payFromStash(rule, summary, token)
    var joined: DialogFragment? = null
    // The joined dialog is a child of the summary, matched by its SEE CIRCLE text.
    idleUntil {
        joined = summary.childFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .firstOrNull { it.view?.let { v -> texts(v).contains("SEE CIRCLE") } == true }
        joined != null
    }
    // Called once before the tap with its result dropped, so the poll after the tap looks at what
    // it returns then.
    startedActivities()
    // SEE CIRCLE must be the dialog's only button.
    assertEquals(listOf("SEE CIRCLE"), shownButtons(joined!!.requireView()))
    joined!!.requireView().findViewById<View>(R.id.primary_btn).performClick()
    var started = emptyList<android.content.Intent>()
    idleUntil { started = startedActivities(); started.isNotEmpty() }
    // last throws if no started intent targets CirclePlanDetailActivity; the matching intent is
    // reused to build that screen.
    val intent = started.last { it.component?.className == CirclePlanDetailActivity::class.java.name }
    val activity = Robolectric.buildActivity(CirclePlanDetailActivity::class.java, intent).setup().get()
    // Leaderboard (2) shows once both the owner and the user are loaded.
    idleUntil { texts(activity.window.decorView).contains("Leaderboard (2)") }
    return activity to token
}
