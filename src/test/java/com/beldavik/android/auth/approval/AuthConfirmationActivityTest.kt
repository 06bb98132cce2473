/*
 * Checks that the primary phone's confirmation screen shows the code of a login started on another
 * phone. The test makes token requests from two different phones, then a signed-in approval
 * request from the newer one, which makes the server push a code to the first phone. From that
 * push's fields it builds the intent a notification tap would carry and opens
 * AuthConfirmationActivity with it. The test then reads the code and device name off the screen.
 */
package com.beldavik.android.auth.approval

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import com.beldavik.android.R
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule

@RunWith(RobolectricTestRunner::class)
class AuthConfirmationActivityTest {
    @get:Rule val rule = StandInServerRule()

    @Test
    fun thePrimaryPhoneShowsTheCodeOfALoginFromAnotherPhone() {
        rule.signUp("ada@example.com", "Secret123!")
        rule.post("token/", "email=ada%40example.com&password=Secret123!", phone = "ada-first-phone")
        val token = JsonParser.parseString(rule.post("token/", "email=ada%40example.com&password=Secret123!",
            phone = "ada-new-phone")).asJsonObject.get("access").asString
        // This signed-in call from the second phone is what produces the push read on the next
        // line.
        rule.get("login-approvals", token, phone = "ada-new-phone")
        val push = rule.server.lastPushTo("ada-first-phone")!!

        // The tap target the message receiver builds from the push's data.
        val intent = Intent(RuntimeEnvironment.getApplication(), AuthConfirmationActivity::class.java)
            .putExtra("next_intent", push["next_intent"])
            .putExtra("delivery_data", bundleOf("code" to push["code"], "device_name" to push["device_name"],
                "device_type" to push["device_type"], "device_location" to push["location"],
                "device_approval_created" to push["created"]))
        val activity = Robolectric.buildActivity(AuthConfirmationActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val code = push["code"]!!
        // The screen splits the code after its third character, so a pushed code of 123456 would
        // be expected as 123-456.
        assertEquals(code.take(3) + "-" + code.drop(3), activity.findViewById<TextView>(R.id.code).text.toString())
        assertEquals("ada-new-phone", activity.findViewById<TextView>(R.id.device_name).text.toString())
    }
}
