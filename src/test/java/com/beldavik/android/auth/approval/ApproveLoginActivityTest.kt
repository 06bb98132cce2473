/*
 * Drives the login-approval screen end to end under Robolectric. The helper registers an account
 * and makes a first token request from one phone. It then logs in through LoginActivity and opens
 * ApproveLoginActivity with the intent that login started. Before returning, it waits until the
 * server has pushed a code to the first phone and AuthApprovalViewModel holds an approval id,
 * because a code typed before then has nothing to approve. One test types the pushed code and
 * expects HomeActivity. The other types a different code and expects a snackbar, an emptied pin
 * field and no navigation.
 */
package com.beldavik.android.auth.approval

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.beldavik.android.R
import com.beldavik.android.auth.login.LoginActivity
import com.beldavik.android.auth.viewmodels.AuthApprovalViewModel
import com.beldavik.android.user.HomeActivity
import com.alimuzaffar.lib.pin.PinEntryEditText
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class ApproveLoginActivityTest {
    @get:Rule val rule = StandInServerRule()

    /** Ada's account has a primary phone; she logs in on this one, which opens the approval screen. */
    private fun openApprovalFromASecondPhone(): ApproveLoginActivity {
        rule.signUp("ada@example.com", "Secret123!")
        // This earlier token request, made from another phone, is why the later login on the test
        // device needs approval instead of opening home.
        rule.post("token/", "email=ada%40example.com&password=Secret123!", phone = "ada-first-phone")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextInputEditText>(R.id.email).setText("ada@example.com")
        login.findViewById<TextInputEditText>(R.id.password).setText("Secret123!")
        login.findViewById<View>(R.id.to_login_button).performClick()
        // The login finishes asynchronously, so the test polls until a started activity is queued
        // rather than idling once.
        idleUntil { shadowOf(login).peekNextStartedActivity() != null }
        val intent: Intent = shadowOf(login).nextStartedActivity
        // Robolectric only records the intent a screen starts, so the test builds the approval
        // screen from that recorded intent itself.
        val activity = Robolectric.buildActivity(ApproveLoginActivity::class.java, intent).setup().get()
        idleUntil { rule.server.lastPushTo("ada-first-phone") != null }
        // The push goes out before the answer that carries the approval id reaches the screen.
        idleUntil { ViewModelProvider(activity)[AuthApprovalViewModel::class.java].getApprovalId().isNotEmpty() }
        return activity
    }

    @Test
    fun theCodePushedToThePrimaryPhoneApprovesTheLoginAndOpensHome() {
        val activity = openApprovalFromASecondPhone()
        val code = rule.server.lastPushTo("ada-first-phone")!!["code"]!!

        // Setting the whole code on the pin field is enough to submit it; no button is tapped.
        activity.findViewById<PinEntryEditText>(R.id.txt_otp_entry).setText(code)

        idleUntil { activity.isFinishing }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun aWrongCodeIsRefusedAndClearedForAnotherTry() {
        val activity = openApprovalFromASecondPhone()
        val pin = activity.findViewById<PinEntryEditText>(R.id.txt_otp_entry)

        pin.setText("000000")

        // The snackbar view exists only once the server's refusal has come back, so looking it up
        // serves as the wait condition.
        idleUntil { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        val error = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString()
        assertTrue(error, error.startsWith("The code is incorrect."))
        // An empty field shows the entry was reset so the user can type another code.
        assertEquals("", pin.text.toString())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }
}
