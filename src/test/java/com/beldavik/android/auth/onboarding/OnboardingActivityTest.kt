/*
 * Runs the onboarding screen under Robolectric against the server rule, with an account signed up
 * and logged in before each test. Every test builds the activity with a "firstName" extra. It
 * clicks views through a helper that idles the main looper, so posted work has run before anything
 * is checked. The savings path ends in CreatePlanActivity with the onboarding extras. The Naira
 * fund path presses the button on a sheet two fragment levels down and ends in
 * MutualFundTypeActivity. The back test checks that the landing page ignores back while inner
 * pages return to it.
 */
package com.beldavik.android.auth.onboarding

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.managedportfolio.MutualFundTypeActivity
import com.beldavik.android.savings.createplan.CreatePlanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule
import testing.idleUntil
import testing.texts

@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {
    @get:Rule val rule = StandInServerRule()

    @Before
    fun signIn() {
        // The manifest's INTERNET permission, which Robolectric does not grant by itself (Segment checks it).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        // Each test opens onboarding as this signed-up, logged-in account, so the screen's calls
        // reach the rule's server with a valid session.
        signUpAndLogIn(rule, "ada@example.com", "password123")
    }

    /** The onboarding screen as a new account's Home opens it, with the user's first name. */
    private fun open() = Robolectric.buildActivity(OnboardingActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), OnboardingActivity::class.java).putExtra("firstName", "Ada"))
        .setup().get()

    /**
     * Clicks the view with the given id on this activity. It then drains the main looper so
     * fragment transactions and navigation posted by the click finish before the next lookup;
     * without the idle, findViewById could still see the old page.
     */
    private fun OnboardingActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun buildingSavingsTowardsAGoalOpensPlanCreation() {
        val activity = open()
        assertTrue(texts(activity.findViewById(android.R.id.content)).contains("Welcome Ada! \uD83C\uDF89"))

        // The sports_card check is made between two clicks on the same savings_card id; only the
        // second click is expected to start plan creation.
        activity.click(R.id.savings_card)
        // Saving in a sport circle is offered only when the remote flag turns it on (off by default).
        assertEquals(View.GONE, activity.findViewById<View>(R.id.sports_card).visibility)
        activity.click(R.id.savings_card)

        // nextStartedActivity takes the latest intent the activity started from the shadow's
        // queue; it is null if nothing was started, and the next line would then fail.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CreatePlanActivity::class.java.name, next.component?.className)
        assertTrue(next.getBooleanExtra("onboarding", false))
        assertEquals("onboarding_screen", next.getStringExtra("entryPoint"))
    }

    @Test
    fun investingInNairaFundsExplainsThemThenOpensTheFundTypes() {
        val activity = open()
        activity.click(R.id.investment_card)
        activity.click(R.id.nmf)

        // The sheet sits under the fragments of the primary navigation fragment's children;
        // single() fails the test if no DialogFragment, or more than one, is found there.
        val sheet = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>().single()
        val proceed = sheet.requireView().findViewById<Button>(R.id.continue_btn)
        assertEquals("Invest in Naira mutual funds", proceed.text.toString())
        proceed.performClick()
        // Waits until the sheet is being removed or is detached before the started activity is
        // read.
        idleUntil { sheet.isRemoving || !sheet.isAdded }

        assertEquals(MutualFundTypeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun backIsIgnoredOnTheLandingPageButLeavesTheOthers() {
        val activity = open()
        // On the landing page, back leaves the activity running.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)

        // Going to the page behind whyPeopleLoveCW and pressing its btn_continue returns to the
        // page that holds investment_card, and the activity is still not finishing.
        activity.click(R.id.whyPeopleLoveCW)
        assertTrue(activity.findViewById<View>(R.id.btn_continue) != null)
        activity.click(R.id.btn_continue)

        assertTrue(activity.findViewById<View>(R.id.investment_card) != null)
        assertFalse(activity.isFinishing)
    }
}
