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
import com.beldavik.android.savings.createplan.CreatePlanMaturityDateFragment
import com.beldavik.android.savings.createplan.CreatePlanReviewFragment
import com.beldavik.android.savings.createplan.CreatePlanSavingsAmountFragment
import com.beldavik.android.savings.createplan.PlanCreationSuccessActivity
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule
import testing.idleUntil
import testing.texts

@RunWith(RobolectricTestRunner::class)
class CreatePlanActivityTest {
    @get:Rule val rule = StandInServerRule()

    private fun data(body: String) = JsonParser.parseString(body).asJsonObject.get("data")

    /** The fragment the create-plan graph shows now. */
    private fun shown(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.create_plan_container)?.childFragmentManager?.primaryNavigationFragment

    private fun click(root: View, id: Int) = root.findViewById<View>(id).performClick()

    /** Signs up, puts ₦20,000 in the naira stash (a paid bank transfer) and opens the create-plan screen. */
    private fun start(): FragmentActivity {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        val stash = data(rule.get("api/v2/stash", token)).asJsonArray[0].asJsonObject.get("id").asString
        rule.server.markPaid("trf-1")
        rule.post("api/v2/plans/$stash/topup/", "amount=2000000&payment_reference=trf-1", token)
        val activity = Robolectric.buildActivity(CreatePlanActivity::class.java).setup().get()
        idleUntil { shown(activity)?.view != null }
        return activity
    }

    private fun plans(): List<JsonObject> =
        data(rule.get("api/v2/plans/regular", TokenManager.accessToken)).asJsonArray.map { it.asJsonObject }

    @Test
    fun createAPlanPaidFromTheStash() {
        val activity = start()
        // Name
        var page = shown(activity)!!.requireView()
        page.findViewById<TextView>(R.id.name_input).text = "Rent"
        click(page, R.id.continue_button)
        idleUntil { shown(activity) is CreatePlanSavingsAmountFragment && shown(activity)!!.view != null }
        // Amount: ₦10,000, just once
        page = shown(activity)!!.requireView()
        click(page, R.id.chip2)
        click(page, R.id.onetime)
        click(page, R.id.continue_button)
        idleUntil { shown(activity) is CreatePlanMaturityDateFragment && shown(activity)!!.view != null }
        // Maturity in 6 months: the server's projection is shown
        page = shown(activity)!!.requireView()
        click(page, R.id.chip2)
        idleUntil { page.findViewById<TextView>(R.id.interest_rate).text.isNotEmpty() }
        assertEquals("9.00% p.a.", page.findViewById<TextView>(R.id.interest_rate).text.toString())
        click(page, R.id.continue_button)
        idleUntil { shown(activity) is CreatePlanReviewFragment && shown(activity)!!.view != null }
        // Review, then pay from the stash
        val review = shown(activity)!!
        click(review.requireView(), R.id.continue_button)
        idleUntil { review.childFragmentManager.findFragmentByTag("CreatePlanPaymentDialogFragment")?.view != null }
        val sheet = review.childFragmentManager.findFragmentByTag("CreatePlanPaymentDialogFragment") as DialogFragment
        click(sheet.requireView(), R.id.stash)
        idleUntil { texts(sheet.requireView()).any { it.endsWith("₦20,000.00") } }
        click(sheet.requireView(), R.id.add_money)

        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertNotNull(texts(sheet.requireView()).toString() + plans(), shadowOf(activity).peekNextStartedActivity())
        assertEquals(PlanCreationSuccessActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val plan = plans().single()
        assertEquals("Rent", plan.get("name").asString)
        assertEquals("1000000.00", plan.get("available_balance").asString)
        val stash = data(rule.get("api/v2/stash", TokenManager.accessToken)).asJsonArray[0].asJsonObject
        assertEquals("1000000.00", stash.get("available_balance").asString)
    }

    @Test
    fun aNameInUseIsRejected() {
        val activity = start()
        rule.post("api/v2/plans/regular/", "plan_name=Rent&periodic_amount=500000", TokenManager.accessToken)
        val page = shown(activity)!!.requireView()
        // A blank name never reaches the server.
        click(page, R.id.continue_button)
        assertEquals("Please enter a name for this plan", page.findViewById<TextInputLayout>(R.id.name_input_layout).error)
        // The server's answer for a name in use is shown, and the flow stays on the name step.
        page.findViewById<TextView>(R.id.name_input).text = "rent"
        click(page, R.id.continue_button)
        idleUntil { texts(activity.window.decorView).any { it.startsWith("You already have a plan with this name.") } }
        assertEquals(page, shown(activity)!!.view)
    }
}
