package com.beldavik.android.bloomnote

import android.content.Intent
import android.widget.TextView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.bloomnote.details.BloomNotePlanDetailsActivity
import com.beldavik.android.data.models.TokenManager
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.StandInServerRule
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class BloomNotePlanDetailsTest {
    @get:Rule val rule = StandInServerRule()

    /** A17-3: a ₦50,000 note bought with a card payment shows its name, balance, rate and holding period. */
    @Test
    fun viewABloomNote() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        rule.server.markPaid("ref-1")
        val created = rule.post("api/v2/plans/bloom-notes", "amount=5000000&frequency=one-time&payment_reference=ref-1", TokenManager.accessToken)
        val id = JsonParser.parseString(created).asJsonObject.getAsJsonObject("data").get("id").asString

        val intent = Intent(RuntimeEnvironment.getApplication(), BloomNotePlanDetailsActivity::class.java).putExtra("planID", id)
        val activity = Robolectric.buildActivity(BloomNotePlanDetailsActivity::class.java, intent).setup().get()
        idleUntil { activity.findViewById<TextView>(R.id.plan_balance)?.text?.isNotEmpty() == true }

        assertEquals("High Yield Investment", activity.findViewById<TextView>(R.id.fund_title).text.toString())
        assertEquals("50,000", activity.findViewById<TextView>(R.id.plan_balance).text.toString())
        assertEquals("12.00 %", activity.findViewById<TextView>(R.id.returns).text.toString())
        assertEquals("There’s a 90-day stay on your first investment", activity.findViewById<TextView>(R.id.holding_period_sub_text).text.toString())
    }
}
