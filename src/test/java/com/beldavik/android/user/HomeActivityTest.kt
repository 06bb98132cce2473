package com.beldavik.android.user

import android.Manifest
import testing.idleUntil
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.injection.signUpAndLogIn
import com.beldavik.android.data.models.TokenManager
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import testing.texts

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @get:Rule val rule = StandInServerRule()

    /** A form POST to the stand-in server as the signed-in user (test set-up, not the screen under test). */
    private fun post(path: String, vararg form: Pair<String, String>): JSONObject {
        val http = URL(rule.server.baseUrl() + "api/v2/" + path).openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Authorization", "Bearer " + TokenManager.accessToken)
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        http.outputStream.use { out ->
            out.write(form.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }.toByteArray())
        }
        val stream = if (http.responseCode < 400) http.inputStream else http.errorStream
        return JSONObject(stream.bufferedReader().readText())
    }

    @Test
    fun homeShowsTheBalanceTheServerHolds() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val plan = post("plans/regular", "plan_name" to "Rent", "periodic_amount" to "5000").getJSONObject("data")
        rule.server.markPaid("ref-1")
        // Amounts go to the server in kobo, as the app's top-up screens send them: ₦25,000.
        post("plans/${plan.getString("id")}/topup", "amount" to "2500000", "payment_reference" to "ref-1")

        // The manifest's INTERNET permission, which Robolectric does not grant by itself (Segment checks it).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val screen = activity.findViewById<View>(android.R.id.content)
        idleUntil { texts(screen).contains("25,000") }
        val shown = texts(screen)
        assertTrue(shown.toString(), shown.contains("NGN Balance") && shown.contains("25,000"))
    }
}
