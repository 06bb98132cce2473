/*
 * Walks the Global Portfolio creation flow from Home's Invest tab through its steps: portfolio
 * choice, holdings, amount, faith filter, projection, review and payment. start() prepares the
 * account and a funded naira stash, opens the flow, and hands back the creation activity. The
 * steps live in a navigation host whose current page is read through page(), and validation errors
 * surface as snackbars read through snackbar(). Each click waits for the next page, or for a view
 * with a listener, because steps load asynchronously. Results are checked against the next started
 * activity and against the server's plan and stash balances.
 */
package com.beldavik.android.jalrotia

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.jalrotia.creation.CreateJalroTiaActivity
import com.beldavik.android.jalrotia.creation.CreateJalroTiaAmountFragment
import com.beldavik.android.jalrotia.creation.CreateJalroTiaProjectionFragment
import com.beldavik.android.jalrotia.creation.CreateJalroTiaReviewFragment
import com.beldavik.android.jalrotia.creation.CreateJalroTiaSuccessActivity
import com.beldavik.android.jalrotia.creation.EsgFilterFragment
import com.beldavik.android.mutualfunds.regularportfolio.onboarding.PlanTypeOnBoardingDialogFragment
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.bvn.BvnActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.UsdEndpoints
import testing.StandInServerRule
import testing.idleUntil
import testing.startedActivities
import testing.texts
import testing.tap
import androidx.lifecycle.ViewModelProvider
import com.beldavik.android.jalrotia.creation.CreateJalroTiaAmountDialogFragment
import com.beldavik.android.jalrotia.creation.viewmodels.CreateJalroTiaViewModel
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertTrue

/**
 * Each test starts from start(), so every test goes through sign-up, stash funding and the
 * Home-to-creation path before its own steps.
 */
@RunWith(RobolectricTestRunner::class)
class CreateJalroTiaTest {
    /**
     * A new rule per test, so plans and balances do not carry over between tests.
     */
    @get:Rule val rule = StandInServerRule()

    /**
     * The current step is the navigation host's primary navigation fragment; this can be null
     * before the host has set one.
     */
    private fun CreateJalroTiaActivity.page(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.create_usd_asset_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * The text is read from the material snackbar's text view; it is null while no snackbar is
     * shown, which is what the waits poll for.
     */
    private fun snackbar(activity: CreateJalroTiaActivity) =
        activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /**
     * Signs up (with a verified BVN if asked) and a naira stash holding ₦100,000, then opens the creation flow at its
     * first step from Home's Invest tab: its Global Portfolio card, then the sheet's Create a Global Portfolio.
     */
    private fun start(bvn: Boolean = true): CreateJalroTiaActivity {
        // The access token is read right after login, because the setup calls below go straight to
        // the server with it.
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        if (bvn) rule.post("api/v2/misc/bvn/validate", "bvn=12345678901", token)
        // The first stash in the list is taken as the naira stash that gets funded.
        val stash = JsonParser.parseString(rule.get("api/v2/stash", token)).asJsonObject.getAsJsonArray("data")[0].asJsonObject.get("id").asString
        // The reference is marked paid before the top-up that cites it, so the server accepts the
        // payment.
        rule.server.markPaid("ref-1")
        // The amount is in kobo: 10,000,000 kobo is ₦100,000, which is the balance the payment
        // sheet later shows.
        rule.post("api/v2/plans/$stash/topup", "amount=10000000&payment_reference=ref-1", token)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Selecting the Invest tab is what loads the card list searched below.
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_invest
        var card: View? = null
        idleUntil("the Global Portfolio card") {
            val cards = home.findViewById<RecyclerView>(R.id.card_rv)
            // The found card is stored outside the lambda, because idleUntil only reports whether
            // the condition holds.
            card = cards?.let { r -> (0 until r.childCount).map { r.getChildAt(it) }.firstOrNull { "Global Portfolio" in texts(it) } }
            card != null
        }
        tap(card!!)
        var sheet: View? = null
        idleUntil("the Global Portfolio sheet") {
            // The sheet sits two child-manager levels below the activity's fragments, so the
            // search flattens those levels twice.
            sheet = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<PlanTypeOnBoardingDialogFragment>().firstOrNull()?.view
            sheet != null
        }
        val create = sheet!!.findViewById<TextView>(R.id.continue_btn)
        assertEquals("Create a Global Portfolio", create.text.toString())
        tap(create)
        // The most recent launch of the creation activity is taken; any other activities started
        // along the way are ignored.
        val opened = startedActivities().last { it.component?.className == CreateJalroTiaActivity::class.java.name }
        val activity = Robolectric.buildActivity(CreateJalroTiaActivity::class.java, opened).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.index_rv)
        // The list is measured and laid out on every poll so that its rows get bound; the flow
        // offers three portfolio options.
        idleUntil {
            list.measure(0, 0)
            list.layout(0, 0, 1000, 3000)
            list.childCount == 3
        }
        return activity
    }

