/*
 * Tests SetPrimaryDeviceActivity for an account that has security questions set on the server but
 * no primary device yet. openWithAnswers signs up, logs in and saves the tokens. It then stores
 * the answers Lagos and Rex through the server's endpoint. Finally it opens the screen with the
 * answers under test as extras and presses Confirm. Right answers finish the screen, make this
 * phone primary and lead on to onboarding. A wrong answer shows the server's error in a snackbar
 * and leaves the account without a primary device.
 */
package com.beldavik.android.auth.registration

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.beldavik.android.R
import com.beldavik.android.auth.onboarding.OnboardingActivity
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.data.network.models.AccessToken
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class SetPrimaryDeviceActivityTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * The form-encoded login body, reused for every token request in these tests.
     */
    private val login = "email=ada%40example.com&password=Secret123!"

    /**
     * An account with no primary device whose security questions were just set (Lagos, Rex): the screen
     * opens as the questions' success screen opens it, with the answers given.
     */
    private fun openWithAnswers(answer1: String, answer2: String): SetPrimaryDeviceActivity {
        // The manifest's INTERNET permission, which Robolectric does not grant by itself (Segment checks it).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        val id = rule.signUp("ada@example.com", "Secret123!").get("id").asString
        val body = rule.post("token/", login)
        TokenManager.saveTokens(Gson().fromJson(body, AccessToken::class.java))
        // The raw "access" token from the login answer authorises the security-question call made
        // directly on the server rule.
        val token = JsonParser.parseString(body).asJsonObject.get("access").asString
        rule.post("users/$id/security-questions/", "security_question_one_id=1&security_answer_one=Lagos" +
            "&security_question_two_id=2&security_answer_two=Rex", token)
        val intent = Intent(RuntimeEnvironment.getApplication(), SetPrimaryDeviceActivity::class.java)
            .putExtra("answer1", answer1).putExtra("answer2", answer2).putExtra("hasSq", true)
        val activity = Robolectric.buildActivity(SetPrimaryDeviceActivity::class.java, intent).setup().get()
        assertEquals("Confirm", activity.findViewById<TextView>(R.id.button).text.toString())
        // Confirm is clicked without idling; each test then waits for its own outcome.
        activity.findViewById<View>(R.id.button).performClick()
        return activity
    }

    /**
     * Logs in again, passing Build.FINGERPRINT as the phone argument, and reads
     * "is_primary_device" from the answer, so the check is made as this device.
     */
    private fun thisPhoneIsPrimary() = JsonParser.parseString(rule.post("token/", login, phone = Build.FINGERPRINT))
        .asJsonObject.get("is_primary_device").asBoolean

    @Test
    fun theAnswersMakeThisPhoneThePrimaryDevice() {
        val activity = openWithAnswers("Lagos", "Rex")

        idleUntil { activity.isFinishing }
        // A phone with no session saved yet goes on to onboarding.
        assertEquals(OnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertTrue(thisPhoneIsPrimary())
    }

    @Test
    fun wrongAnswersLeaveTheAccountWithoutAPrimaryDevice() {
        // "Abuja" differs from the stored first answer, "Lagos", while the second answer is right.
        val activity = openWithAnswers("Abuja", "Rex")

        idleUntil { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        val error = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString()
        // The error text is the assertion's message, so a failure prints what the snackbar said;
        // startsWith allows text after the fixed sentence.
        assertTrue(error, error.startsWith("The answers are incorrect."))
        assertFalse(activity.isFinishing)
        // A plain login still reports "has_primary_device" as false after the refusal.
        assertFalse(JsonParser.parseString(rule.post("token/", login)).asJsonObject.get("has_primary_device").asBoolean)
    }
}
