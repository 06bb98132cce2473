/*
 * Checks the savings projection screen in four ways. Its result must equal the server's own
 * future-value figure, and Sign up must hand off to registration. Editing the months after
 * Calculate must leave the shown result tied to its months, and an amount of 0 must show the
 * server's refusal.
 */
package com.beldavik.android.projections

import com.beldavik.android.auth.registration.RegistrationActivity
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.projections.savings.SavingsProjectionActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule
import testing.composeClick
import testing.composeTexts
import testing.composeType
import testing.idleUntil
import java.text.NumberFormat
import java.time.LocalDate
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SavingsProjectionActivityTest {
    @get:Rule val rule = StandInServerRule()

    @Test
    fun projectSavingsThenSignUp() {
        val activity = calculate(rule, SavingsProjectionActivity::class.java, "10000", "6")
        idleUntil { composeTexts(activity).any { it.startsWith("In 6 months you could have") } }

        // What the server projects for ₦10,000 a month over the same six months.
        val today = LocalDate.now()
        // The same request is sent directly: six months from today, automated and monthly, with
        // 1000000 in the unit that the division by 100 below turns into ₦10,000.
        val body = rule.post("api/v2/misc/interests/future-value/",
            "start_date=$today&end_date=${today.plusMonths(6)}&is_automated=true&frequency=MONTHLY&periodic_amount=1000000",
            TokenManager.accessToken)
        val kobo = JsonParser.parseString(body).asJsonObject.getAsJsonObject("data").get("future_value").asString
        // The kobo string is parsed as a double, truncated, and integer-divided by 100, then
        // grouped with US commas. For example, 1234567.0 becomes 12345 and prints as 12,345, which
        // must match the screen exactly.
        val naira = NumberFormat.getNumberInstance(Locale.US).format(kobo.toDouble().toLong() / 100)
        assertTrue(composeTexts(activity).toString(), composeTexts(activity).contains("In 6 months you could have ₦$naira"))

        composeClick(activity, "Sign up")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(RegistrationActivity::class.java.name, started.component!!.className)
        // The hand-off must carry this entryPoint value and also finish the projection screen.
        assertEquals("onboarding_projections", started.getStringExtra("entryPoint"))
        assertTrue(activity.isFinishing)
    }

    /** Editing the months after Calculate keeps the shown projection paired with the months it was worked out for. */
    @Test
    fun editingTheMonthsKeepsTheShownProjectionsMonths() {
        val activity = calculate(rule, SavingsProjectionActivity::class.java, "10000", "6")
        idleUntil { composeTexts(activity).any { it.startsWith("In 6 months you could have") } }
        // Field 1 holds the months. After it changes to 24, the result line must still read 6
        // months.
        composeType(activity, 1, "24")
        idleUntil { composeTexts(activity).contains("24") }
        assertTrue(composeTexts(activity).toString(), composeTexts(activity).any { it.startsWith("In 6 months you could have") })
    }

    @Test
    fun theServersRefusalIsShown() {
        // No months are passed, so only 0 is typed. The server's message must show, and no result
        // line for 12 months may appear.
        val activity = calculate(rule, SavingsProjectionActivity::class.java, "0")
        idleUntil { composeTexts(activity).contains("Enter a valid amount.") }
        assertTrue(composeTexts(activity).none { it.startsWith("In 12 months") })
    }
}
