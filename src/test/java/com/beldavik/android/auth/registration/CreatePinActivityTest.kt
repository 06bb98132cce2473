/*
 * Covers CreatePinActivity as sign-up opens it, for an account signed up, logged in and stored in
 * the session. The enter helper types the PIN and its confirmation, checks the button label and
 * clicks. The accepted PIN must reach the server and lead on to BvnActivity. The refused cases
 * show a toast and leave the server with no PIN and nothing started.
 */
package com.beldavik.android.auth.registration

import android.Manifest
import testing.idleUntil
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.beldavik.android.R
import com.beldavik.android.data.models.SessionManager
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.data.network.models.AccessToken
import com.beldavik.android.user.bvn.BvnActivity
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.StandInServerRule

@RunWith(RobolectricTestRunner::class)
class CreatePinActivityTest {
    @get:Rule val rule = StandInServerRule()

    /** A new account, signed in, opens the PIN screen as sign-up opens it. */
    private fun openAfterSignUp(): CreatePinActivity {
        // The manifest's INTERNET permission, which Robolectric does not grant by itself (Segment checks it).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        val account = rule.signUp("ada@example.com", "Secret123!")
        SessionManager(RuntimeEnvironment.getApplication()).apply { saveLogin("ada@example.com"); setUserId(account.get("id").asString) }
        TokenManager.saveTokens(Gson().fromJson(rule.post("token/", "email=ada%40example.com&password=Secret123!"), AccessToken::class.java))
        // The "signup" extra set to true opens the screen as the sign-up flow does.
        val intent = Intent(RuntimeEnvironment.getApplication(), CreatePinActivity::class.java).putExtra("signup", true)
        val activity = Robolectric.buildActivity(CreatePinActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * The label check runs on every call, so a refused entry must leave the button reading "Create
     * PIN" for the next attempt.
     */
    private fun enter(activity: CreatePinActivity, pin: String, confirm: String) {
        activity.findViewById<EditText>(R.id.txt_pin_entry).setText(pin)
        activity.findViewById<EditText>(R.id.txt_pin_entry_confirm).setText(confirm)
        assertEquals("Create PIN", activity.findViewById<TextView>(R.id.button).text.toString())
        activity.findViewById<View>(R.id.button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aNewAccountSetsItsPinThenGoesOnToBvn() {
        val activity = openAfterSignUp()
        enter(activity, "2580", "2580")

        // Waits for the server's answer to be handled and the screen to close before the started
        // activity is read.
        idleUntil { activity.isFinishing }
        assertEquals(BvnActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        // pinOf reads the PIN the server stored for this account: "2580" as typed.
        assertEquals("2580", rule.server.pinOf("ada@example.com"))
    }

    @Test
    fun aShortOrUnconfirmedPinIsRefusedOnTheScreen() {
        val activity = openAfterSignUp()
        // Three digits are refused with a toast before any request is made.
        enter(activity, "258", "258")
        assertEquals("Please enter a 4 digit PIN", ShadowToast.getTextOfLatestToast())

        // Four matching digits but a confirmation that differs ("2580" against "2581") gives the
        // mismatch toast.
        enter(activity, "2580", "2581")
        assertEquals("PINs do not match", ShadowToast.getTextOfLatestToast())
        // Neither refused entry stored a PIN or started another screen.
        assertNull(rule.server.pinOf("ada@example.com"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
