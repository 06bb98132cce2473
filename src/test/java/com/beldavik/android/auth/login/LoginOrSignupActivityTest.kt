/*
 * Tests the entry screen that chooses between logging in and signing up. On a first run it shows
 * both buttons, and each one starts its own screen. When the session marks the user as returning
 * and holds a saved email, the screen goes straight to LoginExistingUserActivity without a tap.
 */
package com.beldavik.android.auth.login

import android.os.Looper
import android.widget.Button
import com.beldavik.android.R
import com.beldavik.android.auth.registration.RegistrationActivity
import com.beldavik.android.data.models.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule

@RunWith(RobolectricTestRunner::class)
class LoginOrSignupActivityTest {
    @get:Rule val server = StandInServerRule()

    private fun launch(): LoginOrSignupActivity {
        val activity = Robolectric.buildActivity(LoginOrSignupActivity::class.java).setup().get()
        // Idling lets any redirect posted during startup reach the started-activity queue before a
        // test reads it.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun firstRunShowsLogInAndSignUpAndEachOpensItsScreen() {
        val activity = launch()
        val login = activity.findViewById<Button>(R.id.to_login_button)
        val signup = activity.findViewById<Button>(R.id.to_signup_button)
        assertEquals("Log in", login.text.toString())
        assertEquals("Sign up", signup.text.toString())

        login.performClick()
        // nextStartedActivity removes the intent it returns, so the sign-up check reads only the
        // second click's intent.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        signup.performClick()
        assertEquals(RegistrationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aStoredAccountGoesToTheQuickLogin() {
        SessionManager(RuntimeEnvironment.getApplication()).apply {
            setFirstTimeUser(false)
            saveLogin("ada@example.com")
        }
        val activity = launch()
        assertEquals(LoginExistingUserActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
