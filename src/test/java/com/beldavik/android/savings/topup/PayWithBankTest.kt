package com.beldavik.android.savings.topup

import android.os.Looper
import android.widget.TextView
import app.binding.PayWithBankBinding
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule
import testing.idleUntil
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PayWithBankTest {
    @get:Rule val rule = StandInServerRule()

    private fun call(method: String, path: String, form: String? = null): JSONObject {
        val http = URL(rule.server.baseUrl() + "api/v2/" + path).openConnection() as HttpURLConnection
        http.requestMethod = method
        http.setRequestProperty("Authorization", "Bearer " + TokenManager.accessToken)
        if (form != null) {
            http.doOutput = true
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            http.outputStream.use { it.write(form.toByteArray()) }
        }
        return JSONObject((if (http.responseCode < 400) http.inputStream else http.errorStream).bufferedReader().readText())
    }

    /** The sheet shows the account to pay into and reports success once the server sees the transfer. */
    @Test
    fun bankTransferSheetShowsAccountAndConfirmsOncePaid() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // What a top-up flow gets before it opens the sheet: the transfer set up and its account details.
        val reference = call("POST", "payment/transfers/initialize/", "amount=500000").getJSONObject("data").getString("transaction_reference")
        val details = call("GET", "payment/transfers/details?transaction_reference=$reference").getJSONObject("data")

        val activity = Robolectric.buildActivity(TopUpActivity::class.java).setup().get()
        var outcome: String? = null
        // Passes the amount in kobo as a string, the account fields from details, the reference
        // from initialize, and "Paid", which comes back as the success message.
        PayWithBankBottomSheetFragment.show(activity.supportFragmentManager, "500000", details.getString("account_number"),
            details.getString("bank_name"), details.getInt("account_duration_seconds"), reference, "stand-in", "Paid",
            object : PayWithBankBottomSheetFragment.BankTransferCallback {
                override fun onPaymentSuccessful(message: String?) { outcome = "paid: $message" }
                override fun onDismissed(message: String?) {}
            })
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = PayWithBankBottomSheetFragment.findFragment(activity.supportFragmentManager)!!
        assertEquals("0000000000", sheet.requireView().findViewById<TextView>(R.id.account_number).text.toString())
        // Checks that the binding resolves the sheet's root view, whose id is R.id.view.
        assertEquals(R.id.view, PayWithBankBinding.bind(sheet.requireView()).view.id)

        // Not paid yet: the first status checks (after 30 s) find the transfer pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41))
        // Fifty rounds of idling with a short real sleep (about a second in all) give replies
        // arriving off the main looper time to be handled; outcome must still be null.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertNull(outcome)

        // Once the server sees the reference as paid, ten more seconds of looper time bring the
        // next check, which reports success.
        rule.server.markPaid(reference)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        idleUntil { outcome != null }
        // The callback prefixes "paid: " to the message that was given to show.
        assertEquals("paid: Paid", outcome)
    }
}
