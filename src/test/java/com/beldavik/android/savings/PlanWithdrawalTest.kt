/*
 * Tests withdrawing part of a savings plan to the stash. openWithdrawal opens the "Rent" plan
 * holding ₦15,000 through openRentPlan and taps the withdraw card. step then finds each withdrawal
 * dialog fragment in the plan-details host's child manager once it has a view. The full path goes
 * through the amount, the date with its rate and a confirmation dialog, and then the automation
 * choice, before checking the stored balance. The other test checks the amount field's errors.
 */
package com.beldavik.android.savings

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.savings.details.PlanDetailsActivity
import com.beldavik.android.savings.withdrawal.WithdrawalAmountFragment
import com.beldavik.android.savings.withdrawal.WithdrawalAutomationFragment
import com.beldavik.android.savings.withdrawal.WithdrawalDateFragment
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import testing.StandInServerRule
import testing.idleUntil
import testing.texts

/** Withdrawing from a savings plan to the stash, from the plan screen's withdraw card. */
@RunWith(RobolectricTestRunner::class)
class PlanWithdrawalTest {
    /**
     * A new rule for each test method, so each test starts with a fresh server.
     */
    @get:Rule val rule = StandInServerRule()

    /**
     * Returns the "data" member as a JsonObject, or null if it is absent.
     */
    private fun data(body: String) = JsonParser.parseString(body).asJsonObject.getAsJsonObject("data")

    /** Signs in with a plan "Rent" holding ₦15,000, opens its screen and taps the withdraw card. */
    private fun openWithdrawal(): Triple<PlanDetailsActivity, String, View> {
        val (activity, plan) = openRentPlan(rule)
        activity.findViewById<View>(R.id.cv_withdraw_to_stash).performClick()
        val sheet = step<WithdrawalAmountFragment>(activity)
        // Seeing 15,000 on the sheet shows the plan's balance has loaded before any input.
        idleUntil { texts(sheet).any { it.contains("15,000") } }
        return Triple(activity, plan, sheet)
    }

    /** The view of the withdrawal step T once it shows. */
    private inline fun <reified T : DialogFragment> step(activity: PlanDetailsActivity): View {
        val host = activity.supportFragmentManager.findFragmentById(R.id.plan_details_container)!!
        idleUntil { host.childFragmentManager.fragments.any { it is T && it.view != null } }
        return host.childFragmentManager.fragments.filterIsInstance<T>().single().requireView()
    }

    @Test
    fun withdrawFromAPlan() {
        val (activity, plan, amount) = openWithdrawal()
        // Withdrawing 5000 naira from 15,000 leaves 10,000, which the final check reads in kobo.
        amount.findViewById<EditText>(R.id.amount_input).setText("5000")
        amount.findViewById<View>(R.id.withdrawal_form_button).performClick()

        val date = step<WithdrawalDateFragment>(activity)
        // CONTINUE appearing shows that the date page has loaded.
        idleUntil { texts(date).contains("CONTINUE") }
        // chip0 is the first date option, and a rate ending in "% p.a." appears once it is chosen.
        date.findViewById<View>(R.id.chip0).performClick()
        idleUntil { texts(date).any { it.endsWith("% p.a.") } }
        // This tap opens an AlertDialog on the date page, whose positive button confirms and moves
        // on.
        date.findViewById<View>(R.id.withdrawal_form_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val automation = step<WithdrawalAutomationFragment>(activity)
        // Choosing yes sets the button's label to MAKE WITHDRAWAL, which is checked before the
        // tap.
        automation.findViewById<View>(R.id.yes_selector).performClick()
        assertEquals(listOf("MAKE WITHDRAWAL"), texts(automation.findViewById(R.id.withdrawal_form_button)))
        automation.findViewById<View>(R.id.withdrawal_form_button).performClick()
        // The success message sits in a dialog's window, so its decor view is searched.
        idleUntil { texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Withdrawal Successful") }

        val saved = data(rule.get("api/v2/plans/regular/$plan", TokenManager.accessToken))
        // 1000000.0 kobo is ₦10,000, which is 15,000 minus the 5,000 withdrawn.
        assertEquals(1000000.0, saved.get("available_balance").asDouble, 0.0)
    }

    /** Below the ₦100 minimum the amount is refused; above the balance the button is disabled. */
    @Test
    fun amountChecks() {
        val (_, _, amount) = openWithdrawal()
        val input = amount.findViewById<EditText>(R.id.amount_input)
        val layout = amount.findViewById<TextInputLayout>(R.id.amount_input_layout)
        // 50 is under the ₦100 minimum, and it is refused only when the button is tapped.
        input.setText("50")
        amount.findViewById<View>(R.id.withdrawal_form_button).performClick()
        assertEquals("The amount is below the minimum withdrawal", layout.error.toString())

        // 20000 is more than the 15,000 balance. The error appears as the text changes, without a
        // tap, and the button turns off.
        input.setText("20000")
        assertEquals("That is more than what you have in your plan", layout.error.toString())
        assertFalse(amount.findViewById<View>(R.id.withdrawal_form_button).isEnabled)
    }
}
