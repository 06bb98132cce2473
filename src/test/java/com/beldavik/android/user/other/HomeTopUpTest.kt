/*
 * Drives Home's add-money paths and related sheets against the rule's server. home signs ada up
 * and builds HomeActivity, all walks every fragment manager recursively, and shown returns the
 * first fragment of a type that has a view. whereSheet waits until the where-to sheet's cards are
 * wired. Tests reach sheets by tapping Home, by navigating Home's NavController directly, or by
 * adding a fragment to the content view, then assert on views and on balances read back as JSON.
 * The After hook restores the Remote Config notice and CardPaymentManager.approveCharges, both
 * process-wide, so one test's settings do not carry into the next.
 */
package com.beldavik.android.user.other

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.bloomnote.PreBloomTimelineDialogFragment
import com.beldavik.android.circles.duo.DuoActivity
import com.beldavik.android.data.models.Contact
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.stash.onboarding.SetupStashActivity
import com.beldavik.android.stash.transfer.TransferSuccessActivity
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.ResolveContactDialogFragment
import com.beldavik.android.user.other.addmoney.AddMoneyAmountFragment
import com.beldavik.android.user.other.addmoney.AddMoneyAmountInvestmentFragment
import com.beldavik.android.user.other.addmoney.AddMoneySavingsFragment
import com.beldavik.android.user.other.addmoney.AddMoneySavingsNewCardFragment
import com.beldavik.android.user.other.addmoney.AddMoneySuccessFragment
import com.beldavik.android.user.other.addmoney.ChoosePlanDialogFragment
import com.beldavik.android.user.other.addmoney.AddMoneyWhereFragment
import com.beldavik.android.user.other.addmoney.NoPlanDialog
import com.beldavik.android.user.plans.SaveInvestFragment
import com.flutterwave.raveandroid.rave_presentation.card.CardPaymentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.server.HomeEndpoints
import testing.StandInServerRule
import testing.composeClick
import testing.composeTexts
import testing.composeType
import testing.idleUntil
import testing.opened
import testing.startedActivities
import testing.tap
import testing.texts

