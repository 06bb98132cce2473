/*
 * Walks the sign-up flow inside RegistrationActivity's navigation graph. The flow starts from the
 * launcher's sign-up button, so the activity gets the intent the app itself builds. Helpers read
 * the current navigation destination, type into fields, and read field errors or the snackbar.
 * verifyEmail submits the address, waits for the code screen and enters a code supplied by a
 * lambda. The tests cover the full path to CreatePinActivity, a wrong code, form validation, and a
 * username screen reached by navigating to it directly. Network answers arrive on other threads,
 * so the tests wait with waitFor rather than a single idle.
 */
package com.beldavik.android.auth.registration

import android.os.Looper
import testing.idleUntil
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.beldavik.android.R
import com.beldavik.android.auth.login.LoginOrSignupActivity
import com.beldavik.android.auth.viewmodels.RegistrationViewModel
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule
import testing.tap

@RunWith(RobolectricTestRunner::class)
class RegistrationActivityTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * The address shared by every test. The server's user and mailed code are looked up by it.
     */
    private val email = "ada.obi@example.com"

    /** From the launcher's Sign up button to the first sign-up screen. */
    private fun openSignUp(): RegistrationActivity {
        val launcher = Robolectric.buildActivity(LoginOrSignupActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        launcher.findViewById<Button>(R.id.to_signup_button).performClick()
        // The intent the launcher started is reused as it stands, so RegistrationActivity gets the
        // same extras as in the app.
        val intent = shadowOf(launcher).nextStartedActivity
        val activity = Robolectric.buildActivity(RegistrationActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Returns the id of the current destination in the registration nav host; the !! fails the
     * test if no destination is current.
     */
    private fun RegistrationActivity.screen() =
        Navigation.findNavController(this, R.id.registration_container).currentDestination!!.id

    /** Idles the main looper until the condition holds (network calls answer on other threads), at most 10 s. */
    private fun waitFor(condition: () -> Boolean) {
        // Once the condition holds, one more idle runs whatever was posted at that moment, such as
        // the navigation that follows a network answer.
        idleUntil { condition() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The text of the snackbar on screen, if one is showing. */
    private fun RegistrationActivity.snackbar() =
        findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    private fun RegistrationActivity.errorOf(layout: Int) =
        findViewById<TextInputLayout>(layout).error?.toString()

    private fun RegistrationActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** E-mail screen, then the code the server mailed: ends on the details screen. */
    private fun RegistrationActivity.verifyEmail(code: () -> String) {
        type(R.id.email, email)
        findViewById<Button>(R.id.get_started_button).performClick()
        waitFor { screen() == R.id.registrationVerifyEmailFragment }
        // If the wait ended without reaching the code screen, this assertion fails with both
        // destination ids.
        assertEquals(R.id.registrationVerifyEmailFragment, screen())
        type(R.id.code, code())
        findViewById<Button>(R.id.continue_button).performClick()
    }

    @Test
    fun signingUpCreatesTheAccountAndGoesOnToThePin() {
        val activity = openSignUp()
        assertEquals(R.id.registrationEmailFragment, activity.screen())

        activity.verifyEmail { rule.server.lastCodeSentTo(email) }
        waitFor { activity.screen() == R.id.registrationAccountFragment }
        assertEquals(R.id.registrationAccountFragment, activity.screen())

        activity.type(R.id.firstName, "Ada")
        activity.type(R.id.lastName, "Obi")
        activity.type(R.id.phone_number, "08031234567")
        activity.type(R.id.password, "Secret#123")
        activity.findViewById<Button>(R.id.continue_button).performClick()
        // The account is created on the server and the activity finishes before CreatePinActivity
        // is checked.
        waitFor { activity.isFinishing }

        val user = rule.server.userByEmail(email)!!
        assertEquals("Ada", user["first_name"])
        assertEquals("Obi", user["last_name"])
        // The stored username is "ada_obi" although none was typed in this path.
        assertEquals("ada_obi", user["username"])
        assertEquals(CreatePinActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aWrongCodeKeepsTheUserOnTheCodeScreenAndCreatesNoAccount() {
        val activity = openSignUp()
        // The code is always wrong: "000000" is used unless it is the mailed code, in which case
        // "111111" is used. A mailed "000000" gives "111111"; any other mailed code gives
        // "000000".
        activity.verifyEmail { "000000".takeIf { it != rule.server.lastCodeSentTo(email) } ?: "111111" }
        waitFor { activity.snackbar() != null }

        // The server's message, shown once: a wrong code is no error of a field.
        assertEquals("The code is invalid or has expired.", activity.snackbar())
        assertEquals(R.id.registrationVerifyEmailFragment, activity.screen())
        assertNull(rule.server.userByEmail(email))
    }

    @Test
    fun theFormsStopBadInputBeforeAnyAccountIsMade() {
        val activity = openSignUp()
        // "ada.obi@" has no domain, so the e-mail screen refuses it and stays put.
        activity.type(R.id.email, "ada.obi@")
        activity.findViewById<Button>(R.id.get_started_button).performClick()
        assertEquals("Please enter a valid email address", activity.errorOf(R.id.emailInputLayout))
        assertEquals(R.id.registrationEmailFragment, activity.screen())

        activity.verifyEmail { rule.server.lastCodeSentTo(email) }
        waitFor { activity.screen() == R.id.registrationAccountFragment }
        val create = activity.findViewById<Button>(R.id.continue_button)
        // Submitting the details screen with every field empty reports the first name first.
        create.performClick()
        assertEquals("Please enter your first name", activity.errorOf(R.id.first_name_input_layout))

        activity.type(R.id.firstName, "Ada")
        activity.type(R.id.lastName, "Obi")
        // "080312" has six digits and is refused as a phone number; "08031234567" later passes.
        activity.type(R.id.phone_number, "080312")
        create.performClick()
        assertEquals("Please enter a valid phone number", activity.errorOf(R.id.phone_number_input_layout))

        activity.type(R.id.phone_number, "08031234567")
        // "password" has eight letters but no digit, so it breaks the password rule.
        activity.type(R.id.password, "password")
        create.performClick()
        assertEquals("Your password must be at least 8 characters, with a letter and a digit",
            activity.errorOf(R.id.password_input_layout))

        // Runs anything the clicks posted before checking that the screen did not move and no
        // account was created.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.registrationAccountFragment, activity.screen())
        assertNull(rule.server.userByEmail(email))
    }

    @Test
    fun theUsernameEndingCreatesTheAccountLogsInAndGoesOnToThePin() {
        val activity = openSignUp()
        activity.verifyEmail { rule.server.lastCodeSentTo(email) }
        waitFor { activity.screen() == R.id.registrationAccountFragment }
        // The older ending: the details are held, the username screen (which no action opens) takes the name.
        ViewModelProvider(activity)[RegistrationViewModel::class.java].apply {
            setFirstName("Ada"); setLastName("Obi"); setPhoneNumber("08031234567"); setPassword("Secret#123")
        }
        Navigation.findNavController(activity, R.id.registration_container).navigate(R.id.registrationUsernameFragment)
        shadowOf(Looper.getMainLooper()).idle()

        val create = activity.findViewById<Button>(R.id.create_account_button)
        // A one-character name shows the length error and keeps the create button disabled.
        activity.type(R.id.username, "a")
        assertEquals("Username is too short", activity.errorOf(R.id.username_layout))
        assertFalse(create.isEnabled)

        activity.type(R.id.username, "ada_o")
        // "ada_o" is accepted; the create button sends it and the stored username matches it
        // exactly.
        tap(create)
        waitFor { activity.screen() == R.id.registrationSuccessFragment }
        assertEquals("ada_o", rule.server.userByEmail(email)!!["username"])

        // The success screen's action button leads on to CreatePinActivity, as the main path does.
        assertEquals("GET STARTED", activity.findViewById<TextView>(R.id.action_button).text.toString())
        tap(activity.findViewById(R.id.action_button))
        assertEquals(CreatePinActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
