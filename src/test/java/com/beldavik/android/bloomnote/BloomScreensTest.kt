package com.beldavik.android.bloomnote

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.beldavik.android.data.models.TokenManager
import androidx.core.os.bundleOf
import com.beldavik.android.bloomnote.details.BloomNotePlanDetailsActivity
import com.beldavik.android.bloomnote.details.BloomNoteTransactionsFragment
import com.beldavik.android.bloomnote.details.BloomNoteInterestCalculatorBottomSheetFragment
import com.beldavik.android.savings.details.EarningProjectionAmountDialogFragment
import com.beldavik.android.savings.details.EarningsLandingFragment
import com.beldavik.android.savings.createRentPlan
import com.google.android.material.textfield.TextInputLayout
import testing.composeTexts
import testing.composeClick
import com.beldavik.android.portfolio.PortfolioActivity
import com.beldavik.android.portfolio.SpiritAnimalActivity
import com.beldavik.android.earnings.EarningsBreakdownActivity
import app.util.AppHelper
import java.time.LocalDate
import com.beldavik.android.savings.openRentPlan
import com.beldavik.android.savings.statement.DateRangeFragment
import org.robolectric.shadows.ShadowToast
import stubs.server.SavingsEndpoints
import java.text.SimpleDateFormat
import java.util.Calendar
import com.beldavik.android.savings.withdrawal.PlanWithdrawActivity
import com.beldavik.android.savings.withdrawal.WithdrawalAmountFragment
import com.beldavik.android.savings.withdrawal.WithdrawalAutomationFragment
import com.beldavik.android.savings.withdrawal.WithdrawalDateFragment
import com.google.gson.JsonParser
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import testing.texts
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.user.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.StandInServerRule
import testing.idleUntil
import testing.startedActivities
import testing.tap

/** The Bloom area's screens: the tier welcome, a note's calculator and transactions, earnings, statements. */
@RunWith(RobolectricTestRunner::class)
class BloomScreensTest {
    /**
     * JUnit builds a new instance of the class, and so of this rule, for each test.
     */
    @get:Rule val rule = StandInServerRule()

    /** The tier welcome greets the user, names their tier with its benefits, and continues home. */
    @Test
    fun tierWelcome() {
        // The greeting below carries this user's name, so the account must be signed in before the
        // activity is built.
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val activity = Robolectric.buildActivity(TierOnboardingActivity::class.java).setup().get()
        // Both texts fill in only after loading, and the assertions would race the load without
        // these waits.
        idleUntil("tier shown") { activity.findViewById<TextView>(R.id.title_text).text.isNotEmpty() }
        idleUntil("greeting shown") { activity.findViewById<TextView>(R.id.greeting_text).text.isNotEmpty() }

        assertEquals("Hey Ada,", activity.findViewById<TextView>(R.id.greeting_text).text.toString())
        assertEquals("Welcome to Starter.", activity.findViewById<TextView>(R.id.title_text).text.toString())
        assertEquals("Sign up", activity.findViewById<TextView>(R.id.subtitle_text).text.toString())
        // The two limits share one text view, separated by a blank line.
        assertEquals("Daily deposit limit: N50,000\n\nMaximum balance: N300,000", activity.findViewById<TextView>(R.id.bullets_text).text.toString())

        tap(activity.findViewById(R.id.continue_button))
        // Continue must start Home and also finish the welcome screen.
        assertEquals(HomeActivity::class.java.name, startedActivities().last().component?.className)
        assertTrue(activity.isFinishing)
    }

    /** The view of the step T, shown in the nav host [container] of [activity]. */
    private inline fun <reified T : DialogFragment> step(activity: FragmentActivity, container: Int): View {
        // The nav host must already be attached at container, or !! throws; the steps live in its
        // child fragment manager, not in the activity's.
        val host = activity.supportFragmentManager.findFragmentById(container)!!
        // Waits for a fragment of type T whose view exists, because navigation to a step is
        // committed asynchronously.
        idleUntil("${T::class.simpleName} shown") { host.childFragmentManager.fragments.any { it is T && it.view != null } }
        // single() fails if two instances of T are present.
        return host.childFragmentManager.fragments.filterIsInstance<T>().single().requireView()
    }

