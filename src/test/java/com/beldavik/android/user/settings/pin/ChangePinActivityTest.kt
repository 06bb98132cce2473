/*
 * Exercises the PIN change screen reached from the profile's Security tab: the current PIN is
 * entered, then a new one twice, and the result is read from the server. It also covers the
 * forgotten-PIN route through an emailed code, and a reset where either the pair or the code is
 * wrong. The reset form is the same ChangePinActivity opened with the "resetPin" and "otp" extras,
 * so the last test enters it directly.
 */
package com.beldavik.android.user.settings.pin

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.SessionManager
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.user.settings.EditProfileActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.StandInServerRule
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class ChangePinActivityTest {
    @get:Rule val rule = StandInServerRule()

    /** Ada (PIN 1234) opens her profile's Security tab and taps "Change PIN", as the program opens the screen. */
    private fun openChangePin(): ChangePinActivity {
        signUpAndLogIn(rule, "ada@example.com", "Secret123!")
        rule.post("misc/pin/set/", "pin=1234", TokenManager.accessToken)
        SessionManager(RuntimeEnvironment.getApplication()).markSecurityOnboardingSeen()
        val profile = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        profile.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        // The wait needs change_link's listener, not just its view, before the link is tapped.
        idleUntil { profile.findViewById<View>(R.id.change_link)?.hasOnClickListeners() == true }
        profile.findViewById<View>(R.id.change_link).performClick()
        // The tap only records a started intent. The returned ChangePinActivity is built from that
        // intent, so the extras the tab set reach it as they would in the app.
        val intent = shadowOf(profile).nextStartedActivity
        assertEquals(ChangePinActivity::class.java.name, intent?.component?.className)
        return Robolectric.buildActivity(ChangePinActivity::class.java, intent).setup().get()
    }

    /** Types a PIN on the current PIN screen (the pad's entry field), as the user's keys do. */
    private fun enter(activity: Activity, pin: String) {
        activity.findViewById<TextView>(R.id.txt_pin_entry).text = pin
        // Idles the main looper once instead of polling, so the tests can assert on the header and
        // snackbar right after each entry.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theOldPinThenANewOneTwiceChangesThePin() {
        val activity = openChangePin()
        enter(activity, "1234")
        // Each accepted entry moves the same pad to the next step, so one field and one header
        // serve all three steps.
        assertEquals("New PIN", activity.findViewById<TextView>(R.id.header_text).text.toString())
        enter(activity, "5678")
        assertEquals("Confirm New PIN", activity.findViewById<TextView>(R.id.header_text).text.toString())
        enter(activity, "5678")

        idleUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Your PIN has been changed.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The server already holds the new PIN when the dialog shows. Closing the dialog ends the
        // screen.
        assertEquals("5678", rule.server.pinOf("ada@example.com"))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aWrongCurrentPinIsRefusedOnTheScreen() {
        val activity = openChangePin()
        enter(activity, "9999")
        // Read without a wait, so the snackbar is already up after one idle. The header shows the
        // pad stayed on the first step.
        assertEquals("Incorrect PIN", activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        assertEquals("Enter your current PIN", activity.findViewById<TextView>(R.id.header_text).text.toString())
    }

    /** "Forgot PIN": the code mailed to Ada opens the reset screen, where a new PIN is set. */
    @Test
    fun aForgottenPinIsResetWithTheCodeSent() {
        val activity = openChangePin()
        activity.findViewById<View>(R.id.reset_pin).performClick()
        // "Forgot PIN" starts the code screen for a result.
        val otpIntent = shadowOf(activity).nextStartedActivity
        assertEquals(PinResetOtpActivity::class.java.name, otpIntent?.component?.className)

        val otpScreen = Robolectric.buildActivity(PinResetOtpActivity::class.java, otpIntent).setup().get()
        // The sub-header names the address the code went to. Once it does, the code from the
        // server's last mail to that address is typed in.
        idleUntil { otpScreen.findViewById<TextView>(R.id.sub_header).text.contains("ada@example.com") }
        otpScreen.findViewById<TextView>(R.id.txt_otp_entry).text = rule.server.lastCodeSentTo("ada@example.com")
        otpScreen.findViewById<View>(R.id.done_button).performClick()
        assertTrue(otpScreen.isFinishing)
        // Robolectric doesn't pass a finished activity's result to the activity that started it,
        // so the code screen's result intent is handed over by hand.
        shadowOf(activity).receiveResult(otpIntent, Activity.RESULT_OK, shadowOf(otpScreen).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        // With the code accepted, the same screen becomes the reset form, with two fields and an
        // Update button.
        activity.findViewById<TextView>(R.id.txt_pin_entry).text = "4321"
        activity.findViewById<TextView>(R.id.txt_pin_entry_confirm).text = "4321"
        assertEquals("Update", activity.findViewById<TextView>(R.id.button).text.toString())
        activity.findViewById<View>(R.id.button).performClick()
        idleUntil { ShadowDialog.getLatestDialog() != null }
        assertEquals("PIN set", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.header).text.toString())
        assertEquals("4321", rule.server.pinOf("ada@example.com"))
    }

    @Test
    fun aResetNeedsMatchingPinsAndTheRightCode() {
        signUpAndLogIn(rule, "ada@example.com", "Secret123!")
        rule.post("misc/pin/set/", "pin=1234", TokenManager.accessToken)
        val intent = Intent(RuntimeEnvironment.getApplication(), ChangePinActivity::class.java)
            .putExtra("resetPin", true).putExtra("otp", "000000")
        val activity = Robolectric.buildActivity(ChangePinActivity::class.java, intent).setup().get()
        activity.findViewById<TextView>(R.id.txt_pin_entry).text = "4321"
        activity.findViewById<TextView>(R.id.txt_pin_entry_confirm).text = "4322"
        activity.findViewById<View>(R.id.button).performClick()
        // A mismatch is reported at once, without any wait.
        assertEquals("PINs do not match", ShadowToast.getTextOfLatestToast())
        activity.findViewById<TextView>(R.id.txt_pin_entry_confirm).text = "4321"
        activity.findViewById<View>(R.id.button).performClick()
        // The made-up code is refused, and the old PIN stays on the server.
        idleUntil { ShadowToast.getTextOfLatestToast().startsWith("The code is invalid or has expired.") }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The code is invalid or has expired."))
        assertEquals("1234", rule.server.pinOf("ada@example.com"))
    }
}
