/*
 * Checks the statement screen in its two modes: with a planID extra it requests a plan statement,
 * and without one it requests a letter to an addressee. Each test presses the screen's buttons,
 * then compares what SavingsEndpoints recorded for the user on rule.server with a range worked out
 * from today. An empty record list shows nothing was sent. shown() covers the activity window and
 * each fragment's view, since the confirmation may appear in a dialog.
 */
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
import testing.texts

@RunWith(RobolectricTestRunner::class)
class AccountStatementActivityTest {
    @get:Rule val rule = StandInServerRule()

    /** What the screen and any dialog over it show. */
    private fun shown(activity: FragmentActivity) =
        texts(activity.window.decorView) + activity.supportFragmentManager.fragments.flatMap { texts(it.view) }

    /** A signed-in user with a plan "Rent", on the statement screen of that plan. */
    private fun openForPlan(): AccountStatementActivity {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // Creates the plan on the server and keeps only data.id, which the screen receives as the
        // planID extra.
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
        // Expected range: the end is today and the start is one calendar month back via
        // Calendar.MONTH, both formatted as yyyy-MM-dd. The list must hold exactly that one
        // statement record.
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
        // Continue with no range chosen must show the prompt and record nothing.
        activity.findViewById<View>(R.id.continue_button).performClick()

        idleUntil { "Please select a date range" in shown(activity) }
        assertTrue(shown(activity).toString(), "Please select a date range" in shown(activity))
        assertEquals(emptyList<String>(), SavingsEndpoints.requestsOf(rule.server, "ada@example.com"))
    }

    @Test
    fun anInvestmentLetterGoesToTheAddressTyped() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // Built without planID, so the screen is in letter mode and its button reads Request
        // Letter.
        val activity = Robolectric.buildActivity(AccountStatementActivity::class.java).setup().get()
        assertEquals("Request Letter", activity.findViewById<TextView>(R.id.continue_button).text.toString())
        // The server's saved addressees come first, then "Add yours" opens the address form.
        idleUntil { "Add yours" in texts(activity.findViewById(R.id.addressee_chips)) }
        val chips = activity.findViewById<ViewGroup>(R.id.addressee_chips)
        (0 until chips.childCount).map { chips.getChildAt(it) as TextView }.first { it.text == "Add yours" }.performClick()
        activity.findViewById<TextView>(R.id.name_edit_text).text = "The Consul"
        activity.findViewById<TextView>(R.id.address_edit_text1).text = "2 Marina"
        activity.findViewById<TextView>(R.id.state_edit_text).text = "Lagos"
        // Every field but the city is filled and last week is chosen, so the only refusal left is
        // the missing city.
        activity.findViewById<View>(R.id.last_week).performClick()
        activity.findViewById<View>(R.id.continue_button).performClick()
        // The city is required before anything is sent.
        assertEquals("Please enter the city", activity.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.city_layout).error)
        assertEquals(emptyList<String>(), SavingsEndpoints.requestsOf(rule.server, "ada@example.com"))

        activity.findViewById<TextView>(R.id.city_edit_text).text = "Lagos"
        activity.findViewById<View>(R.id.continue_button).performClick()
        idleUntil { "It’s on the way!" in shown(activity) }
        val day = SimpleDateFormat("yyyy-MM-dd")
        val today = Calendar.getInstance()
        val end = day.format(today.time)
        // Last week means seven days back through today, and the record names the addressee typed
        // rather than a plan.
        today.add(Calendar.DAY_OF_MONTH, -7)
        assertEquals(listOf("letter: The Consul ${day.format(today.time)}..$end"), SavingsEndpoints.requestsOf(rule.server, "ada@example.com"))
    }
}
