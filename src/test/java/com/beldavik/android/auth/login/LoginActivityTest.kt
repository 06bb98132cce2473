/*
 * Tests LoginActivity against the rule's server. logIn builds the screen, lets posted work run,
 * types the credentials and clicks the login button. It returns the activity so each test can wait
 * on its own outcome. The cases cover a normal login that stores tokens and ids, a wrong password,
 * the form's own checks, reactivating an account due for deletion, a login needing approval from
 * another phone, and a VPN connection that stops the login. Outcomes are read from the started
 * intent, the latest dialog and TokenManager's access token.
 */
package com.beldavik.android.auth.login

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import com.beldavik.android.R
import com.beldavik.android.auth.approval.ApproveLoginActivity
import com.beldavik.android.data.models.SessionManager
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.user.HomeActivity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonParser
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
class LoginActivityTest {
    @get:Rule val rule = StandInServerRule()

    private fun logIn(email: String, password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Lets any work posted during setup run before the fields are filled in.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<TextInputEditText>(R.id.email).setText(email)
        activity.findViewById<TextInputEditText>(R.id.password).setText(password)
        activity.findViewById<View>(R.id.to_login_button).performClick()
        return activity
    }

    @Test
    fun logInWithEmailAndPasswordOpensHome() {
        rule.signUp("ada@example.com", "Secret123!")
        // The surrounding spaces and capitals still log in, so the email is trimmed and matched
        // regardless of case before it is checked.
        val activity = logIn(" Ada@Example.com ", "Secret123!")

        idleUntil { activity.isFinishing }
        val next = shadowOf(activity).nextStartedActivity
        assertNotNull("no screen opened", next)
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        // The tokens are stored, and the signed-in calls made with them (users/id, stash) saved their answers.
        assertNotNull(TokenManager.accessToken)
        val session = SessionManager(RuntimeEnvironment.getApplication())
        // Both a user id and the id from getNgnStashId must be saved, which only happens if the
        // calls made after login succeeded.
        assertFalse(session.getUserId().isNullOrBlank())
        assertFalse(session.getNgnStashId().isNullOrBlank())
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndStaysSignedOut() {
        rule.signUp("ada@example.com", "Secret123!")
        val activity = logIn("ada@example.com", "Wrong1234!")

        idleUntil { ShadowDialog.getLatestDialog() != null }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals("Incorrect email or password.", message.text.toString())
        assertNull(shadowOf(activity).nextStartedActivity)
        // No access token means the failed attempt stored nothing.
        assertNull(TokenManager.accessToken)
    }

    @Test
    fun theFormAsksForAValidEmailThenAPassword() {
        // This email fails the email check. While it fails the password is not checked, so its
        // layout shows no error.
        val activity = logIn("ada@example", "")
        val email = activity.findViewById<TextInputLayout>(R.id.emailInputLayout)
        val password = activity.findViewById<TextInputLayout>(R.id.passwordInputLayout)
        assertEquals(activity.getString(R.string.error_invalid_email), email.error)
        assertNull(password.error)

        activity.findViewById<TextInputEditText>(R.id.email).setText("ada@example.com")
        activity.findViewById<View>(R.id.to_login_button).performClick()
        assertNull(email.error)
        assertEquals(activity.getString(R.string.error_required_password), password.error)
        // No dialog after either click means the form stopped both attempts before any login
        // result was shown.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun anAccountDueForDeletionIsReactivatedAndLoggedIn() {
        val id = rule.signUp("ada@example.com", "Secret123!").get("id").asString
        val token = JsonParser.parseString(rule.post("token/", "email=ada%40example.com&password=Secret123!"))
            .asJsonObject.get("access").asString
        // Security answers are set first because the delete-account request sends them back with
        // the reason.
        rule.post("users/$id/security-questions/", "security_question_one_id=1&security_answer_one=Rex" +
            "&security_question_two_id=2&security_answer_two=Lagos", token)
        rule.post("users/$id/delete-own-account/", "reason=testing&security_answer_one=Rex&security_answer_two=Lagos", token)
        val activity = logIn("ada@example.com", "Secret123!")

        idleUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("This account is due to be deleted. Reactivate it to log in.",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The positive button reactivates the account and carries the login on to home.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        idleUntil { activity.isFinishing }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun aLoginFromAnotherPhoneThanThePrimaryOneAsksForApproval() {
        rule.signUp("ada@example.com", "Secret123!")
        // A token request from another phone first makes this device's later login need that
        // phone's approval.
        rule.post("token/", "email=ada%40example.com&password=Secret123!", phone = "ada-first-phone")
        val activity = logIn("ada@example.com", "Secret123!")

        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ApproveLoginActivity::class.java.name, next?.component?.className)
        // The login screen stays open beneath the approval screen instead of finishing.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aVpnConnectionBlocksTheLogin() {
        rule.signUp("ada@example.com", "Secret123!")
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val vpn = ShadowNetworkCapabilities.newInstance()
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        // The active network now reports a VPN transport alongside Wi-Fi.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, vpn)
        val activity = logIn("ada@example.com", "Secret123!")

        idleUntil { ShadowDialog.getLatestDialog() != null }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(activity.getString(R.string.vpn_connection_warning), message.text.toString())
        // The warning is shown in place of a login, so no token is saved.
        assertNull(TokenManager.accessToken)
    }
}
