/*
 * Walks the plan-type list, PlanSelectionActivity. openFromSavingsOptions funds the naira stash
 * through the API and moves part of it to savings in TransferFromStashActivity. With no savings
 * plan it taps the empty state and captures the intent that starts. Tests build each next screen
 * from a captured intent and check where its buttons lead through
 * shadowOf(...).nextStartedActivity. The other tests build PlanSelectionActivity directly: once
 * after creating an emergency plan, and once as a host for LandingFragment.
 */
package com.beldavik.android.user.plans

import android.view.View
import android.widget.EditText
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.emergencyfund.EmergencyFundCreationFlowActivity
import com.beldavik.android.emergencyfund.EmergencyFundIntroActivity
import com.beldavik.android.stash.transfer.TransferFromStashActivity
import org.json.JSONObject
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
import testing.tap
import com.beldavik.android.mutualfunds.listing.MutualFundTypeSelectionActivity
import com.beldavik.android.savings.topup.TopUpActivity
import com.beldavik.android.user.other.LandingFragment

/** The plan-type list (PlanSelectionActivity), opened from the savings options' add-plan card, and the emergency fund's intro. */
@RunWith(RobolectricTestRunner::class)
class PlanSelectionTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * Sends a GET when no form is given and a POST of the form otherwise, both under api/v2 with
     * the signed-in user's token.
     */
    private fun call(path: String, form: String? = null) =
        if (form == null) rule.get("api/v2/$path", TokenManager.accessToken) else rule.post("api/v2/$path", form, TokenManager.accessToken)

    /** A signed-in user with ₦25,000 in the stash and no plan, moving ₦5,000 to savings: the add-plan card opens the list. */
    private fun openFromSavingsOptions(): PlanSelectionActivity {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // The stash call returns a list of wallets, each with its currency, and first throws if
        // none is NGN, which fails the test at once.
        val wallets = JSONObject(call("stash")).getJSONArray("data")
        val stash = (0 until wallets.length()).map { wallets.getJSONObject(it) }.first { it.getString("currency") == "NGN" }
        rule.server.markPaid("ref-ps-1")
        // An amount of 2500000 is what the transfer screen shows as 25,000, the balance the wait
        // below expects.
        call("plans/${stash.getString("id")}/topup", "amount=2500000&payment_reference=ref-ps-1")

        val transfer = Robolectric.buildActivity(TransferFromStashActivity::class.java).setup().get()
        transfer.findViewById<View>(R.id.second_option).performClick()
        idleUntil("the stash balance") { transfer.findViewById<android.widget.TextView>(R.id.balance_text)?.text?.contains("25,000") == true }
        // 5000 stays within the 25,000 balance the screen has just shown.
        transfer.findViewById<EditText>(R.id.amount_to_withdraw).setText("5000")
        tap(transfer.findViewById(R.id.withdraw_button))
        // With no savings plan to move the money into, the screen shows its empty state, and
        // tapping that starts the plan-type list.
        idleUntil("the empty savings list") { transfer.findViewById<View>(R.id.empty_state)?.isShown == true }
        tap(transfer.findViewById(R.id.empty_state))

        val intent = shadowOf(transfer).nextStartedActivity
        assertEquals(PlanSelectionActivity::class.java.name, intent.component!!.className)
        // Building from the captured intent keeps any extras the transfer screen put on it.
        return Robolectric.buildActivity(PlanSelectionActivity::class.java, intent).setup().get()
    }

    @Test
    fun theEmergencyFundChoiceLeadsThroughItsIntroToTheCreationFlow() {
        val list = openFromSavingsOptions()
        val card = list.findViewById<View>(R.id.card_emergency_fund)
        tap(card)
        // The card's tap starts the intro first, not the creation flow.
        val introIntent = shadowOf(list).nextStartedActivity
        assertEquals(EmergencyFundIntroActivity::class.java.name, introIntent.component!!.className)

        val intro = Robolectric.buildActivity(EmergencyFundIntroActivity::class.java, introIntent).setup().get()
        tap(intro.findViewById(R.id.start_button))
        assertEquals(EmergencyFundCreationFlowActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
        // The intro finishes as it starts the flow, so it is no longer on the back stack behind
        // it.
        assertTrue(intro.isFinishing)
    }

    /** A user who already has an emergency fund is not offered another. */
    @Test
    fun theEmergencyFundIsNotOfferedTwice() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // The emergency plan exists before the list is built, so the list's load can see it and
        // hide the card.
        call("plans/emergency", "monthly_expense=5000000&monthly_salary=20000000&periodic_amount=500000&frequency=monthly")
        val list = Robolectric.buildActivity(PlanSelectionActivity::class.java).setup().get()
        idleUntil("the emergency fund card hidden") { list.findViewById<View>(R.id.card_emergency_fund).visibility == View.GONE }
        // Only the emergency card goes; the create-plan card stays shown for the other plan types.
        assertTrue(list.findViewById<View>(R.id.create_plan).isShown)
    }

    /** Home's older landing buttons (LandingFragment, which nothing opens: hosted here directly): a plan, a mutual fund, a top-up. */
    @Test
    fun theLandingButtonsOpenThePlanListFundsAndTopUp() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val host = Robolectric.buildActivity(PlanSelectionActivity::class.java).setup().get()
        // commitNow attaches the fragment at once over the activity's content, so its buttons can
        // be found on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, LandingFragment()).commitNow()
        val opened = mapOf(R.id.a to PlanSelectionActivity::class.java, R.id.b to MutualFundTypeSelectionActivity::class.java,
            R.id.c to TopUpActivity::class.java)
        // Each button's intent is read right after its tap, so every nextStartedActivity belongs
        // to that button.
        for ((button, screen) in opened) {
            tap(host.findViewById(button))
            assertEquals(screen.name, shadowOf(host).nextStartedActivity.component!!.className)
        }
    }
}
