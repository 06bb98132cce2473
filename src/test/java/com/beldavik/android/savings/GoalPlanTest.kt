/*
 * Tests the goal-based route into plan creation. pickVacation funds the stash, starts
 * GoalsActivity and taps the vacation option. It then builds CreatePlanActivity from the intent
 * that tap started and names the plan, so the target page appears. Two tests enter a target and
 * finish through saveTenThousandOnceFromTheStash, then read the created plan back to check
 * goal_amount in kobo. The third stays on the target page to check the ₦100 minimum and when
 * Continue is on.
 */
package com.beldavik.android.savings

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.savings.createplan.CreatePlanActivity
import com.beldavik.android.savings.createplan.CreatePlanGoalTargetFragment
import com.beldavik.android.savings.createplan.GoalsActivity
import com.beldavik.android.savings.createplan.PlanCreationSuccessActivity
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule
import testing.idleUntil
import testing.tap
import testing.texts

/** A goal-based plan, from the goal list through the create-plan steps with the goal's target. */
@RunWith(RobolectricTestRunner::class)
class GoalPlanTest {
    /**
     * A new rule for each test method, so each test starts with a fresh server.
     */
    @get:Rule val rule = StandInServerRule()

    /**
     * Returns the "data" member of a response body, or null if it is absent. Callers choose array
     * or object.
     */
    private fun data(body: String) = JsonParser.parseString(body).asJsonObject.get("data")

    /** Signs up with ₦20,000 in the stash, picks Vacation on the goal list and names the plan "Lagos trip": the target step shows. */
    private fun pickVacation(): FragmentActivity {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        val stash = data(rule.get("api/v2/stash", token)).asJsonArray[0].asJsonObject.get("id").asString
        rule.server.markPaid("trf-1")
        // 2000000 kobo is the ₦20,000 that the payment sheet later waits to see.
        rule.post("api/v2/plans/$stash/topup/", "amount=2000000&payment_reference=trf-1", token)
        val goals = Robolectric.buildActivity(GoalsActivity::class.java).setup().get()
        // binding.root is the screen's root view, so the vacation option is found anywhere in it.
        click(goals.binding.root, R.id.vacation_option)
        // The activity below is built from this intent, so whatever the vacation choice put on it
        // reaches CreatePlanActivity. The assertion on the target page's text confirms it arrived.
        val intent = shadowOf(goals).nextStartedActivity
        assertEquals(CreatePlanActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(CreatePlanActivity::class.java, intent).setup().get()
        idleUntil { createPlanStep(activity)?.view != null }
        val page = createPlanStep(activity)!!.requireView()
        page.findViewById<TextView>(R.id.name_input).text = "Lagos trip"
        click(page, R.id.continue_button)
        // In the goal route, the page after the name is the target page rather than the amount
        // page.
        idleUntil { createPlanStep(activity) is CreatePlanGoalTargetFragment && createPlanStep(activity)!!.view != null }
        assertTrue(texts(createPlanStep(activity)!!.requireView()).contains("Set a target for this vacation goal"))
        return activity
    }

    private fun plans(): List<JsonObject> =
        data(rule.get("api/v2/plans/regular", TokenManager.accessToken)).asJsonArray.map { it.asJsonObject }

    @Test
    fun createAVacationGoalPlan() {
        val activity = pickVacation()
        // Target ₦500,000
        val page = createPlanStep(activity)!!.requireView()
        // 500000 naira, which the server stores as 50000000 kobo, as asserted below.
        page.findViewById<TextView>(R.id.amount_input).text = "500000"
        tap(page.findViewById(R.id.continue_button))
        // ₦10,000 once, maturing in 6 months, paid from the stash
        saveTenThousandOnceFromTheStash(activity)
        // Only the class of the started activity is checked here, not its content.
        assertEquals(PlanCreationSuccessActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val plan = plans().single()
        assertEquals("Lagos trip", plan.get("name").asString)
        // The goal flag and target come from the target page. The balance of 1000000.00 kobo is
        // the ₦10,000 paid from the stash.
        assertTrue(plan.get("is_a_goal").asBoolean)
        assertEquals("50000000", plan.get("goal_amount").asString)
        assertEquals("1000000.00", plan.get("available_balance").asString)
    }

    /** A target with kobo keeps them: ₦500,000.50 is saved as 50000050 kobo, not 50000000. */
    @Test
    fun aTargetWithKoboKeepsItsKobo() {
        val activity = pickVacation()
        val page = createPlanStep(activity)!!.requireView()
        // Typed as a user does: the whole naira first, then the kobo.
        val amount = page.findViewById<TextView>(R.id.amount_input)
        // The two assignments fire two separate text changes, the second adding a decimal part to
        // an amount already entered.
        amount.text = "500000"
        amount.text = "500000.50"
        tap(page.findViewById(R.id.continue_button))
        saveTenThousandOnceFromTheStash(activity)
        // 500000.50 naira × 100 is 50000050 kobo. Dropping the kobo would give 50000000.
        assertEquals("50000050", plans().single().get("goal_amount").asString)
    }

    /** Continue is off on the empty target and stays off below three characters; a longer target under ₦100 is turned down and Continue goes off again. */
    @Test
    fun aTargetBelowHundredNairaIsRejected() {
        val activity = pickVacation()
        val page = createPlanStep(activity)!!.requireView()
        val continueButton = page.findViewById<View>(R.id.continue_button)
        // Continue is checked while the field is empty and again at "99" (two characters), with no
        // tap tried, since the button is off.
        assertFalse(continueButton.isEnabled)
        page.findViewById<TextView>(R.id.amount_input).text = "99"
        assertFalse(continueButton.isEnabled)
        // "99.5" is four characters, so Continue becomes tappable and the ₦100 minimum is checked
        // on the tap.
        page.findViewById<TextView>(R.id.amount_input).text = "99.5"
        tap(continueButton)
        // The error appears without idling, so the minimum is enforced on the device.
        assertEquals("Your goal amount is too low", page.findViewById<TextInputLayout>(R.id.amount_layout).error)
        assertFalse(continueButton.isEnabled)
        // The refused amount caused no navigation: the target page is still current.
        assertTrue(createPlanStep(activity) is CreatePlanGoalTargetFragment)
    }
}
