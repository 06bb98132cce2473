/*
 * Tests the quick login screen for a returning user. launchAsReturningUser creates the account on
 * the server and writes the session fields the screen reads. It lets a test add more through the
 * setUp receiver, then inserts the account into the local database as a User before building the
 * screen. The tests cover password login with its on-screen check, fingerprint login with stored
 * tokens, and signing out through "not you".
 */
package com.beldavik.android.auth.login

import android.os.Looper
import testing.idleUntil
import android.view.View
import android.widget.TextView
import app.di.DatabaseModule
import com.beldavik.android.R
import com.beldavik.android.data.models.SessionManager
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.data.models.User
import com.beldavik.android.data.network.models.AccessToken
import org.robolectric.shadows.ShadowBiometricPrompt
import com.beldavik.android.user.HomeActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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

@RunWith(RobolectricTestRunner::class)
class LoginExistingUserActivityTest {
    @get:Rule val rule = StandInServerRule()

    /** A returning user: the account, its session and its cached profile are on the device. */
    private fun launchAsReturningUser(setUp: SessionManager.() -> Unit = {}): LoginExistingUserActivity {
        val account = rule.signUp("ada@example.com", "Secret123!")
        val app = RuntimeEnvironment.getApplication()
        SessionManager(app).apply {
            setFirstTimeUser(false)
            saveLogin("ada@example.com")
            setUserId(account.get("id").asString)
            // setUp runs last, so a test can add to or override the session values set above.
            setUp()
        }
        DatabaseModule.provideDatabase(app).apply {
            // runBlocking waits for the suspending insert, so the user row exists before the
            // activity is built and reads it.
            runBlocking { userDao().insertUser(Gson().fromJson(account, User::class.java)) }
            close()
        }
        val activity = Robolectric.buildActivity(LoginExistingUserActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun aReturningUserLogsInWithTheirPassword() {
        val activity = launchAsReturningUser()
        // The name in the greeting comes from the cached user row written by the helper.
        assertEquals("Welcome back, Ada", activity.findViewById<TextView>(R.id.welcome_user_salutation).text.toString())

        // A password without a digit is refused on the screen.
        val passwordLayout = activity.findViewById<TextInputLayout>(R.id.password_input_layout)
        activity.findViewById<TextInputEditText>(R.id.password).setText("SecretWord")
        activity.findViewById<View>(R.id.login_button).performClick()
        // This rejection reuses the same message shown for a missing password.
        assertEquals(activity.getString(R.string.error_required_password), passwordLayout.error)

        activity.findViewById<TextInputEditText>(R.id.password).setText("Secret123!")
        // Typing into the field clears the error before the next attempt.
        assertNull(passwordLayout.error)
        activity.findViewById<View>(R.id.login_button).performClick()
        idleUntil { activity.isFinishing }
        val next = shadowOf(activity).nextStartedActivity
        assertNotNull("no screen opened", next)
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertNotNull(TokenManager.accessToken)
    }

    @Test
    fun aFingerprintLogsInWithTheStoredTokens() {
        val activity = launchAsReturningUser {
            // This flag, together with saved tokens, is what makes the screen open the fingerprint
            // prompt at launch.
            saveString("fingerPrintEnabled", "true")
            val tokens = rule.post("token/", "email=ada%40example.com&password=Secret123!")
            // Tokens are fetched straight from the server and saved, as an earlier login would
            // have left them.
            TokenManager.saveTokens(Gson().fromJson(tokens, AccessToken::class.java))
        }
        // Opening the screen asks for the fingerprint at once.
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt())
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()

        idleUntil { activity.isFinishing }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun notYouSignsOutAndGoesBackToTheStart() {
        val activity = launchAsReturningUser()
        activity.findViewById<View>(R.id.not_you).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(LoginOrSignupActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val session = SessionManager(RuntimeEnvironment.getApplication())
        // Both the email and the user id are cleared; the id reads back as an empty string rather
        // than null.
        assertNull(session.getEmail())
        assertEquals("", session.getUserId())
    }
}
