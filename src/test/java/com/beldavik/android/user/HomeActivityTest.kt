/*
 * Checks that HomeActivity shows the NGN balance held on the rule's server once a plan has been
 * created and topped up through the API. The payment reference is marked paid before the top-up
 * post. The activity is built only after the server holds the balance.
 */
package com.beldavik.android.user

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
import testing.StandInServerRule
import testing.texts

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @get:Rule val rule = StandInServerRule()

    @Test
    fun homeShowsTheBalanceTheServerHolds() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        // The created plan's id, read from the response's data object, addresses the top-up below.
        val plan = JSONObject(rule.post("api/v2/plans/regular", "plan_name=Rent&periodic_amount=5000", token)).getJSONObject("data")
        rule.server.markPaid("ref-1")
        // Amounts go to the server in kobo, as the app's top-up screens send them: ₦25,000.
        rule.post("api/v2/plans/${plan.getString("id")}/topup", "amount=2500000&payment_reference=ref-1", token)

        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val screen = activity.findViewById<View>(android.R.id.content)
        // The balance loads asynchronously; waiting on the text keeps the assertion off an empty
        // screen.
        idleUntil { texts(screen).contains("25,000") }
        val shown = texts(screen)
        // The collected texts are the failure message, so a miss shows what was on screen.
        assertTrue(shown.toString(), shown.contains("NGN Balance") && shown.contains("25,000"))
    }
}
