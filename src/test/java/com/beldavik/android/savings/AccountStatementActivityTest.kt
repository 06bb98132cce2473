package com.beldavik.android.savings

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.savings.statement.AccountStatementActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.SavingsEndpoints
import testing.StandInServerRule
import testing.idleUntil
import java.text.SimpleDateFormat
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AccountStatementActivityTest {
    @get:Rule val rule = StandInServerRule()

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** What the screen and any dialog over it show. */
    private fun shown(activity: FragmentActivity) =
        texts(activity.window.decorView) + activity.supportFragmentManager.fragments.flatMap { texts(it.view) }

    /** A signed-in user with a plan "Rent", on the statement screen of that plan. */
    private fun openForPlan(): AccountStatementActivity {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val plan = JsonParser.parseString(rule.post("api/v2/plans/regular/", "plan_name=Rent&periodic_amount=500000",
            TokenManager.accessToken)).asJsonObject.getAsJsonObject("data").get("id").asString
        val intent = Intent(RuntimeEnvironment.getApplication(), AccountStatementActivity::class.java).putExtra("planID", plan)
        return Robolectric.buildActivity(AccountStatementActivity::class.java, intent).setup().get()
    }

    @Test
    fun aPlanStatementForLastMonthIsSent() {
        val activity = openForPlan()
        assertEquals("Request Statement", activity.findViewById<TextView>(R.id.continue_button).text.toString())
        activity.findViewById<View>(R.id.last_month).performClick()
        activity.findViewById<View>(R.id.continue_button).performClick()

        idleUntil { "It’s on the way!" in shown(activity) }
        assertTrue(shown(activity).toString(), "It’s on the way!" in shown(activity))
        val day = SimpleDateFormat("yyyy-MM-dd")
        val today = Calendar.getInstance()
        val end = day.format(today.time)
        today.add(Calendar.MONTH, -1)
        assertEquals(listOf("statement: Rent ${day.format(today.time)}..$end"),
            SavingsEndpoints.requestsOf(rule.server, "ada@example.com"))
    }

    @Test
    fun noRequestWithoutADateRange() {
        val activity = openForPlan()
        activity.findViewById<View>(R.id.continue_button).performClick()

        idleUntil { "Please select a date range" in shown(activity) }
        assertTrue(shown(activity).toString(), "Please select a date range" in shown(activity))
        assertEquals(emptyList<String>(), SavingsEndpoints.requestsOf(rule.server, "ada@example.com"))
    }
}