    /** Pick a portfolio, see its mix, pick $50 daily with no faith filter, see the projection, pay from the stash. */
    @Test
    fun createAGlobalPortfolioAndPayFromTheStash() {
        val activity = start()
        // The second option is the one that ends up as the "USD-BALANCED" plan checked at the end.
        activity.findViewById<RecyclerView>(R.id.index_rv).getChildAt(1).performClick()
        activity.findViewById<View>(R.id.continue_btn).performClick()

        // Continue is clicked only once it has a listener; a click before that would do nothing
        // and the wait below would never end.
        idleUntil { activity.findViewById<View>(R.id.holding_chart) != null && activity.findViewById<View>(R.id.continue_button)?.hasOnClickListeners() == true }
        activity.findViewById<View>(R.id.continue_button).performClick()

        idleUntil { activity.page() is CreateJalroTiaAmountFragment }
        val amount = activity.page()!!.requireView()
        // The chip chosen here is the $50 amount that the review step shows.
        amount.findViewById<View>(R.id.chip2).performClick()
        amount.findViewById<View>(R.id.daily).performClick()
        amount.findViewById<View>(R.id.continue_button).performClick()

        idleUntil { activity.page() is EsgFilterFragment }
        val esg = activity.page()!!.requireView()
        // Continuing with no filter chosen must be refused with a snackbar before a choice is
        // made.
        esg.findViewById<View>(R.id.continue_btn).performClick()
        idleUntil { snackbar(activity) != null }
        assertEquals("Please select an option", snackbar(activity))
        esg.findViewById<View>(R.id.no_filter_btn).performClick()
        esg.findViewById<View>(R.id.continue_btn).performClick()

        // The projection has loaded once its amount text is non-empty; continuing earlier could
        // skip the figures.
        idleUntil { (activity.page() as? CreateJalroTiaProjectionFragment)?.view?.findViewById<TextView>(R.id.projected_amount_text_view)?.text?.isNotEmpty() == true }
        activity.page()!!.requireView().findViewById<View>(R.id.continue_button).performClick()

        idleUntil { activity.page() is CreateJalroTiaReviewFragment }
        val review = activity.page()!!
        assertEquals("$50", review.requireView().findViewById<TextView>(R.id.periodic_amount).text.toString())
        assertEquals("Daily", review.requireView().findViewById<TextView>(R.id.frequency).text.toString())
        review.requireView().findViewById<View>(R.id.continue_button).performClick()

        // The payment dialog is added to the review fragment's child manager under this tag, and
        // its view exists only once it is shown.
        idleUntil { (review.childFragmentManager.findFragmentByTag("CreatePlanPaymentDialogFragment") as? DialogFragment)?.view != null }
        val pay = review.childFragmentManager.findFragmentByTag("CreatePlanPaymentDialogFragment") as DialogFragment
        // The stash option shows the ₦100,000.00 funded in start(), which proves the dialog has
        // read the balance.
        idleUntil { texts(pay.requireView()).any { it.endsWith("₦100,000.00") } }
        pay.requireView().findViewById<View>(R.id.stash).performClick()
        // $50 at the buy price the server serves, ₦1,480 a dollar.
        idleUntil { texts(pay.requireView()).contains("PAY ₦ 74,000") }
        pay.requireView().findViewById<View>(R.id.add_money).performClick()

        // Peeking waits without consuming the intent; the next line then takes it.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CreateJalroTiaSuccessActivity::class.java.name, next.component!!.className)
        assertEquals("Your Global Portfolio has been created.", next.getStringExtra("subText"))
        // single() proves exactly one plan was created for the account.
        val plan = UsdEndpoints.plansOf(rule.server, "ada@example.com").single()
        assertEquals("USD-BALANCED", plan["asset_code"])
        assertEquals(next.getStringExtra("planID"), plan["id"])
        // Paid from the stash rather than a card, the plan is not set to charge on its own.
        assertEquals("On hold", (plan["status"] as Map<*, *>)["name"])
        // ₦74,000 came out of the naira stash, and the portfolio holds $50.
        val stash = JsonParser.parseString(rule.get("api/v2/stash", TokenManager.accessToken)).asJsonObject.getAsJsonArray("data")[0].asJsonObject
        // 10,000,000 − 7,400,000 = 2,600,000 kobo, that is ₦26,000 left after paying ₦74,000.
        assertEquals("2600000.00", stash.get("available_balance").asString)
        // The plan balance is in cents: 5000 is $50.
        assertEquals("5000.00", plan["available_balance"])
    }

