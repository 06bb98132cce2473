/*
 * Walks the UpdateKycActivity steps, opened from dialogs shown over TierInformationActivity. host
 * signs up, posts a next of kin over the API and builds the tier screen. dialog waits for a dialog
 * fragment with a view and returns the newest one's view. open taps a button, checks that the
 * started intent targets UpdateKycActivity and builds it from that intent. The first-time flow
 * skips past the next of kin and hands the work step to KycActivity, whose result the test feeds
 * back by hand; the review flow stops on the next-of-kin step and goes back.
 */
package com.beldavik.android.user.profile

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.user.HomeActivity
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
import testing.composeClick
import testing.composeTexts
import testing.composeType
import testing.idleUntil
import testing.startedActivities
import testing.tap
import testing.texts

@RunWith(RobolectricTestRunner::class)
class UpdateKycActivityTest {
    @get:Rule val rule = StandInServerRule()

    /** A signed-in user with a next of kin and no verified BVN; the tier screen hosts the dialog that opens the steps. */
    private fun host(): TierInformationActivity {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // The user's id from the server builds the next-of-kin path, so the step is already filled
        // before the screen opens.
        val id = rule.server.userByEmail("ada@example.com")!!["id"]
        rule.post("users/$id/nok", "first_name=Ngozi&last_name=Obi&phone_number=08031234567", TokenManager.accessToken)
        return Robolectric.buildActivity(TierInformationActivity::class.java).setup().get()
    }

    private fun dialog(activity: FragmentActivity): View {
        idleUntil("a dialog shown") { activity.supportFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
        // last picks the most recently added dialog fragment when more than one exists.
        return activity.supportFragmentManager.fragments.last { it is DialogFragment }.requireView()
    }

    /** Taps the dialog's button and opens the screen it starts. */
    private fun open(host: Activity, button: View): UpdateKycActivity {
        tap(button)
        // Reading nextStartedActivity takes the intent off the recorded queue, so each started
        // screen can be read only once.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(UpdateKycActivity::class.java.name, intent.component!!.className)
        // Built from the captured intent so the extras the dialog set reach the new activity.
        return Robolectric.buildActivity(UpdateKycActivity::class.java, intent).setup().get()
    }

    @Test
    fun fillTheBiodataStepByStep() {
        val host = host()
        // finishOnly = true is what the end of this test checks: the screen closes without opening
        // Home.
        UpdateKycActivity.showFillBiodataDialog(host.supportFragmentManager, host, "profile", finishOnly = true)
        val shown = dialog(host)
        assertTrue(texts(shown).contains("Fill your biodata."))
        val activity = open(host, shown.findViewById(R.id.primary_btn))
        idleUntil("the BVN step") { composeTexts(activity).containsAll(listOf("Fill your biodata", "Step 1 of 4", "Verify your BVN")) }

        // The next of kin is already set: the first-time flow passes over it.
        composeClick(activity, "Skip")
        idleUntil("the work step") { composeTexts(activity).containsAll(listOf("Step 3 of 4", "Tell us about your work")) }
        composeClick(activity, "Continue")
        // Continue on the work step starts KycActivity instead of showing the questions in place.
        val questions = shadowOf(activity).nextStartedActivity
        assertEquals(KycActivity::class.java.name, questions.component!!.className)

        val kyc = Robolectric.buildActivity(KycActivity::class.java, questions).setup().get()
        idleUntil("the KYC questions") { composeTexts(kyc).contains("Your work") }
        composeClick(kyc, "Employed")
        idleUntil { composeTexts(kyc).contains("Who do you work for?") }
        composeType(kyc, 0, "Acme Ltd")
        composeClick(kyc, "Continue")
        idleUntil { composeTexts(kyc).contains("Your income") }
        composeClick(kyc, "100,000 - 500,000")
        composeClick(kyc, "Submit")
        // The success dialog's button must finish KycActivity.
        tap(dialog(kyc).findViewById(R.id.primary_btn))
        assertTrue(kyc.isFinishing)
        // The result is handed back by hand as RESULT_CANCELED with no data, and the screen must
        // still move on to step 4, so that step does not depend on RESULT_OK.
        shadowOf(activity).receiveResult(questions, Activity.RESULT_CANCELED, null)

        idleUntil("the selfie step") { composeTexts(activity).containsAll(listOf("Step 4 of 4", "Take a selfie check")) }
        // Confirms that the employer answered in KycActivity is stored on the server.
        assertTrue(rule.get("api/v2/misc/kyc/questions", TokenManager.accessToken).contains("\"user_response\":\"Acme Ltd\""))
        composeClick(activity, "Skip")
        val done = dialog(activity)
        assertTrue(texts(done).contains("All done"))
        tap(done.findViewById(R.id.primary_btn))
        // Opened with shouldFinishCurrentActivityOnly: the screen ends, and Home is not opened.
        idleUntil("the screen closed") { activity.isFinishing }
        // No intent started during the test may name HomeActivity.
        assertFalse(startedActivities().any { it.component?.className == HomeActivity::class.java.name })
    }

    @Test
    fun aReviewShowsEveryStepAndGoesBack() {
        val host = host()
        UpdateKycActivity.showReviewProfileDialog(host.supportFragmentManager, host, "profile")
        val shown = dialog(host)
        assertTrue(texts(shown).contains("Is your profile up to date?"))
        val activity = open(host, shown.findViewById(R.id.primary_btn))
        idleUntil("the BVN step") { composeTexts(activity).containsAll(listOf("Review your profile", "Verify your BVN")) }

        // A review stops at the next of kin already set, and shows it done.
        composeClick(activity, "Skip")
        // In a review, the next-of-kin step that is already set shows both Done and Review.
        idleUntil("the next-of-kin step, done") { composeTexts(activity).containsAll(listOf("Step 2 of 4", "Add your next of kin", "Done", "Review")) }
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil("back on the BVN step") { composeTexts(activity).contains("Verify your BVN") }
        // Going back must clear Done, so the next-of-kin step's state is not carried onto the BVN
        // step.
        assertFalse(composeTexts(activity).contains("Done"))
        composeClick(activity, "Continue")
        // Continue on the BVN step starts BvnActivity.
        assertEquals(com.beldavik.android.user.bvn.BvnActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
