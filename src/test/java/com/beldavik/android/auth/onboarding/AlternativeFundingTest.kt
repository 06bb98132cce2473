/*
 * Tests AlternativeFundingActivity, a lobby where a new user funds a first plan or opens other
 * products. payIntoRent signs up, creates a plan on the server and taps through the Compose lobby
 * to a bank transfer of 5000. It returns the activity with the PayWithBankBottomSheetFragment that
 * opened. The funding tests either mark the transfer paid on the server by the sheet's
 * transactionReference or leave it unpaid. They then press the paid button and read the plan's
 * available_balance back from the server. A last test follows the product buttons into plan
 * creation and stock onboarding.
 */
package com.beldavik.android.auth.onboarding

import android.content.Intent
import android.os.Looper
import android.view.View
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.auth.onboarding.funding.AlternativeFundingActivity
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.savings.createplan.CreatePlanActivity
import com.beldavik.android.savings.topup.PayWithBankBottomSheetFragment
import com.beldavik.android.stocks.StockListingActivity
import com.beldavik.android.stocks.StockOnboardingActivity
import com.beldavik.android.user.HomeActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule
import testing.composeClick
import testing.composeTexts
import testing.composeType
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class AlternativeFundingTest {
    @get:Rule val rule = StandInServerRule()

    /** Signs up, holds a "Rent" plan on the server, opens the lobby and starts a ₦5,000 bank transfer into it. */
    private fun payIntoRent(): Pair<AlternativeFundingActivity, PayWithBankBottomSheetFragment> {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // The plan is created directly on the server, so the lobby has a plan to list.
        rule.post("api/v2/plans/regular/", "plan_name=Rent&periodic_amount=1000&frequency=monthly", TokenManager.accessToken)
        val activity = Robolectric.buildActivity(AlternativeFundingActivity::class.java).setup().get()
        idleUntil { "Fund Rent" in composeTexts(activity) }
        composeClick(activity, "Fund Rent")
        idleUntil { "Pay with bank transfer" in composeTexts(activity) }
        // composeType fills the first text field, at index 0, which holds the amount.
        composeType(activity, 0, "5000")
        composeClick(activity, "Pay with bank transfer")
        // The sheet appears as a fragment after the payment starts, so the test waits until its
        // view exists.
        idleUntil { PayWithBankBottomSheetFragment.findFragment(activity.supportFragmentManager)?.view != null }
        return activity to PayWithBankBottomSheetFragment.findFragment(activity.supportFragmentManager)!!
    }

    /** Choose the plan, pay by bank transfer; once the transfer is paid the plan is funded and home opens. */
    @Test
    fun fundTheFirstPlanByBankTransfer() {
        val (activity, sheet) = payIntoRent()
        // The transfer must be marked paid before the button is pressed for the check to find it
        // paid.
        rule.server.markPaid(sheet.requireArguments().getString("transactionReference"))
        sheet.requireView().findViewById<View>(R.id.paid_btn).performClick()
        idleUntil { "Your Rent plan is funded" in composeTexts(activity) }
        val plan = JsonParser.parseString(rule.get("api/v2/plans/regular", TokenManager.accessToken)).asJsonObject
            .getAsJsonArray("data")[0].asJsonObject
        // The balance equals the 5000 typed in the lobby.
        assertEquals(5000.0, plan.get("available_balance").asDouble, 0.0)
        composeClick(activity, "Go to home")
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    /** The paid transfer reported twice at once (the sheet's own status check, then the paid button) is credited once and shown as funded. */
    @Test
    fun aTransferReportedTwiceIsCreditedOnce() {
        val (activity, sheet) = payIntoRent()
        rule.server.markPaid(sheet.requireArguments().getString("transactionReference"))
        // Calling the success callback directly makes a first report, so the button's report
        // follows while the first may still be running.
        activity.onPaymentSuccessful(null)
        sheet.requireView().findViewById<View>(R.id.paid_btn).performClick()
        // Either message may show first, so the wait accepts both. The sleep and idle then let the
        // slower report finish before the final check.
        idleUntil { "Your Rent plan is funded" in composeTexts(activity) || "We have not received your transfer yet" in composeTexts(activity) }
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        // Passing the screen texts as the message shows what was displayed if the funded text is
        // missing.
        assertTrue(composeTexts(activity).toString(), "Your Rent plan is funded" in composeTexts(activity))
        val plan = JsonParser.parseString(rule.get("api/v2/plans/regular", TokenManager.accessToken)).asJsonObject
            .getAsJsonArray("data")[0].asJsonObject
        // A balance of 5000, not 10000, shows the two reports were credited only once.
        assertEquals(5000.0, plan.get("available_balance").asDouble, 0.0)
    }

    /** A transfer the bank has not received is not credited: the plan stays empty and the user can check again. */
    @Test
    fun unpaidTransferIsNotCredited() {
        val (activity, sheet) = payIntoRent()
        // There is no markPaid call here, so the server still holds the transfer as unpaid.
        sheet.requireView().findViewById<View>(R.id.paid_btn).performClick()
        idleUntil { "We have not received your transfer yet" in composeTexts(activity) }
        val plan = JsonParser.parseString(rule.get("api/v2/plans/regular", TokenManager.accessToken)).asJsonObject
            .getAsJsonArray("data")[0].asJsonObject
        assertEquals(0.0, plan.get("available_balance").asDouble, 0.0)
    }

    /** The lobby's products open plan creation and the stock onboarding, which leads on to the stock listing. */
    @Test
    fun productsOpenTheirFlowsAndStockOnboarding() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val activity = Robolectric.buildActivity(AlternativeFundingActivity::class.java).setup().get()
        idleUntil { "Buy stocks" in composeTexts(activity) }
        // Save towards a goal opens CreatePlanActivity directly.
        composeClick(activity, "Save towards a goal")
        assertEquals(CreatePlanActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        composeClick(activity, "Buy stocks")
        val next: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(StockOnboardingActivity::class.java.name, next.component!!.className)
        assertEquals("onboarding_screen", next.getStringExtra("entryPoint"))
        // The recorded intent is used to build the onboarding screen, so its own Compose content
        // can be driven.
        val stocks = Robolectric.buildActivity(StockOnboardingActivity::class.java, next).setup().get()
        idleUntil { "Explore stocks" in composeTexts(stocks) }
        composeClick(stocks, "Explore stocks")
        assertEquals(StockListingActivity::class.java.name, shadowOf(stocks).nextStartedActivity.component!!.className)
        // The onboarding finishes itself after opening the listing, so it is not left behind it.
        assertTrue(stocks.isFinishing)
    }
}
