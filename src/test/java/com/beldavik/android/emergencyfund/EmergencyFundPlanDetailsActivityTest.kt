package com.beldavik.android.emergencyfund

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.beldavik.android.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.emergencyfund.fragments.EmergencyFundSummaryFragment
import com.beldavik.android.savings.createplan.PlanCreationSuccessActivity
import com.google.android.material.tabs.TabLayout
import testing.tap
import android.view.ViewGroup
import android.widget.TextView
import app.injection.signUpAndLogIn
import com.beldavik.android.data.models.TokenManager
import com.google.gson.JsonParser
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.StandInServerRule
import testing.idleUntil
import testing.texts

@RunWith(RobolectricTestRunner::class)
class EmergencyFundPlanDetailsActivityTest {
    /**
     * JUnit applies this rule around each test, and every request below goes through it, including
     * the reads that check balances after the UI acts.
     */
    @get:Rule val rule = StandInServerRule()

    /** Signs in with an emergency fund holding ₦10,000 towards a ₦500,000 target; opens its screen. */
    private fun openFund(): EmergencyFundPlanDetailsActivity {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // The token is taken once, after sign-in, and passed to each request so they act as the
        // signed-up user.
        val token = TokenManager.accessToken
        // Amounts in kobo, as the app sends them: a ₦500,000 target, ₦20,000 a month, then ₦10,000 paid in.
        val fund = JsonParser.parseString(rule.post("api/v2/plans/emergency/", "monthly_expense=0&monthly_salary=0" +
            "&target_amount=50000000&periodic_amount=2000000&frequency=monthly&is_interest_enabled=true" +
            "&is_automated=false&default_card=false", token)).asJsonObject.getAsJsonObject("data")
        // The reference is marked paid before the top-up that quotes it; 1000000 kobo is the
        // ₦10,000 that the screen is later awaited to show.
        rule.server.markPaid("ref-ef")
        rule.post("api/v2/plans/${fund.get("id").asString}/topup/", "amount=1000000&payment_reference=ref-ef", token)

        // The activity is built only after the fund and its top-up exist, so its first load can
        // include them; setup() runs it through to resumed.
        val activity = Robolectric.buildActivity(EmergencyFundPlanDetailsActivity::class.java).setup().get()
        // Seeing "10,000" anywhere under the content view shows that the fund's data has arrived.
        idleUntil { texts(activity.findViewById(android.R.id.content)).contains("10,000") }
        return activity
    }

    /**
     * The balance is compared as a string, so the two-decimal format, as in "1500000.00", is part
     * of what the tests assert.
     */
    private fun fundBalance() = JsonParser.parseString(rule.get("api/v2/plans/emergency", TokenManager.accessToken))
        .asJsonObject.getAsJsonObject("data").get("available_balance").asString

    /**
     * Returns the fragment that the navigation host in the details container shows now, or null
     * before it attaches, so idleUntil can poll this without throwing.
     */
    private fun shown(activity: EmergencyFundPlanDetailsActivity): Fragment? = activity.supportFragmentManager
        .findFragmentById(R.id.emergency_fund_plan_details_container)?.childFragmentManager?.primaryNavigationFragment

    /** Opens the fund's screen, then the graph's expenses question (nothing in the app leads there). */
    private fun openAmountQuestion(): EmergencyFundPlanDetailsActivity {
        val activity = openFund()
        // Jumps straight to the destination by its id.
        activity.findNavController(R.id.emergency_fund_plan_details_container).navigate(R.id.emergencyFundAmountFragment)
        // Waits for the view too, because answer calls requireView on the shown fragment.
        idleUntil("the expenses question") { shown(activity) is EmergencyFundAmountFragment && shown(activity)!!.view != null }
        return activity
    }

    private fun answer(activity: EmergencyFundPlanDetailsActivity, amount: String) {
        // A question must be showing, or the !! throws.
        val question = shown(activity)!!.requireView()
        question.findViewById<EditText>(R.id.amount_text_field).setText(amount)
        tap(question.findViewById(R.id.continue_button))
    }

