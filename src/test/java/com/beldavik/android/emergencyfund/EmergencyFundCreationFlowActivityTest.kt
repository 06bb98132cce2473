/*
 * Robolectric tests of the emergency fund creation flow: picking a target and a monthly amount,
 * choosing a day, and paying from the naira stash. start signs Ada up and puts ₦50,000 into her
 * stash before the activity opens. Each step then reads the current screen through shown, which
 * takes the nav host's primary navigation fragment. Results are checked both on screen and in the
 * server's plan and stash JSON.
 */
package com.beldavik.android.emergencyfund

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.emergencyfund.fragments.EmergencyFundSummaryFragment
import com.beldavik.android.savings.createplan.PlanCreationSuccessActivity
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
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

@RunWith(RobolectricTestRunner::class)
class EmergencyFundCreationFlowActivityTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * Returns the reply's "data" element; callers turn it into an array or object as the endpoint
     * needs.
     */
    private fun data(body: String) = JsonParser.parseString(body).asJsonObject.get("data")

    /**
     * The primary navigation fragment is the page on top now, so after navigation this returns the
     * new page.
     */
    private fun shown(activity: FragmentActivity): Fragment? = activity.supportFragmentManager
        .findFragmentById(R.id.emergency_fund_creation_nav_host)?.childFragmentManager?.primaryNavigationFragment

    private fun click(root: View, id: Int) = root.findViewById<View>(id).performClick()

    /** Signs up with ₦50,000 in the naira stash and opens the creation flow on the target screen. */
    private fun start(): FragmentActivity {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        val stash = data(rule.get("api/v2/stash", token)).asJsonArray[0].asJsonObject.get("id").asString
        rule.server.markPaid("trf-1")
        // 5000000 kobo is ₦50,000, sent with the payment reference marked just before.
        rule.post("api/v2/plans/$stash/topup/", "amount=5000000&payment_reference=trf-1", token)
        val activity = Robolectric.buildActivity(EmergencyFundCreationFlowActivity::class.java).setup().get()
        // The first page needs a view before the tests can find its chips.
        idleUntil { shown(activity)?.view != null }
        return activity
    }

    /** Picks a ₦250,000 target and ₦250,000 / 12 a month, then the 15th of each month. */
    private fun chooseTargetAndDay(activity: FragmentActivity) {
        val target = shown(activity)!!
        tap(target.requireView().findViewById(R.id.target_chip2))
        tap(target.requireView().findViewById(R.id.periodic_chip3))
        tap(target.requireView().findViewById(R.id.continue_button))
        idleUntil { target.childFragmentManager.findFragmentByTag("ChooseMonthlyAutomationDialogFragment")?.view != null }
        // The day chooser is found by its tag in the target page's child manager.
        val days = target.childFragmentManager.findFragmentByTag("ChooseMonthlyAutomationDialogFragment")!!.requireView()
        click(days, R.id.chip_15)
        click(days, R.id.done_button)
        // Waiting on both type and view makes sure the summary is laid out before it is read.
        idleUntil { shown(activity) is EmergencyFundSummaryFragment && shown(activity)!!.view != null }
        assertTrue(shown(activity) is EmergencyFundSummaryFragment)
    }

    @Test
    fun createAFundPaidFromTheStash() {
        val activity = start()
        chooseTargetAndDay(activity)
        val summary = shown(activity)!!
        // The rate text is loaded after the summary opens, so the test waits for it before
        // asserting.
        idleUntil { texts(summary.requireView()).contains("10.00% p.a.") }
        assertTrue(texts(summary.requireView()).toString(), texts(summary.requireView()).contains("10.00% p.a."))
        click(summary.requireView(), R.id.createButton)
        idleUntil { summary.childFragmentManager.findFragmentByTag("CreatePlanPaymentDialogFragment")?.view != null }
        val sheet = summary.childFragmentManager.findFragmentByTag("CreatePlanPaymentDialogFragment") as DialogFragment
        click(sheet.requireView(), R.id.stash)
        // The sheet shows the stash balance once the stash is picked; ₦50,000.00 matches the
        // top-up in start.
        idleUntil { texts(sheet.requireView()).any { it.endsWith("₦50,000.00") } }
        click(sheet.requireView(), R.id.add_money)

        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // On failure the message lists the texts of the sheet and the window.
        assertNotNull(texts(sheet.requireView()).toString() + texts(activity.window.decorView), shadowOf(activity).peekNextStartedActivity())
        assertEquals(PlanCreationSuccessActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val fund = data(rule.get("api/v2/plans/emergency", TokenManager.accessToken)).asJsonObject
        // The ₦250,000 target is stored as 25000000 kobo.
        assertEquals("25000000", fund.get("goal_amount").asString)
        val stash = data(rule.get("api/v2/stash", TokenManager.accessToken)).asJsonArray[0].asJsonObject
        // The fund's amount must equal what left the stash: 5000000 minus the stash's remaining
        // balance, within 0.001.
        assertEquals(fund.get("amount").asString.toDouble(), 5000000 - stash.get("available_balance").asString.toDouble(), 0.001)
    }

    @Test
    fun noDayChosenKeepsTheChooserOpen() {
        val activity = start()
        val target = shown(activity)!!
        click(target.requireView(), R.id.target_chip2)
        click(target.requireView(), R.id.periodic_chip3)
        click(target.requireView(), R.id.continue_button)
        idleUntil { target.childFragmentManager.findFragmentByTag("ChooseMonthlyAutomationDialogFragment")?.view != null }
        val days = target.childFragmentManager.findFragmentByTag("ChooseMonthlyAutomationDialogFragment")!!
        click(days.requireView(), R.id.done_button)
        // Idling runs any dismissal Done might post, so the checks below see the settled state.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(days.isAdded)
        // The flow has not moved on: the target page is still the current destination.
        assertEquals(target, shown(activity))
    }

    /** A custom target: the helper texts give the minimums in naira (₦100,000 and ₦5,000); Continue is off on opening and stays off while the target is below ₦100,000 or the monthly amount is missing or below ₦5,000, and opens the day chooser once both are valid. */
    @Test
    fun continueWaitsForAValidTargetAndMonthlyAmount() {
        val activity = start()
        val target = shown(activity)!!
        val page = target.requireView()
        val continueButton = page.findViewById<View>(R.id.continue_button)
        // Continue starts off before any choice is made.
        assertFalse(continueButton.isEnabled)
        tap(page.findViewById(R.id.target_chip_custom))
        assertEquals("Minimum amount: ₦100,000", page.findViewById<TextInputLayout>(R.id.target_amount_input_layout).helperText.toString())
        assertEquals("Minimum amount: ₦5,000", page.findViewById<TextInputLayout>(R.id.periodic_amount_input_layout).helperText.toString())
        assertFalse(continueButton.isEnabled)
        // ₦50,000 is below the ₦100,000 minimum, so Continue stays off.
        page.findViewById<TextView>(R.id.target_amount_input).text = "50000"
        assertFalse(continueButton.isEnabled)
        page.findViewById<TextView>(R.id.target_amount_input).text = "300000"
        // The target is valid now, but no monthly amount has been given yet.
        assertFalse(continueButton.isEnabled)
        tap(page.findViewById(R.id.periodic_chip_custom))
        page.findViewById<TextView>(R.id.periodic_amount_input).text = "4000"
        // ₦4,000 is below the ₦5,000 monthly minimum.
        assertFalse(continueButton.isEnabled)
        page.findViewById<TextView>(R.id.periodic_amount_input).text = "25000"
        // ₦300,000 and ₦25,000 are both valid, so this tap must open the day chooser.
        tap(continueButton)
        idleUntil("the day chooser") { target.childFragmentManager.findFragmentByTag("ChooseMonthlyAutomationDialogFragment")?.view != null }
    }
}