    /** The amount and frequency sheet (nothing opens it: shown directly): $15, under the $20 minimum, is refused; $75 is taken. */
    @Test
    fun chooseTheAmountInTheSheet() {
        val activity = start()
        // The sheet is shown on the creation activity, so it shares that activity's view model,
        // which is read at the end.
        CreateJalroTiaAmountDialogFragment().show(activity.supportFragmentManager, "amount")
        idleUntil("the sheet") { activity.supportFragmentManager.findFragmentByTag("amount")?.view != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("amount")!!.requireView()
        // No amount chosen yet: the sheet asks for one, and the plan stays monthly.
        assertEquals("Monthly", sheet.findViewById<TextView>(R.id.frequency_chip).text.toString())
        val input = sheet.findViewById<TextView>(R.id.amount_input)
        // 15 is under the minimum, so Continue must leave the sheet open with an error on the
        // input layout.
        input.text = "15"
        tap(sheet.findViewById(R.id.continue_button))
        assertTrue(sheet.findViewById<TextInputLayout>(R.id.amount_input_layout).error.toString().startsWith("The minimum amount is $"))

        input.text = "75"
        tap(sheet.findViewById(R.id.continue_button))
        // A valid amount closes the sheet, and its fragment leaves the manager.
        idleUntil("the sheet to close") { activity.supportFragmentManager.findFragmentByTag("amount") == null }
        // The stored amount is in minor units: $75 × 100 = 7500.
        assertEquals("7500", ViewModelProvider(activity)[CreateJalroTiaViewModel::class.java].koboAmountData.value)
    }

    /** A portfolio must be picked before going on, and a user without a BVN is sent to add one before choosing an amount. */
    @Test
    fun aPortfolioMustBePickedAndABvnIsAskedForFirst() {
        // start(bvn = false) skips BVN validation, so the account has no verified BVN.
        val activity = start(bvn = false)
        // Continuing before picking a row is refused with a snackbar.
        activity.findViewById<View>(R.id.continue_btn).performClick()
        idleUntil { snackbar(activity) != null }
        assertEquals("Please choose a portfolio option", snackbar(activity))

        activity.findViewById<RecyclerView>(R.id.index_rv).getChildAt(0).performClick()
        activity.findViewById<View>(R.id.continue_btn).performClick()
        idleUntil { activity.findViewById<View>(R.id.holding_chart) != null && activity.findViewById<View>(R.id.continue_button)?.hasOnClickListeners() == true }
        activity.findViewById<View>(R.id.continue_button).performClick()
        // Without a BVN, the holdings step's continue starts the BVN screen instead of the amount
        // step, and tags it with the add-money entry point.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(BvnActivity::class.java.name, next.component!!.className)
        assertEquals("add_money_flow", next.getStringExtra("entryPoint"))
    }
}
