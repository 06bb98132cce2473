/*
 * Sets the two security questions on the question screen and checks both outcomes against the
 * server's user record. A complete pair is confirmed in a dialog and then saved. A blank answer is
 * stopped on the screen, before any dialog or request.
 */
package com.beldavik.android.user.settings

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.user.settings.securityquestion.SecurityQuestionActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import testing.StandInServerRule
import testing.idleUntil
import testing.shownButtons

@RunWith(RobolectricTestRunner::class)
class SecurityQuestionActivityTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * Signs up without setting a PIN and hands the PIN to the screen as the "pin" extra. It then
     * waits until spinner1 has an adapter, since a selection made earlier would have nothing to
     * pick.
     */
    private fun open(): SecurityQuestionActivity {
        signUpAndLogIn(rule, "ada@example.com", "Secret123!")
        val intent = Intent(RuntimeEnvironment.getApplication(), SecurityQuestionActivity::class.java).putExtra("pin", "2580")
        val activity = Robolectric.buildActivity(SecurityQuestionActivity::class.java, intent).setup().get()
        idleUntil { activity.findViewById<Spinner>(R.id.spinner1).adapter != null }
        return activity
    }

    private fun pick(activity: SecurityQuestionActivity, first: Int, second: Int, answer1: String, answer2: String) {
        activity.findViewById<Spinner>(R.id.spinner1).setSelection(first)
        // Lets queued main-thread work from the first selection run before the second spinner
        // changes.
        idleUntil { true }
        activity.findViewById<Spinner>(R.id.spinner2).setSelection(second)
        idleUntil { true }
        activity.findViewById<EditText>(R.id.answer1).setText(answer1)
        activity.findViewById<EditText>(R.id.answer2).setText(answer2)
        activity.findViewById<View>(R.id.done_button).performClick()
    }

    @Test
    fun twoQuestionsAndAnswersAreSavedOnTheServer() {
        val activity = open()
        // The first list holds aside the first question, the second list the second one.
        pick(activity, 1, 1, "Lagos", "Rex")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // Saving is asynchronous, so the server flag is polled before it is asserted.
        idleUntil { rule.server.userByEmail("ada@example.com")!!["has_security_questions"] == true }
        assertEquals(true, rule.server.userByEmail("ada@example.com")!!["has_security_questions"])
        idleUntil { activity.supportFragmentManager.findFragmentByTag("AddSecurityQuestionSuccessFragment") != null }
        val success = activity.supportFragmentManager.findFragmentByTag("AddSecurityQuestionSuccessFragment")!!
        assertEquals("Security questions set", success.requireView().findViewById<TextView>(R.id.header).text.toString())
        // An empty list means shownButtons found no visible button on the success page.
        assertEquals(emptyList<String>(), shownButtons(success.requireView()))
    }

    @Test
    fun anEmptyAnswerIsRefusedWithoutCallingTheServer() {
        val activity = open()
        // A single space counts as an empty answer, so blank input is refused too.
        pick(activity, 1, 1, "Lagos", " ")

        idleUntil { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals("Oops, You need to fill in all fields.",
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        assertEquals(false, rule.server.userByEmail("ada@example.com")!!["has_security_questions"])
        // No dialog at all means the confirmation step, which comes before the request, was never
        // reached.
        assertEquals(null, ShadowDialog.getLatestDialog())
    }
}
