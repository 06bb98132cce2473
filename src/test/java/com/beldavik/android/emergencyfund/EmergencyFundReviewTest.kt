/*
 * Tests changing a saved emergency fund from its details screen: setting a new target and saving,
 * following the recommended monthly or weekly plan, and switching automation off in preferences.
 * Every test seeds one fund through the rule's server, opens the activity, and drives the views by
 * id. After the fund() reads show the server's stored plan, the test checks the new kobo amounts,
 * frequency and status. Every change is confirmed through the positive button of an AlertDialog,
 * except the preferences save.
 */
package com.beldavik.android.emergencyfund

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.StandInServerRule
import testing.idleUntil
import testing.texts

/** Reviewing the emergency fund's target, following the recommended saving and its preferences. */
@RunWith(RobolectricTestRunner::class)
class EmergencyFundReviewTest {
    /**
     * Every request and fund() read goes through this rule's server.
     */
    @get:Rule val rule = StandInServerRule()

    /** A ₦500,000 target saved at ₦20,000 a month, set up from ₦80,000 expenses and a ₦200,000 salary; opens its screen. */
    private fun openFund(automated: Boolean = false): EmergencyFundPlanDetailsActivity {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // The amounts are in kobo: 8000000 is ₦80,000 of expenses, 20000000 is a ₦200,000 salary,
        // 50000000 is the target and 2000000 the monthly saving.
        rule.post("api/v2/plans/emergency/", "monthly_expense=8000000&monthly_salary=20000000" +
            "&target_amount=50000000&periodic_amount=2000000&frequency=monthly&is_interest_enabled=true" +
            "&is_automated=$automated&default_card=false", TokenManager.accessToken)
        val activity = Robolectric.buildActivity(EmergencyFundPlanDetailsActivity::class.java).setup().get()
        // Waits for the target text, which shows that the fund has loaded.
        idleUntil { texts(activity.findViewById(android.R.id.content)).contains("₦ 500,000") }
        return activity
    }

    /**
     * Re-fetches on each call, so polling with it sees the server's latest state.
     */
    private fun fund(): JsonObject = JsonParser.parseString(rule.get("api/v2/plans/emergency", TokenManager.accessToken))
        .asJsonObject.getAsJsonObject("data")

    private fun okayOnTheLatestDialog() {
        // Waits until an AlertDialog is actually showing before pressing its positive button; the
        // safe cast lets it poll while no dialog or another kind of dialog is latest.
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun reviewingTheTargetSavesTheNewTargetAndSaving() {
        val activity = openFund()
        activity.findViewById<View>(R.id.reviewButton).performClick()
        idleUntil { activity.findViewById<EditText>(R.id.amount_input_0) != null }
        // Naira entered here is stored in kobo: ₦600,000 becomes 60000000 and ₦30,000 becomes
        // 3000000.
        activity.findViewById<EditText>(R.id.amount_input_0).setText("600000")
        activity.findViewById<EditText>(R.id.amount_input_1).setText("30000")
        activity.findViewById<View>(R.id.update_target_btn).performClick()

        okayOnTheLatestDialog()
        idleUntil { fund().get("goal_amount").asString == "60000000" }
        assertEquals("60000000", fund().get("goal_amount").asString)
        // The saving amount is compared as a number, since its string form is not checked here.
        assertEquals(3_000_000.0, fund().get("amount").asDouble, 0.0)
    }

    @Test
    fun followingTheRecommendationSavesTheRecommendedPlan() {
        val activity = openFund()
        activity.findViewById<View>(R.id.recommended_btn).performClick()
        idleUntil { activity.findViewById<View>(R.id.chip2) != null }
        // Earning ₦200,000 and spending ₦80,000 a month, while saving only ₦20,000 a month.
        assertEquals(listOf("₦200,000", "₦80,000"), texts(activity.findViewById(R.id.chip2)) + texts(activity.findViewById(R.id.expense_chip1)))
        // Both chips are selected before continuing, so the recommendation uses that income and
        // expense.
        activity.findViewById<View>(R.id.chip2).performClick()
        activity.findViewById<View>(R.id.expense_chip1).performClick()
        activity.findViewById<View>(R.id.continue_button).performClick()
        idleUntil { activity.findViewById<View>(R.id.choose_monthly_plan) != null }
        activity.findViewById<View>(R.id.choose_monthly_plan).performClick()

        okayOnTheLatestDialog()
        // Five months of expenses as the target, a fifth of the salary each month.
        idleUntil { fund().get("goal_amount").asString == "40000000" }
        assertEquals("40000000", fund().get("goal_amount").asString)
        assertEquals("4000000", fund().get("amount").asString)
    }

    @Test
    fun followingTheWeeklyRecommendationSavesAWeeklyPlan() {
        val activity = openFund()
        activity.findViewById<View>(R.id.recommended_btn).performClick()
        idleUntil { activity.findViewById<View>(R.id.chip2) != null }
        activity.findViewById<View>(R.id.chip2).performClick()
        activity.findViewById<View>(R.id.expense_chip1).performClick()
        activity.findViewById<View>(R.id.continue_button).performClick()
        idleUntil { activity.findViewById<View>(R.id.choose_weekly_plan) != null }
        activity.findViewById<View>(R.id.choose_weekly_plan).performClick()

        okayOnTheLatestDialog()
        // A quarter of the monthly fifth of the salary, saved each week.
        idleUntil { fund().get("amount").asString == "1000000" }
        assertEquals("Weekly", fund().getAsJsonObject("frequency").get("name").asString)
    }

    @Test
    fun switchingTheAutomationOffInPreferencesIsSaved() {
        // The fund starts automated so that turning the switch off is a real change.
        val activity = openFund(automated = true)
        shadowOf(activity).clickMenuItem(R.id.editPlan)
        idleUntil { activity.findViewById<View>(R.id.save_button) != null }
        // Nothing changed yet: saving is refused.
        activity.findViewById<View>(R.id.save_button).performClick()
        idleUntil { activity.findViewById<View>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals("You’ve not made any changes.", texts(activity.findViewById(com.google.android.material.R.id.snackbar_text)).single())

        assertEquals(listOf("Automation"), texts(activity.findViewById(R.id.status_switch)))
        // A single click turns automation off, and the server then reports the plan as Paused.
        activity.findViewById<View>(R.id.status_switch).performClick()
        activity.findViewById<View>(R.id.save_button).performClick()
        idleUntil { fund().getAsJsonObject("status").get("value").asString == "Paused" }
        assertEquals("Paused", fund().getAsJsonObject("status").get("value").asString)
    }
}