    /** On the plan's own withdrawal screen, withdraw ₦5,000 of its ₦15,000; the server's plan then holds ₦10,000. */
    @Test
    fun withdrawFromAPlanOnItsOwnScreen() {
        // createRentPlan gives a ₦15,000 plan, as the balance checks show; plan is used as its id
        // in the extra and in the URL below.
        val plan = createRentPlan(rule)
        val intent = Intent(RuntimeEnvironment.getApplication(), PlanWithdrawActivity::class.java).putExtra("planID", plan)
        val activity = Robolectric.buildActivity(PlanWithdrawActivity::class.java, intent).setup().get()

        val amount = step<WithdrawalAmountFragment>(activity, R.id.plan_withdraw_container)
        // Waits for the loaded ₦15,000 balance before typing the amount.
        idleUntil("the plan's balance") { texts(amount).any { it.contains("15,000") } }
        amount.findViewById<EditText>(R.id.amount_input).setText("5000")
        tap(amount.findViewById(R.id.withdrawal_form_button))

        val date = step<WithdrawalDateFragment>(activity, R.id.plan_withdraw_container)
        idleUntil("the date step") { texts(date).contains("CONTINUE") }
        // Tapping chip0 picks a date; the rate for it then appears as text ending in % p.a.
        tap(date.findViewById(R.id.chip0))
        idleUntil("the rate") { texts(date).any { it.endsWith("% p.a.") } }
        tap(date.findViewById(R.id.withdrawal_form_button))
        // Continuing from the date step raises a confirmation AlertDialog; its positive button
        // accepts it and moves on to the automation step.
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))

        val automation = step<WithdrawalAutomationFragment>(activity, R.id.plan_withdraw_container)
        // Answering yes turns the button into MAKE WITHDRAWAL, the final submit.
        tap(automation.findViewById(R.id.yes_selector))
        assertEquals("MAKE WITHDRAWAL", automation.findViewById<TextView>(R.id.withdrawal_form_button).text.toString())
        tap(automation.findViewById(R.id.withdrawal_form_button))
        // The success dialog is a plain dialog, so its texts are read from its window's decor
        // view.
        idleUntil("the success dialog") { texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Withdrawal Successful") }

        // Reads the plan back from the server with the signed-in token, so the check is on stored
        // state rather than on the screen.
        val saved = JsonParser.parseString(rule.get("api/v2/plans/regular/$plan", TokenManager.accessToken)).asJsonObject.getAsJsonObject("data")
        // ₦15,000 minus ₦5,000 leaves ₦10,000, stored in hundredths as 1000000; the zero delta
        // demands an exact match.
        assertEquals(1000000.0, saved.get("available_balance").asDouble, 0.0)
    }

    /** On a plan's statement range screen, choose the last 7 days and submit; the server then holds that request. */
    @Test
    fun requestAStatementForADateRange() {
        // Only the activity showing the new rent plan is needed here; the plan itself is ignored.
        val (activity, _) = openRentPlan(rule)
        val screen = DateRangeFragment()
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val view = screen.requireView()

        // Submitting with no range chosen must show a toast and send nothing; the empty request
        // list proves no statement was asked for.
        tap(view.findViewById(R.id.submit_button))
        assertEquals("Error, date range not selected", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), SavingsEndpoints.requestsOf(rule.server, "ada@example.com"))

        tap(view.findViewById(R.id.last_week_option))
        tap(view.findViewById(R.id.submit_button))
        // The dialog may not exist yet, hence the safe call; the wait ends only once the dialog
        // shows the e-mail notice.
        idleUntil("the e-mail notice") { ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView).contains("Check your email") } == true }

        // The expected range comes from the device clock: seven days before today through today,
        // each as yyyy-MM-dd.
        val format = SimpleDateFormat("yyyy-MM-dd")
        val today = Calendar.getInstance()
        val weekAgo = Calendar.getInstance().apply { add(Calendar.DATE, -7) }
        // For a today of the 15th, the record reads the 8th..15th; the plan's name, Rent, is part
        // of the record.
        assertEquals(listOf("statement: Rent ${format.format(weekAgo.time)}..${format.format(today.time)}"),
            SavingsEndpoints.requestsOf(rule.server, "ada@example.com"))
    }

    /** A plan's earnings landing, opened with the plan as its earnings button does, shows the summary of its ₦15,000 at 10% a year. */
    @Test
    fun aPlansEarningsSummary() {
        val (activity, plan) = openRentPlan(rule)
        // The landing takes its plan from the planID argument.
        val landing = EarningsLandingFragment().apply { arguments = bundleOf("planID" to plan) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, landing).commitNow()
        val view = landing.requireView()
        // The rate text stays empty until the summary loads; the safe calls also cover a view that
        // is not found yet.
        idleUntil("the summary") { view.findViewById<TextView>(R.id.interest_rate_text)?.text?.isNotEmpty() == true }

        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.active_plan).visibility)
        assertEquals("monthly, at 10% p.a.", view.findViewById<TextView>(R.id.interest_rate_text).text.toString())
        assertEquals("You can earn more! See how", view.findViewById<TextView>(R.id.change_hint).text.toString())
        assertEquals("By saving an additional", view.findViewById<TextView>(R.id.invest_prompt).text.toString())
        // ₦15,000 × 10% ÷ 12 months = ₦125 a month, the figure in the sentence.
        assertEquals("You're earning about \u20A6125 monthly on your \u20A615,000 deposit.", view.findViewById<TextView>(R.id.earnings_text).text.toString())
    }

    /** A plan's daily earnings breakdown lists today's interest on its ₦15,000 at 10% a year. */
    @Test
    fun aPlansDailyEarningsBreakdown() {
        val plan = createRentPlan(rule)
        val intent = Intent(RuntimeEnvironment.getApplication(), EarningsBreakdownActivity::class.java).putExtra("planID", plan)
        val activity = Robolectric.buildActivity(EarningsBreakdownActivity::class.java, intent).setup().get()
        // The breakdown is drawn with Compose, so its texts come from composeTexts rather than
        // from views; the wait ends when today's ₦ 4.10 appears.
        idleUntil("today's earnings") { composeTexts(activity).contains("\u20A6 4.10") }

        // Today's row is labelled with formatMediumDate of the current date, so the expected label
        // follows the clock.
        assertTrue(composeTexts(activity).containsAll(listOf("Daily earnings", AppHelper.formatMediumDate(LocalDate.now().toString()))))
    }

    /** The portfolio insights show the user's total; "See your spirit animal" opens the year's spirit animal. */
    @Test
    fun portfolioInsightsAndTheSpiritAnimal() {
        // A single ₦15,000 plan gives the portfolio its total of ₦15,000.00.
        createRentPlan(rule)
        val activity = Robolectric.buildActivity(PortfolioActivity::class.java).setup().get()
        idleUntil("the total and the spirit animal link") { composeTexts(activity).containsAll(listOf("\u20A615,000.00", "See your spirit animal")) }
        // The rendered texts serve as the failure message, showing what appeared instead.
        assertTrue(composeTexts(activity).toString(), composeTexts(activity).contains("Portfolio insights"))

        composeClick(activity, "See your spirit animal")
        // The intent started by the click is handed to Robolectric to build the spirit animal
        // screen.
        val spirit = Robolectric.buildActivity(SpiritAnimalActivity::class.java, startedActivities().last()).setup().get()
        idleUntil("the spirit animal") { composeTexts(spirit).contains("Budding Butterfly") }
        // The year in the sentence is the current one.
        assertTrue(composeTexts(spirit).toString(), composeTexts(spirit).containsAll(listOf("Hi Ada,", "You saved like a Budding Butterfly in ${LocalDate.now().year}.")))
    }

    /** A bought ₦50,000 note's transactions tab lists its top-up. */
    @Test
    fun aNotesTransactions() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // Marks ref-1 as paid so the server accepts it as the note's payment reference.
        rule.server.markPaid("ref-1")
        // amount=5000000 is ₦50,000 in hundredths of a naira, bought one time.
        val created = rule.post("api/v2/plans/bloom-notes", "amount=5000000&frequency=one-time&payment_reference=ref-1", TokenManager.accessToken)
        // The new note's id is read from data.id in the server's reply.
        val id = JsonParser.parseString(created).asJsonObject.getAsJsonObject("data").get("id").asString
        val intent = Intent(RuntimeEnvironment.getApplication(), BloomNotePlanDetailsActivity::class.java).putExtra("planID", id)
        val activity = Robolectric.buildActivity(BloomNotePlanDetailsActivity::class.java, intent).setup().get()

        // The transactions tab is attached over the details screen with the same planID.
        val tab = BloomNoteTransactionsFragment().apply { arguments = bundleOf("planID" to id) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // The top-up shows as ₦ 50,000, with a space, among the tab's Compose texts.
        idleUntil("the note's top-up") { composeTexts(activity).contains("\u20A6 50,000") }
        assertTrue(composeTexts(activity).contains("Top up"))
    }

    /** On a ₦50,000 note's interest calculator, enter ₦100,000; the sheet shows the rate of that band. More than the sheet's maximum is refused. */
    @Test
    fun aNotesInterestCalculator() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        rule.server.markPaid("ref-1")
        val created = rule.post("api/v2/plans/bloom-notes", "amount=5000000&frequency=one-time&payment_reference=ref-1", TokenManager.accessToken)
        val id = JsonParser.parseString(created).asJsonObject.getAsJsonObject("data").get("id").asString
        val intent = Intent(RuntimeEnvironment.getApplication(), BloomNotePlanDetailsActivity::class.java).putExtra("planID", id)
        val activity = Robolectric.buildActivity(BloomNotePlanDetailsActivity::class.java, intent).setup().get()
        // The sheet is shown from the fragment in plan_details_container, so it lives in that
        // fragment's child manager.
        val host = activity.supportFragmentManager.findFragmentById(R.id.plan_details_container)!!
        val calculator = BloomNoteInterestCalculatorBottomSheetFragment()
        calculator.show(host.childFragmentManager, null)
        // The label confirms the sheet is inflated, in top-up mode, before the wait for the rates.
        idleUntil("the calculator") { calculator.view?.findViewById<TextView>(R.id.amount_label)?.text?.toString() == "Amount to top up" }
        idleUntil("the rates") { calculator.requireView().findViewById<TextView>(R.id.action_button).text.toString() == "Choose payment method" }
        // Once the rates have loaded, the button can be tapped.
        assertTrue(calculator.requireView().findViewById<View>(R.id.action_button).isEnabled)

        tap(calculator.requireView().findViewById(R.id.edit_amount_button))
        // The amount sheet is a child of the calculator and is looked up through its own find
        // helper.
        idleUntil("the amount sheet") { EarningProjectionAmountDialogFragment.find(calculator.childFragmentManager)?.view != null }
        val sheet = EarningProjectionAmountDialogFragment.find(calculator.childFragmentManager)!!.requireView()
        // An amount over the sheet's maximum keeps the sheet open and puts an error on the input
        // layout.
        sheet.findViewById<EditText>(R.id.amountInput).setText("2000000000")
        tap(sheet.findViewById(R.id.continueButton))
        assertEquals("Enter at most \u20A6100,000,000,000.00", sheet.findViewById<TextInputLayout>(R.id.amountInputLayout).error.toString())

        // Re-entering on the same sheet relies on it staying open after the refusal.
        sheet.findViewById<EditText>(R.id.amountInput).setText("100000")
        tap(sheet.findViewById(R.id.continueButton))
        idleUntil("the rate") { calculator.requireView().findViewById<TextView>(R.id.rate_value).text.isNotEmpty() }
        assertEquals("\u20A6 100,000.00", calculator.requireView().findViewById<TextView>(R.id.amount_input).text.toString())
        // ₦100,000 falls in the band the server rates at 12.00%; the amount is shown back with two
        // decimals.
        assertEquals("12.00%", calculator.requireView().findViewById<TextView>(R.id.rate_value).text.toString())
    }
}
