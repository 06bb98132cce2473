package com.beldavik.android.savings

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.savings.details.PlanDetailsActivity
import com.beldavik.android.savings.withdrawal.KeepMoneyGrowingFragment
import com.beldavik.android.savings.withdrawal.RolloverDetailsDialogFragment
import com.beldavik.android.savings.withdrawal.RolloverFixedSavingsActivity
import com.beldavik.android.savings.withdrawal.RolloverFragment
import com.google.gson.JsonParser
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.StandInServerRule
import testing.idleUntil
import testing.texts
import java.time.LocalDate

/** Rolling a savings plan over to a new maturity date. */
@RunWith(RobolectricTestRunner::class)
class RolloverTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * Reads the payload held under "data" in a JSON reply body.
     */
    private fun data(body: String) = JsonParser.parseString(body).asJsonObject.getAsJsonObject("data")

    /**
     * Fetches the plan through the API with the current access token, so it sees what the server
     * stored rather than what a screen shows. Returns the date string that the tests compare with
     * LocalDate.toString().
     */
    private fun maturityOf(plan: String) =
        data(rule.get("api/v2/plans/regular/$plan", TokenManager.accessToken)).get("withdrawal_date").asString

    /**
     * The maturity goes in as LocalDate.toString(), the same yyyy-MM-dd form as openRentPlan's
     * default.
     */
    private fun openPlan(maturity: LocalDate) = openRentPlan(rule, maturity.toString())

    /** The fixed-savings rollover screen for the plan, opened once its screen has shown it; picks [date] and confirms. */
    private fun rollOverFixedSavings(plan: String, date: LocalDate): RolloverFixedSavingsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), RolloverFixedSavingsActivity::class.java).putExtra("planID", plan)
        val activity = Robolectric.buildActivity(RolloverFixedSavingsActivity::class.java, intent).setup().get()
        // Waits for the loaded plan's amount before the rate is read below.
        idleUntil { activity.binding.amountText.text.contains("5,000.00") }
        // The plan's own rate, then the rate for the new date (200 days: 9%).
        assertEquals("10%", activity.binding.interestText.text.toString())
        activity.binding.dateLayout.performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("withdrawalDateDialog") != null }
        val picker = activity.supportFragmentManager.findFragmentByTag("withdrawalDateDialog") as DatePickerDialog
        // The picker takes zero-based months, hence monthValue - 1: a date in March is passed as
        // month 2.
        picker.onDateSetListener.onDateSet(picker, date.year, date.monthValue - 1, date.dayOfMonth)
        // The rate for the new date is written with a trailing space, which tells it apart from
        // the plan's "10%" shown first. Waiting on that keeps the assertion from running before
        // the new rate arrives.
        idleUntil { activity.binding.interestText.text.endsWith("% ") }
        assertEquals("9% ", activity.binding.interestText.text.toString())
        // Rollover asks for confirmation, and the positive button sends the request. The helper
        // returns without waiting, so each caller waits for its own outcome.
        activity.binding.rolloverButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return activity
    }

    /** A matured plan gets a new maturity date picked on the fixed-savings rollover screen. */
    @Test
    fun rollOverAMaturedFixedSavingsPlan() {
        // Matured three days ago, so the server accepts the rollover.
        val (_, plan) = openPlan(LocalDate.now().minusDays(3))
        val date = LocalDate.now().plusDays(200)
        val activity = rollOverFixedSavings(plan, date)
        // The screen finishes itself on success; the toast and the stored date are checked after
        // that.
        idleUntil { activity.isFinishing }
        assertEquals("Your plan has been rolled over.", ShadowToast.getTextOfLatestToast())
        assertEquals(date.toString(), maturityOf(plan))
    }

    /** A plan that has not matured is refused: the server's reason shows and the date stays. */
    @Test
    fun aPlanNotYetMaturedIsNotRolledOver() {
        // Thirty days from now, so the plan has not matured and the request is expected to fail.
        val maturity = LocalDate.now().plusDays(30)
        val (_, plan) = openPlan(maturity)
        rollOverFixedSavings(plan, LocalDate.now().plusDays(200))
        // Waits for the server's message rather than for the screen to finish.
        idleUntil { ShadowToast.getTextOfLatestToast() == "This plan has not matured yet." }
        assertEquals(maturity.toString(), maturityOf(plan))
    }

    /** From the matured plan's "keep money growing" card, roll over for a year. */
    @Test
    fun keepMoneyGrowingByRollingOver() {
        val (activity, plan) = openPlan(LocalDate.now().minusDays(3))
        // The plan screen hosts its flow in this container, so the card's fragments live in its
        // child fragment manager, not the activity's.
        val host = activity.supportFragmentManager.findFragmentById(R.id.plan_details_container)!!
        activity.findViewById<View>(R.id.cv_keep_money_growing).performClick()
        // A fragment counts as shown only once its view exists, so the click below has a view to
        // find.
        idleUntil { host.childFragmentManager.fragments.any { it is KeepMoneyGrowingFragment && it.view != null } }
        host.childFragmentManager.fragments.filterIsInstance<KeepMoneyGrowingFragment>().single()
            .requireView().findViewById<View>(R.id.cv_rollover).performClick()

        idleUntil { host.childFragmentManager.fragments.any { it is RolloverFragment && it.view != null } }
        val rollover = host.childFragmentManager.fragments.filterIsInstance<RolloverFragment>().single()
        // Waits until a rate ending in "% p.a." is on screen before continuing.
        idleUntil { texts(rollover.view).any { it.endsWith("% p.a.") } }
        rollover.requireView().findViewById<View>(R.id.continue_button).performClick()

        // The details dialog is added to the rollover fragment's own child manager under this tag.
        idleUntil { rollover.childFragmentManager.findFragmentByTag("RolloverDetailsDialogFragment")?.view != null }
        val details = rollover.childFragmentManager.findFragmentByTag("RolloverDetailsDialogFragment") as RolloverDetailsDialogFragment
        assertEquals("I agree to the terms and conditions", details.requireView().findViewById<CheckBox>(R.id.termsAndCondition).text.toString())
        // The terms box must be ticked before continue is pressed.
        details.requireView().findViewById<CheckBox>(R.id.termsAndCondition).isChecked = true
        details.requireView().findViewById<View>(R.id.continue_button).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "Your plan has been rolled over." }
        // 365 days from today is the one-year rollover this path books.
        assertEquals(LocalDate.now().plusDays(365).toString(), maturityOf(plan))
        // The dialog is gone, or on its way out, once the rollover completes.
        assertTrue(details.isRemoving || !details.isAdded)
    }
}
