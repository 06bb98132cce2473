/*
 * Tests ResetPasswordEmailActivity reached through the login screen's forgot-password link. The
 * first test submits a padded address and follows on to PasswordResetConfirmActivity. It checks
 * that the login button there opens LoginActivity in a fresh task. It then posts the mailed code
 * to the server and checks that only the new password logs in. The second test checks that an
 * empty or domain-less address gets the invalid-email error and that no code is sent.
 */
package com.beldavik.android.auth.resetpassword

import android.content.Intent
import android.os.Looper
import android.view.View
import com.beldavik.android.R
import com.beldavik.android.auth.login.LoginActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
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
class ResetPasswordEmailActivityTest {
    @get:Rule val rule = StandInServerRule()

    /** Opens the reset screen the way the login screen's "forgot password" link does. */
    private fun openFromLogin(): ResetPasswordEmailActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        login.findViewById<View>(R.id.forgot_password_text).performClick()
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(ResetPasswordEmailActivity::class.java.name, intent?.component?.className)
        return Robolectric.buildActivity(ResetPasswordEmailActivity::class.java, intent).setup().get()
    }

    private fun submit(activity: ResetPasswordEmailActivity, email: String) {
        activity.findViewById<TextInputEditText>(R.id.reset_email_address).setText(email)
        activity.findViewById<View>(R.id.button_continue).performClick()
    }

    @Test
    fun forgottenPasswordIsResetByTheMailedLinkAndTheNewOneLogsIn() {
        rule.signUp("ada@example.com", "Secret123!")
        val activity = openFromLogin()
        submit(activity, " ada@example.com ")

        idleUntil { activity.isFinishing }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PasswordResetConfirmActivity::class.java.name, next?.component?.className)

        // The confirmation screen's button leads back to login, in a fresh task.
        val confirm = Robolectric.buildActivity(PasswordResetConfirmActivity::class.java, next).setup().get()
        confirm.findViewById<View>(R.id.login_button).performClick()
        val login = shadowOf(confirm).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // The flags must equal exactly CLEAR_TASK together with NEW_TASK; any other flag set on
        // the intent fails this check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, login.flags)

        // The mailed code sets the new password on the server, and only the new one logs in.
        val code = rule.server.lastCodeSentTo("ada@example.com")
        // Uses the mailed code to set "Fresh4567" directly on the server's reset endpoint.
        rule.post("misc/reset-password/", "email=ada%40example.com&code=$code&new_password=Fresh4567")
        assertTrue(rule.post("token/", "email=ada%40example.com&password=Fresh4567").contains("\"access\""))
        // rule.post throws when the server refuses the old password, and runCatching turns that
        // throw into a failure result.
        assertTrue(runCatching { rule.post("token/", "email=ada%40example.com&password=Secret123!") }.isFailure)
    }

    @Test
    fun anEmptyOrInvalidEmailIsRefusedOnTheScreen() {
        val activity = openFromLogin()
        val layout = activity.findViewById<TextInputLayout>(R.id.reset_email_address_layout)
        // Both the empty string and "ada@example", which has no dot in its domain, get the same
        // invalid-email message.
        for (email in listOf("", "ada@example")) {
            submit(activity, email)
            assertEquals(activity.getString(R.string.error_invalid_email), layout.error)
        }
        // Lets any posted work run before checking that nothing was started and no code was
        // mailed.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(rule.server.lastCodeSentTo("ada@example"))
    }
}
