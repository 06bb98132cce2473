package com.beldavik.android.misc

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.auth.login.LoginActivity
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.workers.BulkContactWorker
import com.beldavik.android.workers.CircleImageUploadWorker
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonParser
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.ReferralEndpoints
import stubs.server.MiscEndpoints
import testing.StandInServerRule
import testing.idleUntil
import testing.runWorkInThisProcess
import testing.tap

/** The upload workers (analytics events stored on the phone, a circle's cover images, invited numbers), run through the app's worker factory against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BackgroundUploadsTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * A getter, so each use reads the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Must run before anything is enqueued, since the work is meant to run in this process.
     */
    @Before fun workRunsHere() = runWorkInThisProcess()

    @Test
    fun loggingInSendsTheAnalyticsEventsStoredOnThePhone() {
        // Only creates the account; logging in happens through the screen below, which is what
        // sends the events.
        rule.signUp("ada@example.com", "Secret123!")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextInputEditText>(R.id.email).setText("ada@example.com")
        login.findViewById<TextInputEditText>(R.id.password).setText("Secret123!")
        tap(login.findViewById<View>(R.id.to_login_button))

        // The upload runs in the background after login, so the batch is awaited by name.
        idleUntil("the events sent") { MiscEndpoints.customEvents(rule.server, "ada@example.com").isNotEmpty() }
        val batch = MiscEndpoints.customEvents(rule.server, "ada@example.com").first()
        assertEquals("ada@example.com", batch.get("email").asString)
        // Only checks that the batch carries at least one destination event, not which ones.
        assertTrue(batch.getAsJsonArray("destinations").map { it.asJsonObject.get("event").asString }.isNotEmpty())
    }

    @Test
    fun aCirclesPickedPhotosBecomeItsCoverImagesAndInvitedNumbersAreRecorded() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        // The circle's id sits under data.plan_group.id; the worker and the image lookup below
        // both use it.
        val group = JsonParser.parseString(rule.post("circles/plans", "group_name=Lagos%20trip&group_type=2&amount=0", token))
            .asJsonObject.getAsJsonObject("data").getAsJsonObject("plan_group").get("id").asString
        // What the review screen enqueues once a travel circle with three picked photos is made.
        val photos = (1..3).map { i ->
            File(app.cacheDir, "photo$i.png").apply {
                // Each photo is a 4×4 PNG written to the cache directory, enough for the worker to
                // read a real image file.
                outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        val work = WorkManager.getInstance(app)
        // The worker takes the circle id as group_id and up to three file URIs as image1 to
        // image3.
        work.enqueue(OneTimeWorkRequest.Builder(CircleImageUploadWorker::class.java).setInputData(workDataOf(
            "group_id" to group, "image1" to Uri.fromFile(photos[0]).toString(),
            "image2" to Uri.fromFile(photos[1]).toString(), "image3" to Uri.fromFile(photos[2]).toString())).build())
        // A function so each check re-fetches the circle's images.
        val images = {
            JsonParser.parseString(rule.get("plan-groups/$group", token)).asJsonObject.getAsJsonObject("data")
                .getAsJsonArray("circle_images").map { it.asJsonObject.get("image_url").asString }
        }
        idleUntil("the cover images") { images().size == 3 }
        // One URL per picked photo, named by the circle id and an index from 0 to 2, in pick
        // order.
        assertEquals((0..2).map { "gs://local-bucket/circles/experiences/$group-$it.png" }, images())

        // The worker reads all numbers from one comma-separated string.
        work.enqueue(OneTimeWorkRequest.Builder(BulkContactWorker::class.java)
            .setInputData(workDataOf("numbers" to "08031111111,08032222222")).build())
        idleUntil("the invited numbers") { ReferralEndpoints.invitedPhones(rule.server, "ada@example.com").size == 2 }
        // The invited numbers are recorded in the order given.
        assertEquals(listOf("08031111111", "08032222222"), ReferralEndpoints.invitedPhones(rule.server, "ada@example.com"))
    }
}
