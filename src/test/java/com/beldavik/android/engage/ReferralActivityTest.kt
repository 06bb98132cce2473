/*
 * Checks that the referral screen shows an eight-character invite code, and that a second user who
 * signs up with it is counted on the screen's performance page. The friend's sign-up goes straight
 * to the server through call. It requests an OTP, confirms it with the code the server last sent
 * to that address, and then creates the user with the invite code. The screen is then built again,
 * so it fetches the count afresh.
 */
package com.beldavik.android.engage

import android.widget.TextView
import android.view.View
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.referral.ReferralActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.StandInServerRule
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class ReferralActivityTest {
    @get:Rule val rule = StandInServerRule()

    @Test
    fun codeShownAndAFriendWhoSignsUpWithItCounts() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val activity = Robolectric.buildActivity(ReferralActivity::class.java).setup().get()
        val code = activity.findViewById<TextView>(R.id.appCompatTextView)
        idleUntil { code.text.isNotEmpty() }
        val inviteCode = code.text.toString()
        assertEquals(8, inviteCode.length)
        assertEquals("Share", activity.findViewById<TextView>(R.id.button).text.toString())

        // A friend signs up with the code the screen shows.
        val email = "bola@example.com"
        call(rule, "GET", "misc/signup/otp?email=$email")
        // lastCodeSentTo reads the OTP the server recorded for that address, so no real message is
        // needed.
        call(rule, "POST", "misc/signup/otp", "email" to email, "otp" to rule.server.lastCodeSentTo(email))
        call(rule, "POST", "users/v3", "first_name" to "Bola", "last_name" to "Ade", "email" to email,
            "password" to "password123", "phone_number" to "08030000001", "invite_code" to inviteCode)

        // Back on the referral screen later, its performance page counts the friend.
        activity.finish()
        val again = Robolectric.buildActivity(ReferralActivity::class.java).setup().get()
        idleUntil { again.findViewById<TextView>(R.id.appCompatTextView).text.isNotEmpty() }
        again.findViewById<View>(R.id.more_button).performClick()
        val signups = { again.findViewById<TextView>(R.id.total_signups) }
        // There are two waits. The total_signups view exists only after the more button opens the
        // performance page, and its text arrives later from the server.
        idleUntil { signups() != null }
        idleUntil { signups().text == "1" }
        assertEquals("1", signups().text.toString())
    }
}
