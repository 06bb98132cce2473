/*
 * Drives BVN verification end to end in Robolectric against the rule's server. openAndSubmit signs
 * ada up, reaches BvnActivity through the profile's BVN row and submits a number. chooseEmail then
 * picks the e-mail contact and waits for code entry, and resultHeader reads the outcome from the
 * latest dialog. The tests type the server's last mailed code, or a wrong one, and check the
 * dialog header, the server's user record and the session flag. Each helper waits with idleUntil
 * before touching views the screens build later, so the helpers must run in this order.
 */
package com.beldavik.android.user.bvn

import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.SessionManager
import com.beldavik.android.user.settings.EditProfileActivity
import com.google.android.material.textfield.TextInputLayout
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
import testing.StandInServerRule
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class BvnActivityTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own rule; the helpers read
     * codes and user records from rule.server.
     */
    @get:Rule val rule = StandInServerRule()

    /** Ada taps "UPDATE BVN" on her profile and fills in her BVN and date of birth (typed as digits). */
    private fun openAndSubmit(bvn: String): BvnActivity {
        signUpAndLogIn(rule, "ada@example.com", "Secret123!")
        // Set before EditProfileActivity is built, so the flag is already in the session when the
        // profile starts.
        SessionManager(RuntimeEnvironment.getApplication()).markSecurityOnboardingSeen()
        val profile = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        // performClick on a view with no listener does nothing, so this waits until the profile
        // has wired the BVN row.
        idleUntil { profile.findViewById<View>(R.id.bvn_number)?.hasOnClickListeners() == true }
        profile.findViewById<View>(R.id.bvn_number).performClick()
        // Robolectric records the started intent instead of launching it, so BvnActivity is built
        // by hand from that intent.
        val intent = shadowOf(profile).nextStartedActivity
        val activity = Robolectric.buildActivity(BvnActivity::class.java, intent).setup().get()
        idleUntil { activity.findViewById<View>(R.id.button).hasOnClickListeners() }
        activity.findViewById<TextView>(R.id.bvn_input).text = bvn
        // The date goes in as eight bare digits (14 03 1990), with no separators.
        activity.findViewById<TextView>(R.id.dob_field).text = "14031990"
        activity.findViewById<View>(R.id.button).performClick()
        return activity
    }

    /** Picks the BVN's e-mail on the contacts screen and asks for the code. */
    private fun chooseEmail(activity: BvnActivity) {
        // Two contacts are listed; index 1 is the e-mail, as the a***@example.com sub-text checked
        // later confirms.
        idleUntil { activity.findViewById<RadioGroup>(R.id.radioGroup)?.childCount == 2 }
        (activity.findViewById<RadioGroup>(R.id.radioGroup).getChildAt(1) as RadioButton).performClick()
        activity.findViewById<View>(R.id.btn_continue).performClick()
        // verify_another_way exists once the code-entry screen has been inflated.
        idleUntil { activity.findViewById<View>(R.id.verify_another_way) != null }
    }

    /**
     * Null until a dialog with a header view exists; callers poll it until the expected text
     * appears.
     */
    private fun resultHeader(): String? =
        ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.header)?.text?.toString()

    @Test
    fun theBvnIsVerifiedWithTheCodeSentToItsEmail() {
        // Eleven digits pass the screen's length check; the ten-digit number in the next test is
        // refused.
        val activity = openAndSubmit("22212345678")
        chooseEmail(activity)
        assertEquals("Enter the code sent to a***@example.com.", activity.findViewById<TextView>(R.id.sub_text).text.toString())

        // Filling the code is enough to send it; no button is pressed before the result dialog is
        // awaited.
        activity.findViewById<TextView>(R.id.txt_pin_entry).text = rule.server.lastCodeSentTo("ada@example.com")
        idleUntil { resultHeader() == "BVN Verified" }
        assertEquals("BVN Verified", resultHeader())
        assertEquals(true, rule.server.userByEmail("ada@example.com")!!["is_bvn_verified"])
        // The server stores a boolean, while the session keeps the flag as the string "1".
        assertEquals("1", SessionManager(RuntimeEnvironment.getApplication()).getString("isBvnVerified"))
    }

    @Test
    fun aShortBvnIsRefusedOnTheScreenAndAWrongCodeByTheServer() {
        var activity = openAndSubmit("2221234567")
        // Runs posted main-thread work once, so the validation error is set before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Please enter a valid BVN", activity.findViewById<TextInputLayout>(R.id.bvn_input_layout).error)

        // The same activity is reused: the corrected number is resubmitted without reopening the
        // screen.
        activity.findViewById<TextView>(R.id.bvn_input).text = "22212345678"
        activity.findViewById<View>(R.id.button).performClick()
        chooseEmail(activity)
        // Not the mailed code, so the server rejects it and the dialog reports Invalid BVN.
        activity.findViewById<TextView>(R.id.txt_pin_entry).text = "000000"
        idleUntil { resultHeader() == "Invalid BVN" }
        assertEquals("Invalid BVN", resultHeader())
        // The record holds false rather than lacking the key, so a refused code leaves the flag
        // unset.
        assertEquals(false, rule.server.userByEmail("ada@example.com")!!["is_bvn_verified"])
    }
}
