/*
 * Drives the create-plan flow under Robolectric. Each test goes through start, which signs up,
 * funds the stash with a paid top-up and opens CreatePlanActivity. It then works through the
 * navigation graph's pages, which createPlanStep finds. The main test hands the amount, maturity,
 * review and payment pages to saveTenThousandOnceFromTheStash. It then follows the success
 * screen's security nudge and checks the balances the server reports. The other two tests stay on
 * a single page and check its validation: a blank or already-used name, and an amount lowered
 * below the minimum.
 */
package com.beldavik.android.savings

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.savings.createplan.CreatePlanActivity
import com.beldavik.android.savings.createplan.CreatePlanSavingsAmountFragment
import com.beldavik.android.savings.createplan.PlanCreationSuccessActivity
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule
import testing.idleUntil
import testing.opened
import testing.tap
import testing.texts
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CreatePlanActivityTest {
    /**
     * JUnit makes a new instance of the test class for each test method, so each test starts with
     * a fresh rule and the server it holds. rule.get and rule.post send requests to that server
     * with the token passed in.
     */
    @get:Rule val rule = StandInServerRule()

    /**
     * Parses a response body and returns its "data" member as a JsonElement, and callers pick
     * array or object. If "data" is absent, Gson returns null and the next accessor throws.
     */
    private fun data(body: String) = JsonParser.parseString(body).asJsonObject.get("data")

    /** Signs up, puts ₦20,000 in the naira stash (a paid bank transfer) and opens the create-plan screen. */
    private fun start(): FragmentActivity {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        // Reads the id of the first stash the server lists, because the top-up below is addressed
        // to that stash.
        val stash = data(rule.get("api/v2/stash", token)).asJsonArray[0].asJsonObject.get("id").asString
        // The reference is marked paid before the top-up names it. The amount is in kobo, so
        // 2000000 is the ₦20,000 the payment sheet later waits for.
        rule.server.markPaid("trf-1")
        rule.post("api/v2/plans/$stash/topup/", "amount=2000000&payment_reference=trf-1", token)
        // setup() runs create, start, resume and visible, so the activity's fragments are
        // attached. idleUntil then waits until the first page of the graph has a view.
        val activity = Robolectric.buildActivity(CreatePlanActivity::class.java).setup().get()
        idleUntil { createPlanStep(activity)?.view != null }
        return activity
    }

    /**
     * Reads the user's regular plans back from the server, so assertions check what was stored,
     * not what a screen shows.
     */
    private fun plans(): List<JsonObject> =
        data(rule.get("api/v2/plans/regular", TokenManager.accessToken)).asJsonArray.map { it.asJsonObject }

    @Test
    fun createAPlanPaidFromTheStash() {
        val activity = start()
        // Name
        val page = createPlanStep(activity)!!.requireView()
        // Filling the name and pressing Continue moves the flow to the amount page, which
        // saveTenThousandOnceFromTheStash waits for.
        page.findViewById<TextView>(R.id.name_input).text = "Rent"
        click(page, R.id.continue_button)
        // ₦10,000 once for 6 months: the server's projection is shown; paid from the stash
        assertEquals("9.00% p.a.", saveTenThousandOnceFromTheStash(activity))
        // nextStartedActivity takes the intent the flow started off the queue, and opened turns it
        // into the success screen used below.
        val success = opened<PlanCreationSuccessActivity>(shadowOf(activity).nextStartedActivity)
        // Ada has no security questions yet: the success screen's button leads to the nudge, which says what it asks.
        val secure = success.findViewById<TextView>(R.id.get_started_button)
        // The label is waited for instead of read at once. "SECURE MY PLAN" is what a user without
        // security questions sees, and the nudge below depends on that state.
        idleUntil { secure.text.toString() == "SECURE MY PLAN" }
        tap(secure)
        idleUntil { success.supportFragmentManager.findFragmentByTag("SecurityQuestionIntroDialogFragment")?.view != null }
        val nudge = success.supportFragmentManager.findFragmentByTag("SecurityQuestionIntroDialogFragment")!!
        assertEquals("Set your security questions", nudge.requireView().findViewById<TextView>(R.id.header).text.toString())
        val button = nudge.requireView().findViewById<TextView>(R.id.button)
        assertEquals("Set security questions", button.text.toString())
        tap(button)
        // The test ends at the PIN sheet appearing and goes no further into setting questions.
        idleUntil("the PIN sheet") { nudge.childFragmentManager.findFragmentByTag("PIN Fragment")?.view != null }
        val plan = plans().single()
        assertEquals("Rent", plan.get("name").asString)
        // Both balances are 1000000.00 kobo, which is ₦10,000. The plan gained the amount that the
        // 2000000 kobo stash lost.
        assertEquals("1000000.00", plan.get("available_balance").asString)
        val stash = data(rule.get("api/v2/stash", TokenManager.accessToken)).asJsonArray[0].asJsonObject
        assertEquals("1000000.00", stash.get("available_balance").asString)
    }

    @Test
    fun aNameInUseIsRejected() {
        val activity = start()
        // Creates a "Rent" plan directly through the API, so that typing "rent" later collides
        // with it even though the case differs.
        rule.post("api/v2/plans/regular/", "plan_name=Rent&periodic_amount=500000", TokenManager.accessToken)
        val page = createPlanStep(activity)!!.requireView()
        // A blank name never reaches the server.
        click(page, R.id.continue_button)
        // The error is read without idling, so the blank-name check runs on the device before any
        // request.
        assertEquals("Please enter a name for this plan", page.findViewById<TextInputLayout>(R.id.name_input_layout).error)
        // The server's answer for a name in use is shown, and the flow stays on the name step.
        page.findViewById<TextView>(R.id.name_input).text = "rent"
        click(page, R.id.continue_button)
        // texts gathers strings from the whole window, so the message is found wherever it
        // appears. startsWith allows more text after the sentence.
        idleUntil { texts(activity.window.decorView).any { it.startsWith("You already have a plan with this name.") } }
        // The current page still being the same view instance shows that no navigation happened.
        assertEquals(page, createPlanStep(activity)!!.view)
    }

    /** ₦5,000 typed, then cut to ₦500 (under the ₦2,000 minimum) before "just once" is picked: Continue stays off, so the old ₦5,000 can't go on. */
    @Test
    fun anAmountCutBelowTheMinimumCannotGoOn() {
        val activity = start()
        var page = createPlanStep(activity)!!.requireView()
        page.findViewById<TextView>(R.id.name_input).text = "Rent"
        click(page, R.id.continue_button)
        idleUntil { createPlanStep(activity) is CreatePlanSavingsAmountFragment && createPlanStep(activity)!!.view != null }
        page = createPlanStep(activity)!!.requireView()
        tap(page.findViewById(R.id.chip_custom))
        val amount = page.findViewById<TextView>(R.id.amount_input)
        // Setting 5000 and then 500 sends the field through a valid amount first. The test checks
        // that the later, lower value is the one that counts.
        amount.text = "5000"
        amount.text = "500"
        // The frequencies fade in once an amount chip is picked.
        val once = page.findViewById<View>(R.id.onetime)
        // Each poll advances the main looper by 16 ms, about one frame, so the fade-in progresses
        // until the frequency option is shown.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); once.isShown }
        tap(once)
        // Continue must be off straight after the frequency is picked, because 500 is below the
        // ₦2,000 minimum.
        assertFalse(page.findViewById<View>(R.id.continue_button).isEnabled)
    }
}
