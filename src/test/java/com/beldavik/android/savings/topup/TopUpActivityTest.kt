/*
 * Tests the savings path of TopUpActivity. openAmountSheet signs up, creates a Rent plan, funds
 * the naira stash with 2,500,000 kobo (₦25,000) and taps the savings card to reach the amount
 * sheet. One test picks the ₦5,000 chip, chooses the plan, pays from the stash and checks both
 * balances over the HTTP API. The other types an amount below the minimum and checks that the
 * sheet refuses it.
 */
package com.beldavik.android.savings.topup

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.user.other.addmoney.AddMoneyAmountFragment
import com.beldavik.android.user.other.addmoney.AddMoneySavingsFragment
import com.beldavik.android.user.other.addmoney.AddMoneySuccessFragment
import com.beldavik.android.user.other.addmoney.ChoosePlanDialogFragment
import com.google.android.material.textfield.TextInputLayout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.StandInServerRule
import testing.idleUntil
import java.net.HttpURLConnection
import java.net.URL
import testing.texts

@RunWith(RobolectricTestRunner::class)
class TopUpActivityTest {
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

    /**
     * Picks the NGN wallet from the stash list; first throws if there is none.
     */
    private fun nairaStash(): JSONObject {
        val wallets = call("GET", "stash").getJSONArray("data")
        return (0 until wallets.length()).map { wallets.getJSONObject(it) }.first { it.getString("currency") == "NGN" }
    }

    /**
     * Only fragments with a view count, so a destination whose view is not yet created or already
     * destroyed is not returned.
     */
    private fun <T : Fragment> TopUpActivity.shown(type: Class<T>): T? =
        supportFragmentManager.findFragmentById(R.id.top_up_nav_host)!!.childFragmentManager.fragments
            .filterIsInstance(type).firstOrNull { it.view != null }

    /** A user with a locked plan (only those take top-ups) and ₦25,000 in the stash, on the amount sheet of the top-up screen (savings chosen). */
    private fun openAmountSheet(): Pair<TopUpActivity, String> {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val plan = call("POST", "plans/regular", "plan_name=Rent&periodic_amount=5000&withdrawal_date=2027-12-01").getJSONObject("data").getString("id")
        // The stash top-up needs a payment reference the server already treats as paid, so
        // markPaid comes first.
        rule.server.markPaid("ref-stash")
        call("POST", "plans/${nairaStash().getString("id")}/topup", "amount=2500000&payment_reference=ref-stash")

        val activity = Robolectric.buildActivity(TopUpActivity::class.java).setup().get()
        val savingsCard = activity.findViewById<View>(R.id.savings_card)
        // Waits for the card's click listener, since a click before it is set would do nothing.
        idleUntil { savingsCard.hasOnClickListeners() }
        savingsCard.performClick()
        idleUntil { activity.shown(AddMoneyAmountFragment::class.java) != null }
        return activity to plan
    }

    /** Savings, ₦5,000, the plan picked from the list, paid from the stash: the money moves and success shows. */
    @Test
    fun topUpAPlanFromTheStash() {
        val (activity, plan) = openAmountSheet()
        // chip1 is the ₦5,000 amount that the balances below expect to move.
        activity.shown(AddMoneyAmountFragment::class.java)!!.requireView().findViewById<View>(R.id.chip1).performClick()
        idleUntil { activity.shown(AddMoneySavingsFragment::class.java) != null }
        val payment = activity.shown(AddMoneySavingsFragment::class.java)!!.requireView()

        payment.findViewById<View>(R.id.savings_plan_selector).performClick()
        // Waits until the chooser's list shows a "Rent" row before looking for it.
        idleUntil { activity.shown(ChoosePlanDialogFragment::class.java)?.requireView()?.let { texts(it).contains("Rent") } == true }
        val list = activity.shown(ChoosePlanDialogFragment::class.java)!!.requireView().findViewById<RecyclerView>(R.id.plans_recyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("Rent") }.performClick()
        idleUntil { payment.findViewById<TextView>(R.id.savings_plan).text.toString() == "Rent" }

        // Chooses the stash as the payment source before paying.
        payment.findViewById<View>(R.id.stash).performClick()
        payment.findViewById<View>(R.id.add_money).performClick()
        idleUntil { activity.shown(AddMoneySuccessFragment::class.java) != null }
        assertNotNull(activity.shown(AddMoneySuccessFragment::class.java))
        // Balances are in kobo: the plan went from 0 to 500,000 (₦5,000) and the stash from
        // 2,500,000 to 2,000,000.
        assertEquals("500000.00", call("GET", "plans/regular/$plan").getJSONObject("data").getString("available_balance"))
        assertEquals("2000000.00", nairaStash().getString("available_balance"))
    }

    /** An amount under the plan minimum is refused on the amount sheet, with the minimum shown. */
    @Test
    fun anAmountUnderTheMinimumIsRefused() {
        val (activity, _) = openAmountSheet()
        val sheet = activity.shown(AddMoneyAmountFragment::class.java)!!.requireView()
        sheet.findViewById<View>(R.id.different_amount_text).performClick()
        // 1500 is below the ₦2,000 minimum.
        sheet.findViewById<TextView>(R.id.amount_input).text = "1500"
        sheet.findViewById<View>(R.id.continue_button).performClick()
        // The error is checked straight after the click, with no wait, so it must be set during
        // the click itself.
        assertEquals("The minimum amount is ₦2,000", sheet.findViewById<TextInputLayout>(R.id.amount_input_layout).error.toString())
        // The sheet did not move on to the savings payment step.
        assertEquals(null, activity.shown(AddMoneySavingsFragment::class.java))
    }
}