/** Where Home's top-ups go (AddMoneyWhereFragment), Home's Remote Config notice, paying a savings plan or the stash with a new card, a partner's e-mail and a contact's options. */
@RunWith(RobolectricTestRunner::class)
class HomeTopUpTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * Runs after every test, failed ones included, since both values outlive the test's
     * activities.
     */
    @After fun reset() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("policy_notice" to ""))
        CardPaymentManager.approveCharges = false
    }

    /**
     * Depth-first, each fragment before its children, so nested sheets and navigation destinations
     * are found too.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /**
     * Fragments whose view is null (not yet created or already destroyed) are skipped, so a closed
     * sheet reads as null.
     */
    private inline fun <reified T : Fragment> HomeActivity.shown(): T? =
        all(supportFragmentManager).filterIsInstance<T>().firstOrNull { it.view != null }

    private fun home(): HomeActivity {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    /**
     * Reads the stash list from the server on each call and takes the NGN entry; first throws if
     * there is none.
     */
    private fun nairaStash() = JsonParser.parseString(rule.get("api/v2/stash", TokenManager.accessToken)).asJsonObject.getAsJsonArray("data")
        .map { it.asJsonObject }.first { it.get("currency").asString == "NGN" }

    /** The sheet once the balance summary has wired its cards. */
    private fun whereSheet(home: HomeActivity): View {
        // The sheet's view can exist before its cards are wired, so the wait is on a listener
        // rather than on the view.
        idleUntil("the where-to sheet") { home.shown<AddMoneyWhereFragment>()?.view?.findViewById<View>(R.id.naira_investment_card)?.hasOnClickListeners() == true }
        return home.shown<AddMoneyWhereFragment>()!!.requireView()
    }

    /** Home's header over matured plans (Add money) → where the money goes, each card with its word → Savings: ₦0 and no amount are refused (a plan's minimum is ₦2,000); ₦6,500 paid from the stash tops the plan up. */
    @Test
    fun homeHeaderAsksWhereThenTopsUpASavingsPlan() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // The plan exists before Home loads the balance summary the sheet reads; only a locked plan takes top-ups.
        val plan = JsonParser.parseString(rule.post("api/v2/plans/regular", "plan_name=Rent&periodic_amount=5000&withdrawal_date=2027-12-01", TokenManager.accessToken))
            .asJsonObject.getAsJsonObject("data").get("id").asString
        // Lets the server accept ref-stash as the payment reference for the stash top-up below.
        rule.server.markPaid("ref-stash")
        // Amounts are in kobo: 2500000 puts ₦25,000 in the stash.
        rule.post("api/v2/plans/${nairaStash().get("id").asString}/topup", "amount=2500000&payment_reference=ref-stash", TokenManager.accessToken)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil("Home's cards") { home.findViewById<View>(R.id.matured_plan_header)?.isShown == true }
        assertEquals("Add money", home.findViewById<TextView>(R.id.matured_plan_header).text.toString())
        tap(home.findViewById(R.id.matured_plan_header))

        val sheet = whereSheet(home)
        assertEquals("Where should the money go?", sheet.findViewById<TextView>(R.id.where_heading).text.toString())
        // texts collects every text in the card, so this checks that Savings is its only label.
        assertEquals(listOf("Savings"), texts(sheet.findViewById(R.id.savings_card)))
        assertEquals("Naira Investment", sheet.findViewById<TextView>(R.id.naira_investment_txt).text.toString())
        assertEquals("USD Investment", sheet.findViewById<TextView>(R.id.dollar_investment_txt).text.toString())
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.savings_card).visibility)
        tap(sheet.findViewById(R.id.savings_card))
        idleUntil("the savings amount") { home.shown<AddMoneyAmountFragment>() != null }
        val amount = home.shown<AddMoneyAmountFragment>()!!.requireView()
        // Switches from the suggested amount to typing one.
        tap(amount.findViewById(R.id.different_amount_text))
        // Zero and an empty field both give the minimum-amount error and stay on this screen.
        for (typed in listOf("0", "")) {
            amount.findViewById<TextView>(R.id.amount_input).text = typed
            tap(amount.findViewById(R.id.continue_button))
            assertEquals("The minimum amount is ₦2,000", amount.findViewById<TextInputLayout>(R.id.amount_input_layout).error.toString())
        }
        // ₦6,500 clears the ₦2,000 minimum.
        amount.findViewById<TextView>(R.id.amount_input).text = "6500"
        tap(amount.findViewById(R.id.continue_button))

        idleUntil("the payment sheet") { home.shown<AddMoneySavingsFragment>() != null }
        val payment = home.shown<AddMoneySavingsFragment>()!!.requireView()
        tap(payment.findViewById(R.id.savings_plan_selector))
        idleUntil("the plan list") { home.shown<ChoosePlanDialogFragment>()?.view?.let { texts(it).contains("Rent") } == true }
        val list = home.shown<ChoosePlanDialogFragment>()!!.requireView().findViewById<RecyclerView>(R.id.plans_recyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("Rent") }.performClick()
        idleUntil("the plan picked") { payment.findViewById<TextView>(R.id.savings_plan).text.toString() == "Rent" }
        // Picks the stash as the source of the money before adding it.
        tap(payment.findViewById(R.id.stash))
        tap(payment.findViewById(R.id.add_money))
        idleUntil("the success sheet") { home.shown<AddMoneySuccessFragment>() != null }
        val plans = JsonParser.parseString(rule.get("api/v2/plans/regular", TokenManager.accessToken)).asJsonObject.getAsJsonArray("data")
        // ₦6,500 is 650000 kobo on the plan, and the stash drops from 2500000 to 1850000, that is
        // 2500000 minus 650000.
        assertEquals("650000.00", plans.map { it.asJsonObject }.single { it.get("id").asString == plan }.get("available_balance").asString)
        assertEquals("1850000.00", nairaStash().get("available_balance").asString)
    }

    /** The Invest tab's top-up (shown once the user has a fund): savings is hidden, and the naira investment opens the investment top-up's amount. */
    @Test
    fun investTabHidesSavingsThenOpensTheInvestmentAmount() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // The fund plan is created before HomeActivity is built, so the Invest tab loads it.
        rule.post("api/v2/plans/investment", "fund_id=fund-bal&periodic_amount=5000&frequency=monthly&start_date=2026-01-01&is_auto_reinvest_returns=true",
            TokenManager.accessToken)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Setting selectedItemId switches tabs as a tap on the bottom bar would.
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_invest
        idleUntil("the Invest tab's top-up") { home.shown<SaveInvestFragment>()?.view?.findViewById<View>(R.id.top_up_btn)?.isShown == true }
        tap(home.shown<SaveInvestFragment>()!!.requireView().findViewById(R.id.top_up_btn))

        val sheet = whereSheet(home)
        // From the Invest tab the savings card is gone, unlike from the header or the timeline.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.savings_card).visibility)
        assertEquals("Naira Investment", sheet.findViewById<TextView>(R.id.naira_investment_txt).text.toString())
        tap(sheet.findViewById(R.id.naira_investment_card))
        idleUntil("the investment amount") { home.shown<AddMoneyAmountInvestmentFragment>() != null }
    }

    /** The pre-Bloom timeline (Home shows it to a user near Bloom): Continue asks where the money goes; a naira investment with no fund plan is refused. */
    @Test
    fun preBloomTimelineAsksWhereAndWantsAFundPlan() {
        val home = home()
        idleUntil("Home") { home.shown<HomeFragment>() != null }
        // Shown in HomeFragment's child manager with an empty list, where the recursive search
        // still finds it.
        PreBloomTimelineDialogFragment.show(home.shown<HomeFragment>()!!.childFragmentManager, emptyList(), "pre_bloom_periodic_bottom_sheet")
        idleUntil("the timeline") { home.shown<PreBloomTimelineDialogFragment>() != null }
        tap(home.shown<PreBloomTimelineDialogFragment>()!!.requireView().findViewById(R.id.continue_btn))

        val sheet = whereSheet(home)
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.savings_card).visibility)
        tap(sheet.findViewById(R.id.naira_investment_card))
        // ada has no fund plan, so the naira investment card leads to NoPlanDialog instead of an
        // amount.
        idleUntil("the no-plan sheet") { home.shown<NoPlanDialog>() != null }
    }

    /** Remote Config's policy notice, set before Home fetches: Home's card shows it and opens it. */
    @Test
    fun remoteConfigPolicyNoticeShowsOnHome() {
        // Defaults set before Home starts are what it reads; the braces stay literal in the shown
        // text, as the final assertion expects.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("policy_notice" to
            """{"policy_notice_image_url":"https://img.example/n.png","header_image_url":"https://img.example/h.png",""" +
            """"header":"Withdrawals now take {review}","title1":"Why","subtext1":"A {review} review","title2":"When","subtext2":"After {threshold}"}"""))
        val home = home()
        idleUntil("the notice card") { home.findViewById<View>(R.id.promo_card)?.isShown == true }
        tap(home.findViewById(R.id.promo_card))
        idleUntil("the notice") { home.shown<PolicyNoticeDialogFragment>() != null }
        assertTrue(texts(home.shown<PolicyNoticeDialogFragment>()!!.view).contains("Withdrawals now take {review}"))
    }

    /**
     * A savings plan paid with a new card (nothing opens the card sheet): a bad number is refused; an approved Flutterwave
     * charge tops the plan up (balances in kobo). The stash's card option (fundStash) pays into the stash through the same
     * sheet and ends on the transfer success screen.
     */
    @Test
    fun topUpASavingsPlanOrTheStashWithANewCard() {
        val home = home()
        // No withdrawal date is given here; this plan is paid only by card.
        val plan = JsonParser.parseString(rule.post("api/v2/plans/regular", "plan_name=Rent&periodic_amount=5000", TokenManager.accessToken))
            .asJsonObject.getAsJsonObject("data").get("id").asString
        // Both the server and the card SDK approve charges; reset turns approveCharges off
        // afterwards.
        HomeEndpoints.approveFlutterwaveCharges(rule.server)
        CardPaymentManager.approveCharges = true
        // The card sheet is reached by navigating Home's NavController directly.
        val nav = (home.supportFragmentManager.findFragmentById(R.id.fragment_body_frame) as NavHostFragment).navController
        // Enters the top-up graph with the given args, then the new-card destination; the amount
        // shown follows the args' 5000, and the expiry and CVV are pre-filled.
        fun cardSheet(args: Bundle): View {
            nav.navigate(R.id.nav_graph_top_up_savings, args)
            nav.navigate(R.id.add_money_new_card)
            idleUntil("the card sheet") { home.shown<AddMoneySavingsNewCardFragment>() != null }
            return home.shown<AddMoneySavingsNewCardFragment>()!!.requireView().also {
                assertTrue(it.findViewById<TextView>(R.id.amount_text).text.toString().startsWith("₦5,000"))
                it.findViewById<EditText>(R.id.card_expiry_date).setText("1230")
                it.findViewById<EditText>(R.id.card_cvv).setText("408")
            }
        }
        // Fills a full card number, pays, and accepts the confirmation alert's positive button.
        fun pay(sheet: View) {
            sheet.findViewById<EditText>(R.id.card_input_edit_text).setText("4084084084084081")
            tap(sheet.findViewById(R.id.pay_button))
            tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        }

        val sheet = cardSheet(bundleOf("planID" to plan, "amount" to "5000"))
        // A four-digit card number is refused before any charge is made.
        sheet.findViewById<EditText>(R.id.card_input_edit_text).setText("1234")
        tap(sheet.findViewById(R.id.pay_button))
        assertEquals(home.getString(R.string.invalid_card_number), sheet.findViewById<EditText>(R.id.card_input_edit_text).error.toString())
        pay(sheet)
        idleUntil("the success sheet") { home.shown<AddMoneySuccessFragment>() != null }
        val plans = JsonParser.parseString(rule.get("api/v2/plans/regular", TokenManager.accessToken)).asJsonObject.getAsJsonArray("data")
        // ₦5,000 paid by card is 500000 kobo on the plan.
        assertEquals("500000.00", plans.map { it.asJsonObject }.single { it.get("id").asString == plan }.get("available_balance").asString)

        // A local copy of the class's nairaStash that does the same lookup.
        fun nairaStash() = JsonParser.parseString(rule.get("api/v2/stash", TokenManager.accessToken)).asJsonObject.getAsJsonArray("data")
            .map { it.asJsonObject }.first { it.get("currency").asString == "NGN" }
        // The stash id is passed without hyphens, and fundStash true sends the same sheet's
        // payment into the stash.
        pay(cardSheet(bundleOf("planID" to nairaStash().get("id").asString.replace("-", ""), "amount" to "5000", "fundStash" to true)))
        // Home may have started its own prompts first (which depends on the process's earlier logins).
        var started: Intent? = null
        idleUntil("the transfer success screen") {
            // Once found, the intent is kept in started, so later polls need not see it again.
            started = started ?: startedActivities().firstOrNull { it.component?.className == TransferSuccessActivity::class.java.name }
            started != null
        }
        val success = opened<TransferSuccessActivity>(started!!, R.id.success_animation)
        assertEquals(listOf("Awesome!", "You just made a top-up attempt. We'll confirm this soon."),
            listOf(R.id.title_text, R.id.message_text).map { success.findViewById<TextView>(it).text.toString() })
        // The stash holds the 500000 kobo, the ₦5,000 charged to the card.
        assertEquals("500000.00", nairaStash().get("available_balance").asString)
    }

    /** A partner's e-mail (nothing in the build opens this sheet, so it is added to Home): an address no user has is refused; a user's address picks that user. */
    @Test
    fun aPartnersEmailPicksThatUser() {
        // Tola must exist on the server before the sheet can resolve her e-mail.
        rule.signUp("tola@example.com", "password123", "Tola", "Ade")
        val home = home()
        val picked = mutableListOf<Contact>()
        val sheet = ResolveContactDialogFragment().apply {
            arguments = bundleOf("title" to "Partner's email")
            // The picker callback collects each chosen Contact, so an empty list means nothing was
            // picked.
            setContactPicker { picked += it }
        }
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, sheet).commitNow()
        idleUntil("the e-mail sheet") { composeTexts(home).contains("Partner's email") }

        // Index 0 is the first text field in Home's Compose content.
        composeType(home, 0, "nobody@example.com")
        composeClick(home, "Continue")
        idleUntil("the refusal") { composeTexts(home).contains("No user was found with these details.") }
        assertTrue(picked.isEmpty())

        composeType(home, 0, "tola@example.com")
        composeClick(home, "Continue")
        idleUntil("the partner picked") { picked.isNotEmpty() }
        assertEquals("Tola", picked.single().firstName)
        assertEquals("tola@example.com", picked.single().email)
    }

    /** A contact's options (nothing opens the sheet; Home's graph shows it): send cash asks to set up the stash first; start a Duo opens the duo with that contact. */
    @Test
    fun aContactsOptionsSendCashOrStartADuo() {
        val home = home()
        // A contact flagged isUser, with the username the sheet shows as "@ tola".
        val tola = Contact("08030000001", "Tola", "Ade", email = "tola@example.com", userName = "tola", isUser = true)
        (home.supportFragmentManager.findFragmentById(R.id.fragment_body_frame) as NavHostFragment).navController
            .navigate(R.id.friendOptionFragment, bundleOf("contact" to tola))
        idleUntil("the contact's options") { home.shown<FriendOptionFragment>()?.view?.findViewById<View>(R.id.f)?.hasOnClickListeners() == true }
        val sheet = home.shown<FriendOptionFragment>()!!
        assertEquals(listOf("Tola Ade", "@ tola", "Send cash to Tola", "Start a Duo with Tola"), texts(sheet.view))
        // Drains the intents already started, so later calls see only those the sheet starts.
        startedActivities()

        tap(sheet.requireView().findViewById(R.id.f))
        // single asserts that the tap started exactly one activity.
        assertEquals(SetupStashActivity::class.java.name, startedActivities().single().component!!.className)

        // Waits for d's listener before tapping it.
        idleUntil("the duo button") { sheet.view?.findViewById<View>(R.id.d)?.hasOnClickListeners() == true }
        tap(sheet.requireView().findViewById(R.id.d))
        val duo = startedActivities().single()
        assertEquals(DuoActivity::class.java.name, duo.component!!.className)
        // DuoActivity gets the same contact as its partner extra.
        assertEquals("tola@example.com", duo.getParcelableExtra("partner", Contact::class.java)!!.email)
        // Starting a Duo also closes the options sheet.
        idleUntil("the sheet closed") { home.shown<FriendOptionFragment>() == null }
    }
}
