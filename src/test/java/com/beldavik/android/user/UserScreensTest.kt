/*
 * Opens profile screens directly under Robolectric and checks them against the rule's server. The
 * screens are the saving score about page, the portfolio summary with its pie chart and statement
 * menu, the onboarding flow after a failed payment, and the phone number dialog with its PIN
 * check. Each test signs up and logs in first. It then places data on the server with rule.get and
 * rule.post before building the screen that reads it.
 */
package com.beldavik.android.user

import app.injection.signUpAndLogIn
import android.widget.TextView
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.savings.statement.AccountStatementActivity
import com.beldavik.android.user.profile.PortfolioActivity
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.other.onboarding.OnboardingPaymentFailedActivity
import com.beldavik.android.user.other.onboarding.OnboardingSuccessActivity
import android.content.Intent
import org.junit.Assert.assertFalse
import testing.tap
import testing.composeClick
import testing.composeTexts
import testing.composeType
import androidx.fragment.app.DialogFragment
import com.beldavik.android.user.other.UpdatePhoneNumberDialogFragment
import com.github.mikephil.charting.charts.PieChart
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import testing.idleUntil
import com.beldavik.android.user.other.about.SavingScoreAboutActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import testing.StandInServerRule

/** Screens of the user's profile that nothing in the build opens; each test opens its screen directly. */
@RunWith(RobolectricTestRunner::class)
class UserScreensTest {
    @get:Rule val rule = StandInServerRule()

    /** About the saving score: the page shows under its toolbar, and Up closes it. */
    @Test
    fun savingScoreAboutShowsAndUpClosesIt() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val activity = Robolectric.buildActivity(SavingScoreAboutActivity::class.java).setup().get()
        assertTrue(activity.findViewById<android.view.View>(R.id.toolbar).isShown)
        // Up must be enabled as a display option, and selecting android.R.id.home must finish the
        // screen.
        assertTrue(activity.supportActionBar!!.displayOptions and androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP != 0)
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(activity.isFinishing)
    }

    /** The portfolio summary: a user with ₦25,000 in the stash sees it as the stash, with nothing saved or invested; the menu asks for the investment letter. */
    @Test
    fun portfolioSummaryShowsTheBalancesFromTheServer() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // The stash is the NGN entry of the wallets array; its id also addresses the plan top-up
        // endpoint.
        val wallets = JSONObject(rule.get("api/v2/stash", TokenManager.accessToken)).getJSONArray("data")
        val stash = (0 until wallets.length()).map { wallets.getJSONObject(it) }.first { it.getString("currency") == "NGN" }
        rule.server.markPaid("ref-pf-1")
        // 2500000 kobo tops the stash up by ₦25,000.
        rule.post("api/v2/plans/${stash.getString("id")}/topup", "amount=2500000&payment_reference=ref-pf-1", TokenManager.accessToken)

        val activity = Robolectric.buildActivity(PortfolioActivity::class.java).setup().get()
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        // The amount is split into a main part, 25,000, and a kobo part, .00.
        idleUntil("the stash balance") { text(R.id.stash_main) == "25,000" }
        assertEquals(".00", text(R.id.stash_kobo))
        assertEquals("0", text(R.id.saving_balance_main))
        assertEquals("0", text(R.id.investment_balance_main))
        // The chart holds raw kobo: entry 2 is 2500000, not 25,000.
        assertEquals(2500000f, activity.findViewById<PieChart>(R.id.chart1).data.dataSet.getEntryForIndex(2).y)

        activity.onOptionsItemSelected(RoboMenuItem(R.id.request_investment_letter))
        // The investment letter menu item opens AccountStatementActivity.
        assertEquals(AccountStatementActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** After a failed first payment: pay by bank transfer, then the success screen leads Home; the user is no longer new. */
    @Test
    fun onboardingPaymentFailedThenPaidByBankEndsOnHome() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val failed = Robolectric.buildActivity(OnboardingPaymentFailedActivity::class.java,
            Intent().putExtra("koboAmount", "500000").putExtra("planID", "plan-1")).setup().get()
        // The session set up by signUpAndLogIn is not a new user by the time this screen is set
        // up.
        assertFalse(failed.userSession.isNewUser())

        tap(failed.findViewById(R.id.pay_with_bank_button))
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        // The bank sheet is found by its tag once the looper has idled.
        val sheet = failed.supportFragmentManager.findFragmentByTag("Pay with Bank") as com.beldavik.android.savings.topup.PayWithBankBottomSheetFragment
        assertTrue(sheet.requireView().findViewById<TextView>(R.id.amount_1).text.startsWith("₦5,000"))
        // Paid starts OnboardingSuccessActivity and finishes the failed screen.
        tap(sheet.requireView().findViewById(R.id.paid_btn))

        val next = shadowOf(failed).nextStartedActivity
        assertEquals(OnboardingSuccessActivity::class.java.name, next.component!!.className)
        assertTrue(failed.isFinishing)

        // The success screen is built from the intent just started.
        val success = Robolectric.buildActivity(OnboardingSuccessActivity::class.java, next).setup().get()
        tap(success.findViewById(R.id.get_started_button))
        assertEquals(HomeActivity::class.java.name, shadowOf(success).nextStartedActivity.component!!.className)
    }

    /** Updating the phone number USSD payments come from: a wrong PIN is refused, the right one changes it on the server. */
    @Test
    fun updatePhoneNumberNeedsThePinAndChangesTheNumber() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        rule.post("api/v2/misc/pin/set", "pin=1234", TokenManager.accessToken)
        // Any AppCompat activity can host the dialog; the saving score page is used because it
        // builds without extras.
        val host = Robolectric.buildActivity(SavingScoreAboutActivity::class.java).setup().get()
        UpdatePhoneNumberDialogFragment.show(host.supportFragmentManager, false)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        val dialog = host.supportFragmentManager.findFragmentByTag("UpdatePhoneNumberDialogFragment") as DialogFragment
        val window = dialog.dialog!!.window!!.decorView

        // Compose fields are addressed by index: 0 is the new number, 1 is the PIN.
        composeType(window, 0, "08091112222")
        composeType(window, 1, "9999")
        composeClick(window, "Update")
        idleUntil("the PIN refused") { composeTexts(window).contains("Incorrect PIN.") }
        // A wrong PIN leaves the server's stored number at its sign-up value.
        assertEquals("08030000000", rule.server.userByEmail("ada@example.com")!!["phone_number"])

        // Retyping field 1 with the PIN set above lets Update close the dialog and store the new
        // number.
        composeType(window, 1, "1234")
        composeClick(window, "Update")
        idleUntil("the dialog closed") { !dialog.isAdded }
        assertEquals("08091112222", rule.server.userByEmail("ada@example.com")!!["phone_number"])
    }
}
