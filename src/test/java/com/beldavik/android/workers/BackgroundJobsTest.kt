/*
 * Checks the app's background work in Robolectric, with runWorkInThisProcess set up before each
 * test so WorkManager runs the workers here. The first test logs in through the login screen and
 * then enqueues the four workers with the inputs Home would give them. It then reads what the
 * server recorded and what SessionManager stored. The other tests check that Home logs the user
 * into Intercom with a user hash, that a push carrying delivery ids is reported, and that the
 * install-referrer broadcast reaches Adjust's preferences.
 */
package com.beldavik.android.workers

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.injection.deliverPush
import app.injection.signUpAndLogIn
import app.injection.storedDeviceIds
import com.beldavik.android.R
import com.beldavik.android.auth.login.LoginActivity
import com.beldavik.android.data.models.SessionManager
import com.beldavik.android.user.HomeActivity
import com.google.android.material.textfield.TextInputEditText
import io.intercom.android.sdk.Intercom
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.Endpoints
import testing.StandInServerRule
import testing.idleUntil
import testing.runWorkInThisProcess

/** The background jobs: workers run through the app's worker factory, push reports, the install referrer. */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * A getter, so each use reads the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun workRunsHere() = runWorkInThisProcess()

    @Test
    fun loggingInPrefetchesTheAccountThenTheTokenAndLocationRegisterThisPhone() {
        // Signs up on the server only; login goes through the real screen so its work after login
        // runs.
        rule.signUp("ada@example.com", "Secret123!")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextInputEditText>(R.id.email).setText("ada@example.com")
        login.findViewById<TextInputEditText>(R.id.password).setText("Secret123!")
        login.findViewById<View>(R.id.to_login_button).performClick()
        // A stored device id is the sign that the login flow has finished.
        idleUntil { storedDeviceIds().isNotEmpty() }

        // What Home enqueues when Firebase hands it the push token, and when the phone has a location fix.
        val work = WorkManager.getInstance(app)
        // All three registration workers get the same push token as input.
        val token = workDataOf("firebase_token" to "push-token-1")
        for (worker in listOf(FcmTokenRegistrationWorker::class.java, DeviceRegistrationWorker::class.java,
                CustomerIORegistrationWorker::class.java)) {
            work.enqueue(OneTimeWorkRequest.Builder(worker).setInputData(token).build())
        }
        // Location goes over as strings; the server records it as latitude then longitude, so the
        // "geo" entry is "6.52,3.38".
        work.enqueue(OneTimeWorkRequest.Builder(LocationUpdateWorker::class.java)
            .setInputData(workDataOf("longitude" to "3.38", "latitude" to "6.52")).build())

        // Four entries are expected: push, customer_io, geo and one fcm key.
        idleUntil { Endpoints.registrations(rule.server, "ada@example.com").size == 4 }
        val held = Endpoints.registrations(rule.server, "ada@example.com")
        // The push entry's key ends with this device's Build.FINGERPRINT.
        assertEquals("push-token-1", held["push ${Build.FINGERPRINT}"])
        assertEquals("push-token-1", held["customer_io"])
        assertEquals("6.52,3.38", held["geo"])
        // Exactly one fcm entry, holding the token.
        assertEquals(listOf("push-token-1"), held.filterKeys { it.startsWith("fcm ") }.values.toList())
        val session = SessionManager(app)
        // The two workers store their marks after the server answers, each on its own thread.
        idleUntil { session.getString("has_setup_customer_io") == "1" && session.getString("firebase_token") != null }
        assertEquals("push-token-1", session.getString("firebase_token"))
    }

    @Test
    fun homeIdentifiesTheSignedInUserToSupportChat() {
        // Logs out first so the wait below cannot pass on a login left over from an earlier test.
        Intercom.client().logout()
        signUpAndLogIn(rule, "ada@example.com", "password123")
        Robolectric.buildActivity(HomeActivity::class.java).setup()

        // Waits for both the login and the user hash before the id is compared.
        idleUntil { Intercom.client().loggedIn && Intercom.client().userHash != null }
        assertEquals(SessionManager(app).getUserId(), Intercom.client().userId)
    }

    @Test
    fun aPushCarryingDeliveryIdsIsReportedDelivered() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // The push carries a delivery id and a token; only the id appears in the reported event.
        deliverPush(mapOf("CIO-Delivery-ID" to "delivery-7", "CIO-Delivery-Token" to "push-token-1"))
        idleUntil { Endpoints.pushEvents(rule.server).isNotEmpty() }
        // Exactly one event, so the push was reported once.
        assertEquals(listOf("delivered delivery-7"), Endpoints.pushEvents(rule.server))
    }

    @Test
    fun theInstallReferrerBroadcastIsHandedToAdjust() {
        // setPackage limits the broadcast to this app's own receivers.
        app.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.packageName)
            .putExtra("referrer", "utm_source=friend&utm_campaign=invite"))
        // The empty default keeps the !! from failing before raw_referrers is written, so the wait
        // simply continues.
        idleUntil { app.getSharedPreferences("adjust_preferences", 0).getString("raw_referrers", "")!!.contains("utm_source=friend") }
    }
}
