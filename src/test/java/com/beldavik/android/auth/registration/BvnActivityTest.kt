/*
 * Submits a BVN and a date of birth on BvnActivity for a user signed up through the server rule.
 * The submit helper stores the session and tokens the way login would, then opens the screen,
 * types both fields and presses the button. The first test checks that the typed date is
 * reformatted and that success is recorded on the server and in the session. The second test
 * checks which field shows an error for a ten-digit BVN and for a seven-digit date, and that
 * nothing was verified.
 */
package com.beldavik.android.auth.registration

import android.Manifest
import testing.idleUntil
import android.os.Looper
import android.view.View
import com.beldavik.android.R
import com.beldavik.android.data.models.SessionManager
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.data.network.models.AccessToken
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule

@RunWith(RobolectricTestRunner::class)
class BvnActivityTest {
    @get:Rule val rule = StandInServerRule()

    /** A signed-in user opens the BVN screen and submits a BVN and a date of birth (typed as digits). */
    private fun submit(bvn: String, dob: String): BvnActivity {
        // The manifest's INTERNET permission, which Robolectric does not grant by itself (Segment checks it).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        // signUp answers with the new account as JSON; its "id" is saved as the session's user id,
        // and the activity's requests are expected to use that id.
        val account = rule.signUp("ada@example.com", "Secret123!")
        SessionManager(RuntimeEnvironment.getApplication()).apply { saveLogin("ada@example.com"); setUserId(account.get("id").asString) }
        // The token endpoint takes a form-encoded body, where %40 is the "@" of the e-mail. Its
        // JSON answer is mapped onto AccessToken and saved, so the activity's calls are
        // authorised.
        TokenManager.saveTokens(Gson().fromJson(rule.post("token/", "email=ada%40example.com&password=Secret123!"), AccessToken::class.java))
        val activity = Robolectric.buildActivity(BvnActivity::class.java).setup().get()
        // Lets start-up work posted during setup run before the fields are typed into.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<TextInputEditText>(R.id.bvn_input).setText(bvn)
        activity.findViewById<TextInputEditText>(R.id.dob_field).setText(dob)
        activity.findViewById<View>(R.id.button).performClick()
        // Only main-looper work is drained here; the verify call may answer on another thread, so
        // callers that need its result still wait with idleUntil.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun anElevenDigitBvnIsVerifiedAndTheScreenCloses() {
        val activity = submit("22212345678", "14031990")
        // The eight digits "14031990" are shown as "14/03/1990": day, month and year separated by
        // slashes.
        assertEquals("14/03/1990", activity.findViewById<TextInputEditText>(R.id.dob_field).text.toString())

        // Waits until the server's answer has been handled and the screen has closed.
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals(true, rule.server.userByEmail("ada@example.com")!!["is_bvn_verified"])
        // SessionManager keeps the verified flag as the string "1" under "isBvnVerified".
        assertEquals("1", SessionManager(RuntimeEnvironment.getApplication()).getString("isBvnVerified"))
    }

    @Test
    fun aBvnNotElevenDigitsOrABadDateIsRefusedOnTheScreen() {
        // "2221234567" has ten digits, one short of a BVN, while the date is valid, so only the
        // BVN layout shows an error.
        val activity = submit("2221234567", "14031990")
        val bvn = activity.findViewById<TextInputLayout>(R.id.bvn_input_layout)
        val dob = activity.findViewById<TextInputLayout>(R.id.dob_input_layout)
        assertEquals("Please enter a valid BVN", bvn.error)
        assertNull(dob.error)

        activity.findViewById<TextInputEditText>(R.id.bvn_input).setText("22212345678")
        // With an eleven-digit BVN but only seven date digits, the errors swap. These checks run
        // straight after the click with no idling, so this validation happens on the click itself.
        activity.findViewById<TextInputEditText>(R.id.dob_field).setText("1403199")
        activity.findViewById<View>(R.id.button).performClick()
        assertNull(bvn.error)
        assertEquals("Invalid date of birth", dob.error)
        assertFalse(activity.isFinishing)
        // The server's flag stays false after both refused submissions.
        assertEquals(false, rule.server.userByEmail("ada@example.com")!!["is_bvn_verified"])
    }
}
