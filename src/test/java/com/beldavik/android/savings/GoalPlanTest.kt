package com.beldavik.android.savings

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.savings.createplan.CreatePlanActivity
import com.beldavik.android.savings.createplan.CreatePlanGoalTargetFragment
import com.beldavik.android.savings.createplan.CreatePlanMaturityDateFragment
import com.beldavik.android.savings.createplan.CreatePlanReviewFragment
import com.beldavik.android.savings.createplan.CreatePlanSavingsAmountFragment
import com.beldavik.android.savings.createplan.GoalsActivity
import com.beldavik.android.savings.createplan.PlanCreationSuccessActivity
import com.google.android.material.textfield.TextInputLayout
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
import testing.StandInServerRule
import testing.idleUntil
import testing.texts

/** A07-2: a goal-based plan, from the goal list through the create-plan steps with the goal's target. */
@RunWith(RobolectricTestRunner::class)
class GoalPlanTest {
    @get:Rule val rule = StandInServerRule()

    private fun data(body: String) = JsonParser.parseString(body).asJsonObject.get("data")

    private fun shown(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.create_plan_container)?.childFragmentManager?.primaryNavigationFragment

    private fun click(root: View, id: Int) = root.findViewById<View>(id).performClick()

    /** Signs up with ₦20,000 in the stash, picks Vacation on the goal list and names the plan "Lagos trip": the target step shows. */
    private fun pickVacation(): FragmentActivity {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        val stash = data(rule.get("api/v2/stash", token)).asJsonArray[0].asJsonObject.get("id").asString
        rule.server.markPaid("trf-1")
        rule.post("api/v2/plans/$stash/topup/", "amount=2000000&payment_reference=trf-1", token)
        val goals = Robolectric.buildActivity(GoalsActivity::class.java).setup().get()
        click(goals.binding.root, R.id.vacation_option)
        val intent = shadowOf(goals).nextStartedActivity
        assertEquals(CreatePlanActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(CreatePlanActivity::class.java, intent).setup().get()
        idleUntil { shown(activity)?.view != null }
        val page = shown(activity)!!.requireView()
        page.findViewById<TextView>(R.id.name_input).text = "Lagos trip"
        click(page, R.id.continue_button)
        idleUntil { shown(activity) is CreatePlanGoalTargetFragment && shown(activity)!!.view != null }
        assertTrue(texts(shown(activity)!!.requireView()).contains("Set a target for this vacation goal"))
        return activity
    }

    private fun plans(): List<JsonObject> =
        data(rule.get("api/v2/plans/regular", TokenManager.accessToken)).asJsonArray.map { it.asJsonObject }

    @Test
    fun createAVacationGoalPlan() {
        val activity = pickVacation()
        // Target ₦500,000
        var page = shown(activity)!!.requireView()
        page.findViewById<TextView>(R.id.amount_input).text = "500000"
        click(page, R.id.continue_button)
        idleUntil { shown(activity) is CreatePlanSavingsAmountFragment && shown(activity)!!.view != null }
        // ₦10,000 once, maturing in 6 months, paid from the stash
        page = shown(activity)!!.requireView()
        click(page, R.id.chip2)
        click(page, R.id.onetime)
        click(page, R.id.continue_button)
        idleUntil { shown(activity) is CreatePlanMaturityDateFragment && shown(activity)!!.view != null }
        page = shown(activity)!!.requireView()
        click(page, R.id.chip2)
        idleUntil { page.findViewById<TextView>(R.id.interest_rate).text.isNotEmpty() }
        click(page, R.id.continue_button)
        idleUntil { shown(activity) is CreatePlanReviewFragment && shown(activity)!!.view != null }
        val review = shown(activity)!!
        click(review.requireView(), R.id.continue_button)
        idleUntil { review.childFragmentManager.findFragmentByTag("CreatePlanPaymentDialogFragment")?.view != null }
        val sheet = review.childFragmentManager.findFragmentByTag("CreatePlanPaymentDialogFragment") as DialogFragment
        click(sheet.requireView(), R.id.stash)
        idleUntil { texts(sheet.requireView()).any { it.endsWith("₦20,000.00") } }
        click(sheet.requireView(), R.id.add_money)

        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(PlanCreationSuccessActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val plan = plans().single()
        assertEquals("Lagos trip", plan.get("name").asString)
        assertTrue(plan.get("is_a_goal").asBoolean)
        assertEquals("50000000", plan.get("goal_amount").asString)
        assertEquals("1000000.00", plan.get("available_balance").asString)
    }

    @Test
    fun aTargetBelowHundredNairaIsRejected() {
        val activity = pickVacation()
        val page = shown(activity)!!.requireView()
        page.findViewById<TextView>(R.id.amount_input).text = "99"
        click(page, R.id.continue_button)
        assertEquals("Your goal amount is too low", page.findViewById<TextInputLayout>(R.id.amount_layout).error)
        assertTrue(shown(activity) is CreatePlanGoalTargetFragment)
    }
}
