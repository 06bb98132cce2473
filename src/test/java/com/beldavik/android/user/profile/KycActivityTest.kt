/*
 * Answers the KYC questions on KycActivity's Compose screen and checks what the server then holds.
 * start signs up and waits for the first question page. answers reads the questions back over the
 * API and maps each question id to its user_response, turning a JSON null or a missing response
 * into a Kotlin null. One test takes the employed path to a success dialog; the other meets the
 * validation messages and checks that a failed submit stores nothing.
 */
package com.beldavik.android.user.profile

import android.os.Looper
import androidx.fragment.app.DialogFragment
import app.injection.signUpAndLogIn
import com.beldavik.android.data.models.TokenManager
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
import testing.composeClick
import testing.composeTexts
import testing.composeType
import testing.idleUntil
import testing.texts

@RunWith(RobolectricTestRunner::class)
class KycActivityTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * Each test must call this first: it creates the session whose TokenManager.accessToken
     * answers later uses.
     */
    private fun start(): KycActivity {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val activity = Robolectric.buildActivity(KycActivity::class.java).setup().get()
        idleUntil { composeTexts(activity).contains("Your work") }
        return activity
    }

    /** What the server now holds for each question. */
    private fun answers(): Map<String, String?> =
        JsonParser.parseString(rule.get("api/v2/misc/kyc/questions", TokenManager.accessToken)).asJsonObject
            .getAsJsonArray("data").flatMap { it.asJsonObject.getAsJsonArray("questions") }
            .associate { q -> q.asJsonObject.let { it.get("id").asString to it.get("user_response")?.takeIf { r -> !r.isJsonNull }?.asString } }

    @Test
    fun answerTheKycQuestions() {
        val activity = start()
        composeClick(activity, "Employed")
        idleUntil { composeTexts(activity).contains("Who do you work for?") }
        // Field index 0 is the first text field on screen at this point, the employer field that
        // appeared after choosing Employed.
        composeType(activity, 0, "Acme Ltd")
        composeClick(activity, "Continue")
        idleUntil { composeTexts(activity).contains("Your income") }
        composeClick(activity, "100,000 - 500,000")
        composeClick(activity, "Submit")

        // The wait needs the dialog's view as well as the fragment, since its texts are read next.
        idleUntil { activity.supportFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
        val dialog = activity.supportFragmentManager.fragments.first { it is DialogFragment }
        assertTrue(texts(dialog.view).contains("Profile updated"))
        // tax_id maps to null because this path never answers it.
        assertEquals(mapOf("employment_status" to "Employed", "employer" to "Acme Ltd", "income_range" to "100,000 - 500,000", "tax_id" to null), answers())
    }

    @Test
    fun aMissingOrInvalidAnswerStopsTheStep() {
        val activity = start()
        // Continue with no status picked must show the error and stay on the step.
        composeClick(activity, "Continue")
        idleUntil { composeTexts(activity).contains("Please enter a valid employment status") }
        // A student is not asked for an employer.
        composeClick(activity, "Student")
        // A single idle rather than a wait, because the next check is for something that must not
        // appear.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(composeTexts(activity).contains("Who do you work for?"))
        composeClick(activity, "Continue")
        idleUntil { composeTexts(activity).contains("Your income") }
        composeClick(activity, "Below 100,000")
        // Index 0 here is the first field on the income step, and the value typed is expected to
        // be refused as a tax id.
        composeType(activity, 0, "12")
        composeClick(activity, "Submit")
        idleUntil { composeTexts(activity).contains("Please enter a valid tax id") }
        // The failed submit leaves even the earlier status unstored on the server.
        assertEquals(null, answers()["employment_status"])
    }
}
