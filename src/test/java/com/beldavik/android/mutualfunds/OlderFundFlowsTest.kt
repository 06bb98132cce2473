package com.beldavik.android.mutualfunds

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import androidx.fragment.app.DialogFragment
import com.beldavik.android.data.models.SessionManager
import com.beldavik.android.mutualfunds.buyfund.MutualFundBuyFlowActivity
import com.beldavik.android.mutualfunds.regularportfolio.buyfund.MutualFundBuyFundSuccessActivity
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.mutualfunds.sellfund.MutualFundSellFlowActivity
import com.beldavik.android.mutualfunds.sellfund.MutualFundSellFundSuccessActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import testing.StandInServerRule
import testing.idleUntil
import testing.startedActivities
import testing.tap

/** The older buy and sell flows of a fund plan. Nothing in the build opens them any more, so the tests open them. */
@RunWith(RobolectricTestRunner::class)
class OlderFundFlowsTest {
    @get:Rule val rule = StandInServerRule()

    private fun json(s: String) = JsonParser.parseString(s).asJsonObject

    /** Signs up and opens a plan in the fund paid in with the given amount (kobo or cents); returns its id. */
    private fun plan(fund: String, amount: Int): String {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        val id = json(rule.post("api/v2/plans/investment", "fund_id=$fund&periodic_amount=5000&frequency=monthly&start_date=2026-01-01&is_auto_reinvest_returns=true", token))
            .getAsJsonObject("data").get("id").asString
        rule.server.markPaid("ref-1")
        rule.post("api/v2/plans/$id/topup", "amount=$amount&payment_reference=ref-1", token)
        return id
    }

