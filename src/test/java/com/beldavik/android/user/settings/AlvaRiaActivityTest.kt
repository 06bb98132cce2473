/*
 * Covers closing and disabling an account on AlvaRiaActivity. open signs in through
 * signedInWithPin with security questions and starts the screen with a first name and the isDelete
 * flag, which picks the flow. current reads the first child of the container fragment, where each
 * step lives. Closing goes through a reason, the security-question dialog and its result dialog;
 * disabling goes through a reason, the password and a confirmation. Both flows finish the screen
 * and start LoginActivity, and the last test checks that pausing and resuming on the success step
 * still starts Login only once.
 */
package com.beldavik.android.user.settings

import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.beldavik.android.R
import com.beldavik.android.auth.login.LoginActivity
import com.beldavik.android.user.termination.AlvaRiaActivity
import com.beldavik.android.user.termination.AlvaRiaSuccessFragment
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
class AlvaRiaActivityTest {
    @get:Rule val rule = StandInServerRule()

    /** Opens the screen as the Security tab's delete / disable links do. */
    private fun open(delete: Boolean): AlvaRiaActivity {
        signedInWithPin(rule, questions = true)
        val intent = Intent(RuntimeEnvironment.getApplication(), AlvaRiaActivity::class.java)
            .putExtra("firstName", "Ada").putExtra("isDelete", delete)
        return Robolectric.buildActivity(AlvaRiaActivity::class.java, intent).setup().get()
    }

    /**
     * The container fragment must exist, and index 0 throws if it has no child yet.
     */
    private fun current(activity: AlvaRiaActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.terminate_account_container)!!.childFragmentManager.fragments[0]

    /** Picks a reason from the drop-down list, as a tap on it does. */
    private fun pickReason(activity: AlvaRiaActivity, position: Int) {
        val input = activity.findViewById<AutoCompleteTextView>(R.id.reason_input)
        // The false argument stops the text change from filtering the drop-down; the item listener
        // is called by hand because setting the text alone does not fire it.
        input.setText(input.adapter.getItem(position).toString(), false)
        input.onItemClickListener.onItemClick(null, null, position, position.toLong())
        // The always-true condition only gives the work queued by the pick a chance to run before
        // the caller goes on.
        idleUntil { true }
    }

    private fun answerDialog(host: Fragment): Fragment {
        // The dialog is looked up by tag in the host fragment's child manager and is not used
        // until its view exists.
        idleUntil { host.childFragmentManager.findFragmentByTag("AnswerSecurityQuestionsDialogFragment")?.view != null }
        val dialog = host.childFragmentManager.findFragmentByTag("AnswerSecurityQuestionsDialogFragment")!!
        val layout = dialog.requireView().findViewById<TextInputLayout>(R.id.answer_layout_1)
        // The first answer's hint is set once the questions are loaded, so waiting on it means
        // both questions are on screen.
        idleUntil { layout.hint != null }
        return dialog
    }

    private fun answer(dialog: Fragment, first: String, second: String) {
        dialog.requireView().findViewById<EditText>(R.id.answer_1).setText(first)
        dialog.requireView().findViewById<EditText>(R.id.answer_2).setText(second)
        dialog.requireView().findViewById<View>(R.id.done_button).performClick()
        // Each answer submission must lead to a showing AlertDialog, whose negative button is then
        // pressed so another attempt can follow.
        idleUntil { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
    }

    @Test
    fun closingTheAccountAsksTheSecurityQuestionsThenLogsOut() {
        val activity = open(delete = true)
        // Position 4 is the fifth entry of the reason adapter.
        pickReason(activity, 4)
        activity.findViewById<View>(R.id.delete_account_btn).performClick()

        val dialog = answerDialog(current(activity))
        assertEquals("In what city were you born?",
            dialog.requireView().findViewById<TextInputLayout>(R.id.answer_layout_2).hint.toString())
        answer(dialog, "Rex", "Paris")
        // A wrong second answer must give the incorrect-answers message and leave the server
        // without a deletion request.
        assertTrue(snackbarIn(dialog.requireView()).startsWith("The answers are incorrect."))
        assertEquals(false, rule.server.isDeletionRequested("ada@example.com"))

        answer(dialog, "Rex", "Lagos")
        // The request reaches the server after the click, so the test waits on the server's flag.
        idleUntil { rule.server.isDeletionRequested("ada@example.com") }
        assertTrue(rule.server.isDeletionRequested("ada@example.com"))
        idleUntil { activity.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun disablingTheAccountNeedsThePassword() {
        val activity = open(delete = false)
        idleUntil { activity.findViewById<View>(R.id.continue_button) != null }
        activity.findViewById<View>(R.id.continue_button).performClick()
        idleUntil { activity.findViewById<View>(R.id.reason_input) != null }
        pickReason(activity, 0)
        activity.findViewById<View>(R.id.continue_button).performClick()
        idleUntil { activity.findViewById<View>(R.id.password) != null }

        activity.findViewById<View>(R.id.continue_button).performClick()
        // Continue with an empty password must set the layout's error and stay on the step.
        assertEquals("Password is required", activity.findViewById<TextInputLayout>(R.id.password_layout).error)
        activity.findViewById<EditText>(R.id.password).setText("Secret123!")
        // The second Continue shows a confirmation dialog, accepted through its positive button.
        activity.findViewById<View>(R.id.continue_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The flag is set on the server after the click, so the test waits on it.
        idleUntil { rule.server.userByEmail("ada@example.com")!!["is_account_disabled"] == true }
        assertEquals(true, rule.server.userByEmail("ada@example.com")!!["is_account_disabled"])
        idleUntil { activity.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun leavingTheClosedScreenAndComingBackOpensLoginOnce() {
        signedInWithPin(rule, questions = true)
        val intent = Intent(RuntimeEnvironment.getApplication(), AlvaRiaActivity::class.java)
            .putExtra("firstName", "Ada").putExtra("isDelete", false)
        val controller = Robolectric.buildActivity(AlvaRiaActivity::class.java, intent).setup()
        val activity = controller.get()
        idleUntil { activity.findViewById<View>(R.id.continue_button) != null }
        activity.findViewById<View>(R.id.continue_button).performClick()
        idleUntil { activity.findViewById<View>(R.id.reason_input) != null }
        pickReason(activity, 0)
        activity.findViewById<View>(R.id.continue_button).performClick()
        idleUntil { activity.findViewById<View>(R.id.password) != null }
        activity.findViewById<EditText>(R.id.password).setText("Secret123!")
        activity.findViewById<View>(R.id.continue_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The success fragment must be resumed, not just added, before the screen is paused.
        idleUntil { (current(activity) as? AlvaRiaSuccessFragment)?.isResumed == true }

        // The user leaves the app while the bar fills, and comes back.
        controller.pause().resume()
        idleUntil { activity.isFinishing }
        // One second of wall-clock time is idled past finishing, so a second start of Login queued
        // by the pause and resume has time to happen.
        val end = System.currentTimeMillis() + 1000
        idleUntil { System.currentTimeMillis() >= end }
        // Every started intent is taken off the queue until it returns null.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        // Login must appear exactly once, neither skipped nor started again on resume.
        assertEquals(1, started.count { it == LoginActivity::class.java.name })
    }
}
