/*
 * Builds an incoming push from a Bundle, hands it straight to the app's messaging service, and
 * reads the resulting notification from the notification manager's shadow. One test follows the
 * notification's content intent into the launcher activity and checks which activities it starts,
 * in order. The other checks that a login-approval push targets the approval screen in a fresh
 * task and carries the push's code and device name. Only the first test signs a user in.
 */
package com.beldavik.android.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import app.injection.signUpAndLogIn
import com.beldavik.android.auth.approval.AuthConfirmationActivity
import com.beldavik.android.auth.login.LoginOrSignupActivity
import com.beldavik.android.savings.topup.TopUpActivity
import com.beldavik.android.services.FirebaseMessageReceiver
import com.beldavik.android.user.HomeActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule

/** A push arrives, shows in the tray, and its tap opens the launcher with the push's link. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @get:Rule val rule = StandInServerRule()

    /** Delivers a push with a tray notification and these data fields; returns the notification shown. */
    private fun push(vararg data: Pair<String, String>): Notification {
        // The "gcm.n." keys follow the messaging library's notification format and supply the
        // title and body. The pairs passed in are added after them as data fields.
        val bundle = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Beldavik")
            putString("gcm.n.body", "Your plan is waiting")
            data.forEach { (k, v) -> putString(k, v) }
        }
        // The service is created but not started. onMessageReceived is called on it directly with
        // the built message.
        Robolectric.buildService(FirebaseMessageReceiver::class.java).create().get().onMessageReceived(RemoteMessage(bundle))
        val tray = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // last() is the most recently posted notification, the one this push produced.
        return shadowOf(tray).allNotifications.last()
    }

    @Test
    fun tappingAPushOpensItsLinkThroughTheLauncher() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val shown = push("next_intent" to "https://my.beldavik.com/top-up")
        assertEquals("Beldavik", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Your plan is waiting", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // savedIntent is the intent wrapped inside the content PendingIntent. Nothing sends it, so
        // the test launches it by hand below.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(LoginOrSignupActivity::class.java.name, tap.component!!.className)
        Robolectric.buildActivity(LoginOrSignupActivity::class.java, tap).setup()
        // Idling the main looper lets work the launcher posted run before the started activities
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // nextStartedActivity pops the most recent intent first and returns null when empty.
        // Reversing restores start order: Home, then TopUp.
        val opened = generateSequence { app.nextStartedActivity }.toList().reversed().map { it.component!!.className }
        assertEquals(listOf(HomeActivity::class.java.name, TopUpActivity::class.java.name), opened)
    }

    @Test
    fun aLoginApprovalPushOpensTheApprovalScreenWithTheDevice() {
        // No sign-in here: the approval push is delivered and routed with no logged-in user in
        // this test.
        val shown = push("next_intent" to "https://new_login_approval", "code" to "123456", "device_name" to "Pixel 9")
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(AuthConfirmationActivity::class.java.name, tap.component!!.className)
        // Exact equality, so no flag other than these two may be set on the intent.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, tap.flags)
        // The code and device name travel inside one bundle extra, not as top-level extras.
        val device = tap.getBundleExtra("delivery_data")!!
        assertEquals("123456", device.getString("code"))
        assertEquals("Pixel 9", device.getString("device_name"))
    }
}