    /** Opens the sell flow as the older plan screen did, with the units chosen on its first step. */
    private fun sellFlow(id: String, fund: String, units: String, price: Float): MutualFundSellFlowActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MutualFundSellFlowActivity::class.java)
            .putExtra("purchasedFundID", id).putExtra("fundID", fund).putExtra("planID", id)
            .putExtra("unitsToSell", units).putExtra("fundSellPriceKobo", price)
        return Robolectric.buildActivity(MutualFundSellFlowActivity::class.java, intent).setup().get()
    }

    private fun alert(): AlertDialog? = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }

    /** Selling 100 units of a naira fund plan: the range it would pay, the sale on the server, then the success screen. */
    @Test
    fun sellUnitsOfANairaFund() {
        val id = plan("fund-bal", 500000)
        val activity = sellFlow(id, "fund-bal", "100", 250f)
        idleUntil { activity.findViewById<TextView?>(R.id.units_text)?.text?.isNotEmpty() == true }
        assertEquals("2,000.00 units", activity.findViewById<TextView>(R.id.units_text).text.toString())
        assertEquals("Selling 100.00 units of this fund would give you between:", activity.findViewById<TextView>(R.id.summary_text).text.toString())
        startedActivities()
        tap(activity.findViewById(R.id.pay_now_button))
        idleUntil { alert() != null }
        tap(alert()!!.getButton(DialogInterface.BUTTON_POSITIVE))

        idleUntil { activity.isFinishing }
        val sales = json(rule.get("api/v2/plans/investment/$id/activity", TokenManager.accessToken)).getAsJsonArray("data")
        assertEquals(100.0, sales[0].asJsonObject.get("confirmed_units_to_sell").asDouble, 0.0)
        val success = startedActivities().single()
        assertEquals(MutualFundSellFundSuccessActivity::class.java.name, success.component!!.className)
        val done = Robolectric.buildActivity(MutualFundSellFundSuccessActivity::class.java, success).setup().get()
        tap(done.findViewById(R.id.close_button))
        assertTrue(done.isFinishing)
    }

    /** A dollar fund's sale step: what the units would pay in dollars and, at the sell rate, in naira. */
    @Test
    fun dollarFundSaleSummary() {
        val id = plan("fund-usd", 21000)
        val activity = sellFlow(id, "fund-usd", "2", 10500f)
        val host = activity.supportFragmentManager.findFragmentById(R.id.mutual_fund_sell_flow_container) as NavHostFragment
        host.navController.navigate(R.id.mutualFundsSellDollarSummaryFragment)
        idleUntil { activity.findViewById<TextView?>(R.id.exchange_rate_text)?.text?.startsWith("$1 = ") == true }
        assertEquals("Selling 2.00 Units will give you:", activity.findViewById<TextView>(R.id.title_text).text.toString())
        assertEquals("$ 207.90 - $ 212.10", activity.findViewById<TextView>(R.id.amount_text).text.toString())
    }

    /** A user with ₦20,000 in a verified stash, on the older purchase of a naira fund, opened as its amount sheet did (₦5,000). */
    private fun nairaFundPurchase(): ActivityController<MutualFundBuyFlowActivity> {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        val stash = json(rule.get("api/v2/stash", token)).getAsJsonArray("data")[0].asJsonObject.get("id").asString
        rule.server.markPaid("ref-1")
        rule.post("api/v2/plans/$stash/topup", "amount=2000000&payment_reference=ref-1", token)
        // The payment options offer the stash only to a user with a verified BVN.
        rule.post("misc/bvn/validate", "bvn=22222222222", token)
        // The amount sheet keeps the fund's unit price (₦2.50) for the review.
        SessionManager(RuntimeEnvironment.getApplication()).saveString("fundPriceKobo", "250")
        val intent = Intent(RuntimeEnvironment.getApplication(), MutualFundBuyFlowActivity::class.java)
            .putExtra("fundID", "fund-bal").putExtra("amount", "5000").putExtra("dollarAmount", "5000")
        return Robolectric.buildActivity(MutualFundBuyFlowActivity::class.java, intent).setup()
    }

    /** The older purchase of a naira fund, opened as its amount sheet did: the review with its 1.5% card fee, no payment chosen yet, then payment from the stash, the plan on the server and the success screen. */
    @Test
    fun buyANairaFundFromTheStash() {
        val activity = nairaFundPurchase().get()
        val token = TokenManager.accessToken
        idleUntil { activity.findViewById<TextView?>(R.id.total_amount)?.text?.isNotEmpty() == true }
        assertEquals("Balanced Fund", activity.findViewById<TextView>(R.id.fund_name).text.toString())
        assertEquals("1,905 - 2,105 units", activity.findViewById<TextView>(R.id.units_text).text.toString())
        assertEquals("Processing Fee (1.5%)", activity.findViewById<TextView>(R.id.processing_fee_label).text.toString())
        assertEquals("₦ 5,075.00", activity.findViewById<TextView>(R.id.total_amount).text.toString())

        // Continuing before choosing how to pay only asks for a payment option.
        tap(activity.findViewById(R.id.continue_button))
        idleUntil { activity.findViewById<TextView?>(com.google.android.material.R.id.snackbar_text)?.text?.toString() == "Please choose a payment option" }
        assertEquals(0, json(rule.get("api/v2/plans/investment", token)).getAsJsonArray("data").size())

        tap(activity.findViewById(R.id.choose_payment_option))
        val review = (activity.supportFragmentManager.findFragmentById(R.id.mutual_fund_buy_flow_container) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!
        idleUntil { (review.childFragmentManager.findFragmentByTag("ChoosePaymentOptionDialogFragment") as? DialogFragment)?.view?.findViewById<View>(R.id.stashSelector)?.isShown == true }
        val picker = review.childFragmentManager.findFragmentByTag("ChoosePaymentOptionDialogFragment") as DialogFragment
        tap(picker.requireView().findViewById(R.id.stashSelector))
        idleUntil { activity.findViewById<TextView>(R.id.payment_method_name).text.startsWith("Stash") }
        tap(activity.findViewById(R.id.continue_button))
        idleUntil { alert() != null }
        tap(alert()!!.getButton(DialogInterface.BUTTON_POSITIVE))

        idleUntil { activity.isFinishing }
        assertEquals(MutualFundBuyFundSuccessActivity::class.java.name, startedActivities().last().component!!.className)
        val plans = json(rule.get("api/v2/plans/investment", token)).getAsJsonArray("data")
        assertEquals(1, plans.size())
        assertEquals("507500.00", plans[0].asJsonObject.getAsJsonObject("purchased_fund").get("current_investment_value").asString)
    }

    /** The payment sheet left open through a rotation: the stash picked after it becomes the payment method. */
    @Test
    fun aPaymentOptionPickedAfterARotationIsKept() {
        val controller = nairaFundPurchase()
        fun picker() = (controller.get().supportFragmentManager.findFragmentById(R.id.mutual_fund_buy_flow_container) as? NavHostFragment)
            ?.childFragmentManager?.primaryNavigationFragment?.childFragmentManager?.findFragmentByTag("ChoosePaymentOptionDialogFragment") as? DialogFragment
        idleUntil { controller.get().findViewById<TextView?>(R.id.total_amount)?.text?.isNotEmpty() == true }
        tap(controller.get().findViewById(R.id.choose_payment_option))
        idleUntil { picker()?.view != null }

        controller.recreate()
        idleUntil { picker()?.view?.findViewById<View>(R.id.stashSelector)?.isShown == true }
        tap(picker()!!.requireView().findViewById(R.id.stashSelector))
        idleUntil("the stash as the payment method") { controller.get().findViewById<TextView>(R.id.payment_method_name).text.startsWith("Stash") }
    }
}
