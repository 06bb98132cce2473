/*
 * Drives the devices screen end to end against the rule's HTTP server. A second device signs in as
 * the same user and answers the security questions, and the screen then lists it apart from the
 * current device. Removing that device asks for the security questions again. The test checks the
 * outcome both in the views and back on the server, so each UI step waits with idleUntil before
 * the next step relies on it.
 */
package com.beldavik.android.user.settings

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.user.settings.devices.MyDevicesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.StandInServerRule
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class MyDevicesActivityTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * The fragment in my_devices_container keeps its pages in its own child manager. This returns
     * the first of them, which the test takes as the detail page after a device is tapped.
     */
    private fun current(activity: MyDevicesActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.my_devices_container)!!.childFragmentManager.fragments[0]

    /**
     * Returns -1 when the list or its adapter isn't there yet, so a wait for 0 can't pass before
     * the list exists.
     */
    private fun rows(activity: MyDevicesActivity, list: Int): Int =
        activity.findViewById<RecyclerView>(list)?.adapter?.itemCount ?: -1

    @Test
    fun anotherApprovedDeviceIsListedAndRemovedAfterTheSecurityQuestions() {
        signedInWithPin(rule, questions = true)
        // Ada's tablet logs in too, and she approves it with her security questions (login approval's path).
        rule.post("token/", "email=ada%40example.com&password=Secret123!", phone = "ada-tablet")
        rule.post("security-questions/answer/", "security_answer_one=Rex&security_answer_two=Lagos",
            TokenManager.accessToken, phone = "ada-tablet")

        val activity = Robolectric.buildActivity(MyDevicesActivity::class.java).setup().get()
        // Waits on laid-out children rather than adapter items, because getChildAt(0) below needs
        // a bound row view.
        idleUntil { (activity.findViewById<RecyclerView>(R.id.rv_secondary_devices)?.childCount ?: 0) == 1 }
        assertEquals(1, rows(activity, R.id.rv_primary_devices))
        val tablet = activity.findViewById<RecyclerView>(R.id.rv_secondary_devices).getChildAt(0)
        assertEquals("ada-tablet", tablet.findViewById<TextView>(R.id.tv_device_name).text.toString())
        tablet.performClick()

        idleUntil { activity.findViewById<View>(R.id.cv_remove_device)?.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.cv_remove_device).performClick()
        val detail = current(activity)
        // The answers dialog lives in the detail page's child manager, not the activity's.
        idleUntil { detail.childFragmentManager.findFragmentByTag("AnswerSecurityQuestionsDialogFragment")?.view != null }
        val answers = detail.childFragmentManager.findFragmentByTag("AnswerSecurityQuestionsDialogFragment")!!.requireView()
        answers.findViewById<EditText>(R.id.answer_1).setText("Rex")
        answers.findViewById<EditText>(R.id.answer_2).setText("Lagos")
        answers.findViewById<View>(R.id.done_button).performClick()
        // The test continues through the dialog's negative button, and the removal is then
        // expected to follow.
        idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()

        // Removal is asynchronous, so the count is polled. The server check below confirms the
        // device was deleted there, not just hidden from the list.
        idleUntil { rows(activity, R.id.rv_secondary_devices) == 0 }
        assertEquals(0, rows(activity, R.id.rv_secondary_devices))
        assertTrue(!rule.get("devices", TokenManager.accessToken).contains("ada-tablet"))
    }
}
