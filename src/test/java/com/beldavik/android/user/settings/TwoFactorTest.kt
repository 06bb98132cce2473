/*
 * Walks two-factor authentication through the profile's Security tab. The switch asks for the PIN
 * in a pad dialog, then opens either the setup flow or the turn-off flow, depending on whether two
 * factor is already on. Setup shows a key for an authenticator and accepts a code the test derives
 * from that key with AppHelper.digestToHex. Turning two factor off asks for the saved security
 * questions. Tests that enable it first send a DELETE with the answers and PIN, because a user
 * made by signedInWithPin with questions has two factor on, as the last test shows.
 */
package com.beldavik.android.user.settings

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.util.AppHelper
import com.beldavik.android.R
import com.beldavik.android.user.profile.SecuritySettingsFragment
import com.beldavik.android.user.settings.twofactor.TwoFactorDeactivateSecurityQuestionsActivity
import com.beldavik.android.user.settings.twofactor.TwoFactorSetupActivity
import com.google.android.material.textfield.TextInputLayout
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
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
class TwoFactorTest {
    @get:Rule val rule = StandInServerRule()

    /** Opens the profile on its Security tab, as the drawer's profile item does, once the account shows. */
    private fun securityTab(): Pair<EditProfileActivity, SecuritySettingsFragment> {
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.profile_view_pager).setCurrentItem(1, false)
        idleUntil { (activity.supportFragmentManager.findFragmentByTag("f1") as? SecuritySettingsFragment)?.view != null }
        val security = activity.supportFragmentManager.findFragmentByTag("f1") as SecuritySettingsFragment
        // Returns only once the account lookup holds a pinHash, so each test taps the switches on
        // a tab that has its account data.
        idleUntil { activity.accountViewModel.accountLookup.value?.data?.pinHash != null }
        return activity to security
    }

    /**
     * The pad is a dialog fragment in the host's child manager, tagged "PIN Fragment". Waiting for
     * its view ensures the entry field exists before enterPin uses it.
     */
    private fun pinPad(host: Fragment): DialogFragment {
        idleUntil { host.childFragmentManager.findFragmentByTag("PIN Fragment")?.view != null }
        return host.childFragmentManager.findFragmentByTag("PIN Fragment") as DialogFragment
    }

    /**
     * The pad is driven by setting its text alone, with no button press. Idling afterwards lets
     * the check, and any snackbar or dialog it triggers, run.
     */
    private fun enterPin(pad: DialogFragment, pin: String) {
        pad.requireView().findViewById<EditText>(R.id.txt_pin_entry).setText(pin)
        idleUntil { true }
    }

    @Test
    fun thePinPadRefusesAWrongPinAndPassesTheRightOneOn() {
        val id = signedInWithPin(rule, questions = true)
        // Turns two factor off on the server so the switch below leads into the enable path. send
        // is used because this DELETE carries a form body.
        send(rule, "DELETE", "users/$id/two-factor/", "security_answer_one=Rex&security_answer_two=Lagos&pin=2580")
        val (_, security) = securityTab()
        security.requireView().findViewById<SwitchCompat>(R.id.two_fa_switch).performClick()

        val pad = pinPad(security)
        enterPin(pad, "1111")
        // A wrong PIN keeps the pad open, shows a snackbar in the pad's window and clears the
        // field for another try.
        assertEquals("Incorrect PIN", snackbarIn(pad.requireView()))
        assertEquals("", pad.requireView().findViewById<EditText>(R.id.txt_pin_entry).text.toString())

        enterPin(pad, "2580")
        idleUntil { security.childFragmentManager.findFragmentByTag("2FA Dialog") != null }
        val intro = security.childFragmentManager.findFragmentByTag("2FA Dialog")!!
        // The accepted PIN is passed on as the intro dialog's "pin" argument.
        assertEquals("2580", intro.requireArguments().getString("pin"))
    }

    @Test
    fun anAuthenticatorCodeTurnsTwoFactorOn() {
        val id = signedInWithPin(rule, questions = true)
        send(rule, "DELETE", "users/$id/two-factor/", "security_answer_one=Rex&security_answer_two=Lagos&pin=2580")
        val (activity, security) = securityTab()
        security.requireView().findViewById<SwitchCompat>(R.id.two_fa_switch).performClick()
        enterPin(pinPad(security), "2580")
        idleUntil { security.childFragmentManager.findFragmentByTag("2FA Dialog")?.view != null }
        val intro = security.childFragmentManager.findFragmentByTag("2FA Dialog")!!
        // Waits for the button's listener, not just its view, because a click before the listener
        // is attached would do nothing.
        idleUntil { intro.requireView().findViewById<View>(R.id.get_started_button).hasOnClickListeners() }
        intro.requireView().findViewById<View>(R.id.get_started_button).performClick()

        // The shadow only records the started intent. The test builds the setup activity from that
        // intent, so any extras the tab added arrive with it.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(TwoFactorSetupActivity::class.java.name, next.component?.className)
        val setup = Robolectric.buildActivity(TwoFactorSetupActivity::class.java, next).setup().get()
        idleUntil { setup.findViewById<View>(R.id.setup_manually) != null }
        setup.findViewById<View>(R.id.setup_manually).performClick()
        idleUntil { setup.findViewById<TextView>(R.id.txt_pin_entry) != null }
        // The user types the key shown into the authenticator, which then shows the current code.
        val key = setup.findViewById<TextView>(R.id.txt_pin_entry).text.toString().replace(" ", "")
        setup.findViewById<View>(R.id.continue_button).performClick()
        idleUntil { setup.findViewById<EditText>(R.id.otp_text_input_edit_text) != null }
        // The key is shown in space-separated groups, so spaces are removed before the code is
        // derived. The test expects the server to accept the result as the current code.
        setup.findViewById<EditText>(R.id.otp_text_input_edit_text).setText(AppHelper.digestToHex(key))
        setup.findViewById<View>(R.id.continue_button).performClick()

        idleUntil { rule.server.userByEmail("ada@example.com")!!["is_twofactor_enabled"] == true }
        assertEquals(true, rule.server.userByEmail("ada@example.com")!!["is_twofactor_enabled"])
        // The test takes imageView24 as the sign of the final step, where continue closes the
        // activity.
        idleUntil { setup.findViewById<View>(R.id.imageView24) != null }
        setup.findViewById<View>(R.id.continue_button).performClick()
        assertTrue(setup.isFinishing)
    }

    /** The key added to the authenticator stays the key after going back to the first step, so its code still turns two factor on. */
    @Test
    fun theKeyAddedBeforeGoingBackStillTurnsTwoFactorOn() {
        val id = signedInWithPin(rule, questions = true)
        send(rule, "DELETE", "users/$id/two-factor/", "security_answer_one=Rex&security_answer_two=Lagos&pin=2580")
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), TwoFactorSetupActivity::class.java).putExtra("pin", "2580")
        val setup = Robolectric.buildActivity(TwoFactorSetupActivity::class.java, intent).setup().get()
        idleUntil { setup.findViewById<View>(R.id.setup_manually) != null }
        setup.findViewById<View>(R.id.setup_manually).performClick()
        idleUntil { setup.findViewById<TextView>(R.id.txt_pin_entry) != null }
        val key = setup.findViewById<TextView>(R.id.txt_pin_entry).text.toString().replace(" ", "")

        // Back returns to the first step. The second visit below doesn't reread the key, so an
        // accepted code shows the key from the first visit was kept, not replaced.
        setup.onBackPressedDispatcher.onBackPressed()
        idleUntil { setup.findViewById<View>(R.id.setup_manually) != null }
        setup.findViewById<View>(R.id.setup_manually).performClick()
        idleUntil { setup.findViewById<TextView>(R.id.txt_pin_entry) != null }
        setup.findViewById<View>(R.id.continue_button).performClick()
        idleUntil { setup.findViewById<EditText>(R.id.otp_text_input_edit_text) != null }
        setup.findViewById<EditText>(R.id.otp_text_input_edit_text).setText(AppHelper.digestToHex(key))
        setup.findViewById<View>(R.id.continue_button).performClick()

        idleUntil { rule.server.userByEmail("ada@example.com")!!["is_twofactor_enabled"] == true }
        assertEquals(true, rule.server.userByEmail("ada@example.com")!!["is_twofactor_enabled"])
    }

    @Test
    fun aWrongAuthenticatorCodeIsRefused() {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), TwoFactorSetupActivity::class.java).putExtra("pin", "2580")
        signedInWithPin(rule)
        val setup = Robolectric.buildActivity(TwoFactorSetupActivity::class.java, intent).setup().get()
        idleUntil { setup.findViewById<View>(R.id.setup_manually) != null }
        setup.findViewById<View>(R.id.setup_manually).performClick()
        idleUntil { setup.findViewById<TextView>(R.id.txt_pin_entry) != null }
        setup.findViewById<View>(R.id.continue_button).performClick()
        idleUntil { setup.findViewById<EditText>(R.id.otp_text_input_edit_text) != null }
        // A made-up code. The refusal comes back as a snackbar in the activity's content view,
        // read through snackbarIn.
        setup.findViewById<EditText>(R.id.otp_text_input_edit_text).setText("000000")
        setup.findViewById<View>(R.id.continue_button).performClick()

        assertEquals("Code not valid. Check your authenticator app for a new code and try again.", snackbarIn(setup.findViewById(android.R.id.content)))
    }

    @Test
    fun answeringTheSecurityQuestionsTurnsTwoFactorOff() {
        signedInWithPin(rule, questions = true)
        val (activity, security) = securityTab()
        security.requireView().findViewById<SwitchCompat>(R.id.two_fa_switch).performClick()
        enterPin(pinPad(security), "2580")
        // With two factor still on, the right PIN leads to the "2FA Disable" dialog instead of the
        // setup intro.
        idleUntil { security.childFragmentManager.findFragmentByTag("2FA Disable")?.view != null }
        security.childFragmentManager.findFragmentByTag("2FA Disable")!!.requireView().findViewById<View>(R.id.turn_off_button).performClick()

        val next = shadowOf(activity).nextStartedActivity
        val questions = Robolectric.buildActivity(TwoFactorDeactivateSecurityQuestionsActivity::class.java, next).setup().get()
        val layout1 = questions.findViewById<TextInputLayout>(R.id.answer_layout_1)
        // The first question's text arrives as the layout's hint, so the test waits until the hint
        // is set.
        idleUntil { layout1.hint != null }
        assertEquals("What was the name of your first pet?", layout1.hint.toString())
        questions.findViewById<EditText>(R.id.answer_1).setText("Rex")
        questions.findViewById<EditText>(R.id.answer_2).setText("Paris")
        questions.findViewById<View>(R.id.done_button).performClick()
        // A wrong second answer is refused on the screen and the server flag stays true. The same
        // screen then takes the correct pair.
        assertTrue(snackbarIn(questions.findViewById(android.R.id.content)).startsWith("The answers are incorrect."))
        assertEquals(true, rule.server.userByEmail("ada@example.com")!!["is_twofactor_enabled"])

        questions.findViewById<EditText>(R.id.answer_2).setText("Lagos")
        questions.findViewById<View>(R.id.done_button).performClick()
        // Only the correct pair clears the flag. The confirmation dialog's positive button then
        // closes the screen.
        idleUntil { rule.server.userByEmail("ada@example.com")!!["is_twofactor_enabled"] == false }
        assertEquals(false, rule.server.userByEmail("ada@example.com")!!["is_twofactor_enabled"])
        idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { questions.isFinishing }
        assertTrue(questions.isFinishing)
    }
}
