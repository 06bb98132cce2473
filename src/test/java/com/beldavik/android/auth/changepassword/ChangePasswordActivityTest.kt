/*
 * Tests the change-password screen as it is reached from the profile's Security tab. openSignedIn
 * logs in through LoginActivity, marks the security intro as seen, selects the second tab of
 * EditProfileActivity and clicks the password link. It then opens ChangePasswordActivity with the
 * intent that click started. submit fills both fields and presses done through the tap helper. The
 * tests cover three cases: a successful change that ends at the returning-user login, a refused
 * wrong current password that still allows a retry, and the form checks that stop a submit before
 * any dialog appears.
 */
package com.beldavik.android.auth.changepassword

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.beldavik.android.R
import com.beldavik.android.auth.login.LoginExistingUserActivity
import com.beldavik.android.auth.login.LoginActivity
import com.beldavik.android.data.models.SessionManager
import com.beldavik.android.user.settings.EditProfileActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.StandInServerRule
import testing.idleUntil
import testing.tap

@RunWith(RobolectricTestRunner::class)
class ChangePasswordActivityTest {
    @get:Rule val rule = StandInServerRule()

    /** Ada logs in, opens her profile's Security tab and taps "password", as the program opens the screen. */
    private fun openSignedIn(): ChangePasswordActivity {
        rule.signUp("ada@example.com", "Secret123!")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextInputEditText>(R.id.email).setText("ada@example.com")
        login.findViewById<TextInputEditText>(R.id.password).setText("Secret123!")
        login.findViewById<View>(R.id.to_login_button).performClick()
        // The login screen finishing marks the end of the sign-in, so the session the profile
        // reads is in place before the profile is built.
        idleUntil { login.isFinishing }

        SessionManager(login).markSecurityOnboardingSeen() // else the profile opens the security intro sheet
        val profile = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        // Tab index 1 is the Security tab; its link gets its click listener only after its content
        // loads, hence the wait that follows.
        profile.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        idleUntil { profile.findViewById<View>(R.id.password_link)?.hasOnClickListeners() == true }
        profile.findViewById<View>(R.id.password_link).performClick()
        // The click only records an intent, so the test checks that it targets
        // ChangePasswordActivity and then builds that activity from it.
        val intent = shadowOf(profile).nextStartedActivity
        assertEquals(ChangePasswordActivity::class.java.name, intent?.component?.className)
        return Robolectric.buildActivity(ChangePasswordActivity::class.java, intent).setup().get()
    }

    private fun submit(activity: ChangePasswordActivity, old: String, new: String) {
        activity.findViewById<TextInputEditText>(R.id.old_password).setText(old)
        activity.findViewById<TextInputEditText>(R.id.new_password).setText(new)
        tap(activity.findViewById(R.id.done_button))
    }

    @Test
    fun theNewPasswordReplacesTheOldOneAndTheUserLogsInAgain() {
        val activity = openSignedIn()
        submit(activity, "Secret123!", "Fresh4567")

        idleUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Password changed.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Confirming the success dialog is what sends the user to LoginExistingUserActivity to log
        // in again.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginExistingUserActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        // A direct token request with the new password shows the server stored the change, not
        // only that the screen reported it.
        assertTrue(rule.post("token/", "email=ada%40example.com&password=Fresh4567").contains("\"access\""))
    }

    @Test
    fun aWrongOldPasswordIsRefusedByTheServer() {
        val activity = openSignedIn()
        submit(activity, "Wrong1234", "Fresh4567")

        idleUntil { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        val shown = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString()
        assertTrue(shown, shown.startsWith("Your current password is incorrect."))
        // The old password still returns a token, so the refused request left the account
        // unchanged.
        assertTrue(rule.post("token/", "email=ada%40example.com&password=Secret123!").contains("\"access\""))

        // The button comes back once the refusal is shown, so the right password can go through.
        submit(activity, "Secret123!", "Fresh4567")
        idleUntil("the success dialog") {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString() == "Password changed."
        }
    }

    @Test
    fun theFormChecksTheOldPasswordThenAsksForAStrongNewOne() {
        val activity = openSignedIn()
        val old = activity.findViewById<TextInputLayout>(R.id.old_password_layout)
        val new = activity.findViewById<TextInputLayout>(R.id.new_password_layout)

        // With an empty old password, only the old field gets an error, so the new field is not
        // checked while the old one fails.
        submit(activity, "", "weak")
        assertEquals("That doesn't look valid", old.error)
        assertNull(new.error)

        // Once the old password passes, the all-lowercase new value is rejected on the screen with
        // the strength message.
        submit(activity, "Secret123!", "weakpassword")
        assertNull(old.error)
        assertEquals("Please set a strong password.", new.error)
        // Idling after the rejected submit and still finding no dialog shows that the form never
        // reached the success path.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowDialog.getLatestDialog())
    }
}
