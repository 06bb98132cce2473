package com.beldavik.android.emergencyfund

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.beldavik.android.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.view.ViewGroup
import android.widget.TextView
import app.injection.signUpAndLogIn
import com.beldavik.android.data.models.TokenManager
import com.google.gson.JsonParser
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.StandInServerRule
import testing.idleUntil
import testing.texts

@RunWith(RobolectricTestRunner::class)
class EmergencyFundPlanDetailsActivityTest {
    @get:Rule val rule = StandInServerRule()

    /** Signs in with an emergency fund holding ₦10,000 towards a ₦500,000 target; opens its screen. */
    private fun openFund(): EmergencyFundPlanDetailsActivity {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        // Amounts in kobo, as the app sends them: a ₦500,000 target, ₦20,000 a month, then ₦10,000 paid in.
        val fund = JsonParser.parseString(rule.post("api/v2/plans/emergency/", "monthly_expense=0&monthly_salary=0" +
            "&target_amount=50000000&periodic_amount=2000000&frequency=monthly&is_interest_enabled=true" +
            "&is_automated=false&default_card=false", token)).asJsonObject.getAsJsonObject("data")
        rule.server.markPaid("ref-ef")
        rule.post("api/v2/plans/${fund.get("id").asString}/topup/", "amount=1000000&payment_reference=ref-ef", token)

        val activity = Robolectric.buildActivity(EmergencyFundPlanDetailsActivity::class.java).setup().get()
        idleUntil { texts(activity.findViewById(android.R.id.content)).contains("10,000") }
        return activity
    }

    private fun fundBalance() = JsonParser.parseString(rule.get("api/v2/plans/emergency", TokenManager.accessToken))
        .asJsonObject.getAsJsonObject("data").get("available_balance").asString

    @Test
    fun theFundShowsItsBalanceAndTarget() {
        val screen = openFund().findViewById<View>(android.R.id.content)
        assertTrue(texts(screen).toString(), texts(screen).contains("₦ 500,000"))
        // The fund holds the emergency rate the creation summary showed.
        assertTrue(texts(screen).toString(), texts(screen).contains("10.0% p.a. "))
    }

    @Test
    fun aWithdrawalMovesMoneyToTheStash() {
        val activity = openFund()
        shadowOf(activity).clickMenuItem(R.id.withdraw)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idleUntil { activity.findViewById<EditText>(R.id.amountTextField) != null }
        activity.findViewById<EditText>(R.id.amountTextField).setText("4000")
        activity.findViewById<View>(R.id.withdrawButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        idleUntil { fundBalance() == "600000.00" }
        assertEquals("600000.00", fundBalance())
        val stash = JsonParser.parseString(rule.get("api/v2/stash", TokenManager.accessToken)).asJsonObject
            .getAsJsonArray("data").map { it.asJsonObject }.first { it.get("currency").asString == "NGN" }
        assertEquals("400000.00", stash.get("available_balance").asString)
    }

    @Test
    fun aWithdrawalAboveTheBalanceIsRefused() {
        val activity = openFund()
        shadowOf(activity).clickMenuItem(R.id.withdraw)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idleUntil { activity.findViewById<EditText>(R.id.amountTextField) != null }
        activity.findViewById<EditText>(R.id.amountTextField).setText("20000")
        assertEquals("That's more than what you have in your Stash",
            activity.findViewById<TextInputLayout>(R.id.amountTextInputLayout).error.toString())
    }
}