    /** ₦50,000 of expenses and ₦200,000 of income: ₦5,000 a week reaches five months of expenses in 50 weeks; paid from the stash. */
    @Test
    fun aRecommendedPlanFromExpensesAndIncome() {
        val activity = openAmountQuestion()
        val token = TokenManager.accessToken
        // Takes the first stash in the list as the one the payment sheet will draw on.
        val stash = JsonParser.parseString(rule.get("api/v2/stash", token)).asJsonObject.getAsJsonArray("data")[0].asJsonObject.get("id").asString
        rule.server.markPaid("trf-1")
        // 5000000 kobo puts ₦50,000 in the stash, which is the "₦50,000.00" the sheet's stash
        // option is awaited to end with.
        rule.post("api/v2/plans/$stash/topup/", "amount=5000000&payment_reference=trf-1", token)

        answer(activity, "50000")
        idleUntil("the income question") { shown(activity)?.view?.let { texts(it).contains("How much money do you make monthly?") } == true }
        // Income is asked only after expenses were accepted, which the wait above confirms.
        answer(activity, "200000")
        idleUntil("the weekly choices") {
            shown(activity) is EmergencyFundChoiceFragment &&
                activity.findViewById<RecyclerView>(R.id.choice_list)?.let { it.childCount > 0 } == true
        }
        val choices = activity.findViewById<RecyclerView>(R.id.choice_list)
        // Five months of ₦50,000 expenses is ₦250,000, and ₦5,000 × 50 weeks = ₦250,000.
        assertEquals(listOf("₦5,000/week", "₦250,000 in 50 weeks at 10.00% p.a."), texts(choices))
        tap(choices.getChildAt(0))

        idleUntil("the summary") { shown(activity) is EmergencyFundSummaryFragment && texts(shown(activity)!!.view).contains("10.00% p.a.") }
        val summary = shown(activity)!!
        assertTrue(texts(summary.view).toString(), texts(summary.view).containsAll(listOf("₦250,000", "₦5,000", "Weekly")))
        // Tapping create opens the payment sheet as a child of the summary under a known tag, so
        // the sheet is looked up by that tag once its view exists.
        tap(summary.requireView().findViewById(R.id.createButton))
        idleUntil { summary.childFragmentManager.findFragmentByTag("CreatePlanPaymentDialogFragment")?.view != null }
        val sheet = summary.childFragmentManager.findFragmentByTag("CreatePlanPaymentDialogFragment") as DialogFragment
        // The stash is offered once the sheet has its balance (a balance kept from before the top-up hides it).
        val stashOption = sheet.requireView().findViewById<TextView>(R.id.stash)
        idleUntil("the stash with its balance") { stashOption.isShown && stashOption.text.endsWith("₦50,000.00") }
        tap(stashOption)
        // The add-money button is enabled only after the fee has loaded, so tapping earlier could
        // do nothing.
        idleUntil("the fee") { sheet.requireView().findViewById<View>(R.id.add_money).isEnabled }
        tap(sheet.requireView().findViewById(R.id.add_money))

        // Peeking leaves the started intent in place for the assertion that follows, which
        // consumes it.
        idleUntil("the success screen") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(PlanCreationSuccessActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val fund = JsonParser.parseString(rule.get("api/v2/plans/emergency", token)).asJsonObject.getAsJsonObject("data")
        // The goal is ₦250,000 in kobo.
        assertEquals("25000000", fund.get("goal_amount").asString)
        assertEquals("Weekly", fund.getAsJsonObject("frequency").get("name").asString)
        // ₦10,000 from openFund plus the first ₦5,000 weekly saving gives ₦15,000, which is
        // 1500000 kobo.
        assertEquals("1500000.00", fundBalance())
    }

    @Test
    fun expensesBelowTenThousandAreRefused() {
        val activity = openAmountQuestion()
        // ₦5,000 is below the ₦10,000 minimum, so the same question stays on screen with the
        // error.
        answer(activity, "5000")
        val question = shown(activity)!!
        assertEquals("Minimum of ₦10,000.00 is required",
            question.requireView().findViewById<TextInputLayout>(R.id.amount_layout).error.toString())
        assertTrue(texts(question.view).contains("How much do you spend on expenses monthly?"))
    }

    /** The plan screen with its Details and Transactions tabs: the ₦10,000 top-up under Transactions. */
    @Test
    fun thePlanScreenWithItsTabs() {
        val activity = openFund()
        // The landing screen with the tabs is reached by navigating directly, not by tapping
        // through.
        activity.findNavController(R.id.emergency_fund_plan_details_container).navigate(R.id.emergencyFundPlanLandingFragment)
        idleUntil("the tabs") { activity.findViewById<TabLayout>(R.id.tab_layout)?.tabCount == 2 }
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("Details", "Transactions"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(1)!!.select()
        idleUntil("the fund's transactions") {
            // Every poll advances the main looper's clock by 16 ms, so work posted with a delay
            // can run while the test waits for the list to fill.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            activity.findViewById<RecyclerView>(R.id.transactions_rv)?.let { it.childCount > 0 } == true
        }
        assertTrue(texts(activity.findViewById(R.id.transactions_rv)).toString(),
            texts(activity.findViewById(R.id.transactions_rv)).contains("Top up"))
    }

    @Test
    fun theFundShowsItsBalanceAndTarget() {
        val screen = openFund().findViewById<View>(android.R.id.content)
        // The target is formatted with a space after the naira sign, unlike the other amounts in
        // these tests.
        assertTrue(texts(screen).toString(), texts(screen).contains("₦ 500,000"))
        // The fund holds the emergency rate the creation summary showed.
        assertTrue(texts(screen).toString(), texts(screen).contains("10.0% p.a. "))
    }

    @Test
    fun aWithdrawalMovesMoneyToTheStash() {
        val activity = openFund()
        // The withdraw menu item opens a dialog first; pressing its negative button is the path
        // that leads to the amount field awaited next.
        shadowOf(activity).clickMenuItem(R.id.withdraw)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idleUntil { activity.findViewById<EditText>(R.id.amountTextField) != null }
        activity.findViewById<EditText>(R.id.amountTextField).setText("4000")
        activity.findViewById<View>(R.id.withdrawButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        // ₦4,000 is 400000 kobo, so the fund drops from 1000000.00 to 600000.00.
        idleUntil { fundBalance() == "600000.00" }
        assertEquals("600000.00", fundBalance())
        val stash = JsonParser.parseString(rule.get("api/v2/stash", TokenManager.accessToken)).asJsonObject
            .getAsJsonArray("data").map { it.asJsonObject }.first { it.get("currency").asString == "NGN" }
        assertEquals("400000.00", stash.get("available_balance").asString)
    }

    /** ₦5,000.11 leaves the fund as 500,011 kobo, though 5000.11 × 100 falls just short of it in a Double. */
    @Test
    fun aWithdrawalWithKoboMovesEveryKobo() {
        val activity = openFund()
        shadowOf(activity).clickMenuItem(R.id.withdraw)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idleUntil { activity.findViewById<EditText>(R.id.amountTextField) != null }
        // 5000.11 is entered to check that the kobo part leaves the fund too.
        activity.findViewById<EditText>(R.id.amountTextField).setText("5000.11")
        activity.findViewById<View>(R.id.withdrawButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        // Any change from the starting balance shows that the withdrawal has been processed, and
        // the exact figure is then asserted separately.
        idleUntil { fundBalance() != "1000000.00" }
        // 1000000 − 500011 = 499989 kobo.
        assertEquals("499989.00", fundBalance())
    }

    /** No monthly expenses were given, so the ₦10,000 counts as no month covered yet. */
    @Test
    fun aFundWithoutExpensesIsOffToAGreatStart() {
        val info = openFund().findViewById<TextView>(R.id.targetInfoText)
        // The info text fills in after load, so it is awaited before being read.
        idleUntil { info.text.isNotEmpty() }
        assertEquals("You're off to a great start. Keep topping up!", info.text.toString())
    }

    @Test
    fun aWithdrawalAboveTheBalanceIsRefused() {
        val activity = openFund()
        shadowOf(activity).clickMenuItem(R.id.withdraw)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idleUntil { activity.findViewById<EditText>(R.id.amountTextField) != null }
        // ₦20,000 is more than the fund's ₦10,000, and the error appears as soon as the text is
        // set, before withdraw is pressed.
        activity.findViewById<EditText>(R.id.amountTextField).setText("20000")
        assertEquals("That's more than what you have in your Stash",
            activity.findViewById<TextInputLayout>(R.id.amountTextInputLayout).error.toString())
    }
}
