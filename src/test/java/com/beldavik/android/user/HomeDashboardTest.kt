/*
 * Exercises HomeActivity's dashboard against the rule's server. It covers start-up redirects to
 * the PIN, BVN and Bloom onboarding screens, the balance eye that persists across launches, and
 * the profile checklist. It also covers service agreement acceptance, the portfolio tab, the
 * financial health link, the relationship manager sheet and HomePagerAdapter's first insertion.
 * Each test logs in, then sets state on the server through rule.post or ShellEndpoints before
 * building Home, which reads that state as it loads. started() keeps every intent seen so far in
 * shown, so opened can find a screen started several calls earlier.
 */
package com.beldavik.android.user

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import com.google.gson.JsonParser
import android.os.Looper
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.auth.registration.CreatePinActivity
import com.beldavik.android.badges.BadgesActivity
import com.beldavik.android.bloomnote.BloomOnboardingActivity
import com.beldavik.android.data.models.SessionManager
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.user.bvn.BvnActivity
import home.HomePagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.ShellEndpoints
import testing.StandInServerRule
import testing.idleUntil
import testing.runWorkInThisProcess
import testing.tap
import testing.texts

/** Home's dashboard: start-up nudges, the balance eye, the profile checklist, service agreements, the portfolio page, the relationship manager. */
@RunWith(RobolectricTestRunner::class)
class HomeDashboardTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * Holds started intents across calls within one test, because each drain of Robolectric's
     * queue removes what it returns.
     */
    private val shown = mutableListOf<Intent>()

    /**
     * Runs before each test, ahead of any Home build that may schedule work.
     */
    @Before fun freshWorkManager() = runWorkInThisProcess()

    private fun started(): List<Intent> {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // New starts are reversed into start order before being appended, so shown stays oldest
        // first across calls.
        shown += generateSequence { app.nextStartedActivity }.toList().reversed()
        return shown
    }

    /**
     * Gives the latest start of the named class, or null; it also drains any new starts into
     * shown.
     */
    private fun opened(name: String) = started().lastOrNull { it.component?.className == name }

    @Test
    fun homeAsksANewAccountForAPinThenForItsBvn() {
        // setAddMoneySuccessShownFlag is static on HomeActivity, so it is reset before Home is
        // built to keep a value from another test out of start-up.
        HomeActivity.setAddMoneySuccessShownFlag(false)
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // A new account has no PIN, so Home hands off to CreatePinActivity in signup mode and
        // finishes itself.
        idleUntil { opened(CreatePinActivity::class.java.name) != null }
        assertTrue(opened(CreatePinActivity::class.java.name)!!.getBooleanExtra("signup", false))
        assertTrue(home.isFinishing)

        // With a PIN now set on the server, a second Home moves on to the BVN step.
        rule.post("api/v2/misc/pin/set", "pin=1234", TokenManager.accessToken)
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        idleUntil { opened(BvnActivity::class.java.name) != null }
        val bvn = opened(BvnActivity::class.java.name)!!
        // The BVN request comes from the home_screen entry point and also asks for a security
        // question.
        assertEquals("home_screen", bvn.getStringExtra("entryPoint"))
        assertTrue(bvn.getBooleanExtra("setSecurityQuestion", false))
    }

    @Test
    fun theEyeHidesTheBalancesAndTheyStayHidden() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        var home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil { home.findViewById<View>(R.id.balance_visibility) != null }
        assertEquals(View.GONE, home.findViewById<View>(R.id.hide_img).visibility)

        // Tapping the eye shows hide_img and hides balance_group.
        home.findViewById<View>(R.id.balance_visibility).performClick()
        idleUntil { home.findViewById<View>(R.id.hide_img).visibility == View.VISIBLE }
        assertEquals(View.GONE, home.findViewById<View>(R.id.balance_group).visibility)

        // A fresh Home instance still starts hidden, so the choice outlives the activity.
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil { home.findViewById<View>(R.id.hide_img)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.hide_img).visibility)
    }

    @Test
    fun theProfileChecklistOpensTheBvnStepAndTicksItOnceDone() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        // Waits for the checklist trigger to exist before clicking it.
        idleUntil { home.findViewById<View>(R.id.profile_completion_selector) != null }
        home.findViewById<View>(R.id.profile_completion_selector).performClick()
        idleUntil { home.findViewById<TextView>(R.id.tv_percentage)?.text?.isNotEmpty() == true }
        // A freshly signed-up account has completed none of the steps.
        assertEquals("0%", home.findViewById<TextView>(R.id.tv_percentage).text.toString())
        // Moves earlier starts into shown before the click, so the lookup below finds the start
        // this click causes.
        started()

        val bvn = home.findViewById<View>(R.id.add_account_bvn)
        assertTrue(bvn.isClickable)
        assertEquals("Add BVN", (bvn as TextView).text.toString())
        bvn.performClick()
        // Opened from the checklist, BVN carries the profile entry point rather than home_screen.
        assertEquals("profile", opened(BvnActivity::class.java.name)!!.getStringExtra("entryPoint"))

        // A BVN validated on the server, followed by a pause and resume, makes Home refresh the
        // checklist; the step then stops being clickable.
        rule.post("api/v2/misc/bvn/validate", "bvn=12345678901", TokenManager.accessToken)
        controller.pause().resume()
        idleUntil { !home.findViewById<View>(R.id.add_account_bvn).isClickable }
        assertFalse(home.findViewById<View>(R.id.add_account_bvn).isClickable)
    }

    @Test
    fun aNewServiceAgreementMustBeAcceptedAndIsNotAskedAgain() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // The agreement is published before Home is built, so Home finds it pending when it loads.
        ShellEndpoints.publishServiceAgreement(rule.server, "Terms of Service", "Our terms change on 1 January.", null, "https://beldavik.com/terms")
        var home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The dialog is found by its fragment tag once Home has fetched the pending agreement.
        idleUntil { home.supportFragmentManager.findFragmentByTag("ServiceAgreementDialogFragment") != null }
        val dialog = home.supportFragmentManager.findFragmentByTag("ServiceAgreementDialogFragment") as DialogFragment
        val sheet = dialog.requireView()
        assertTrue(texts(sheet).containsAll(listOf("Terms of Service", "Our terms change on 1 January.")))

        sheet.findViewById<View>(R.id.accept_btn).performClick()
        // Acceptance reaches the server asynchronously, so the user's accepted list is polled
        // until it fills.
        idleUntil { ShellEndpoints.acceptedServiceAgreements(rule.server, "ada@example.com").isNotEmpty() }
        assertEquals(listOf("Terms of Service"), ShellEndpoints.acceptedServiceAgreements(rule.server, "ada@example.com"))

        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil { home.findViewById<TextView>(R.id.account_name).text.isNotEmpty() }
        // With the account loaded, fifty idles with 20 ms sleeps give about one second for a late
        // dialog to appear; an accepted agreement must not be asked again.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertNull(home.supportFragmentManager.findFragmentByTag("ServiceAgreementDialogFragment"))
    }

    @Test
    fun thePortfolioPageTotalsThePlansAndAsksForABvnBeforeALetter() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        val plan = JsonParser.parseString(rule.post("api/v2/plans/regular", "plan_name=Rent&periodic_amount=5000", token))
            .asJsonObject.getAsJsonObject("data").get("id").asString
        // The reference is marked paid before the top-up that cites it; 2500000 kobo is the
        // ₦25,000 the tab must show.
        rule.server.markPaid("ref-1")
        rule.post("api/v2/plans/$plan/topup", "amount=2500000&payment_reference=ref-1", token)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Tab 1 is the portfolio page; the wait lasts until that tab exists.
        idleUntil { home.findViewById<TabLayout>(R.id.tab_layout)?.getTabAt(1) != null }
        home.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        // The page is laid out on the next frames: let the clock run on.
        idleUntil {
            // Each poll moves the looper clock on by 20 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            home.findViewById<TextView>(R.id.total_balance)?.text?.toString() == "25,000"
        }
        assertEquals("25,000", home.findViewById<TextView>(R.id.total_balance).text.toString())
        // Drains earlier starts into shown before the card is tapped.
        started()

        home.findViewById<View>(R.id.request_investment_letter_card).performClick()
        // With no BVN on the account, the investment letter card leads to BvnActivity from the
        // home_screen entry point rather than to a letter.
        assertEquals("home_screen", opened(BvnActivity::class.java.name)!!.getStringExtra("entryPoint"))
    }

    @Test
    fun theFinancialHealthLinkOpensTheBadges() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The link must be laid out and shown, not merely present in the view tree.
        idleUntil("the financial health link") { home.findViewById<View>(R.id.financial_health)?.isShown == true }
        assertEquals("Financial health", home.findViewById<TextView>(R.id.financial_health).text.toString())
        // Nothing has opened the badges screen before the tap.
        assertNull(opened(BadgesActivity::class.java.name))

        tap(home.findViewById(R.id.financial_health))
        assertTrue(opened(BadgesActivity::class.java.name) != null)
    }

    @Test
    fun aNewBloomMemberIsWelcomedOnceThenHomeOpens() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // Upgrades the account to Bloom on the server with a manager name and phone number that
        // the tests read back later.
        ShellEndpoints.upgradeToBloom(rule.server, "ada@example.com", "Tola", "+2348030000001")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Because the welcome has not been seen, Home redirects to BloomOnboardingActivity and
        // finishes.
        idleUntil { opened(BloomOnboardingActivity::class.java.name) != null }
        assertTrue(home.isFinishing)

        val welcome = opened(BloomOnboardingActivity::class.java.name)
        // The welcome screen is built from the exact intent Home sent.
        Robolectric.buildActivity(BloomOnboardingActivity::class.java, welcome).setup().get()
            .findViewById<View>(R.id.continue_btn).performClick()
        // Continue returns to Home with showBloomOnboarding set, and stores "1" under
        // hasSeenBloomOnboarding, the same value the next test presets.
        assertTrue(opened(HomeActivity::class.java.name)!!.getBooleanExtra("showBloomOnboarding", false))
        assertEquals("1", SessionManager(RuntimeEnvironment.getApplication()).getString("hasSeenBloomOnboarding"))
    }

    @Test
    fun aBloomMemberSeesTheirRelationshipManagerAndCanCallThem() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        ShellEndpoints.upgradeToBloom(rule.server, "ada@example.com", "Tola", "+2348030000001")
        // The premium tier's introduction, already seen on this phone.
        SessionManager(RuntimeEnvironment.getApplication()).saveString("hasSeenBloomOnboarding", "1")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The manager card shows the name passed to upgradeToBloom.
        idleUntil { home.findViewById<TextView>(R.id.rm_name)?.text?.toString() == "Tola" }
        assertEquals("Tola", home.findViewById<TextView>(R.id.rm_name).text.toString())

        home.findViewById<View>(R.id.rm_card).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet sits three child fragment managers below Home's top-level fragments; single()
        // requires exactly one DialogFragment at that depth.
        val sheet = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<DialogFragment>().single().requireView()
        // Drains earlier starts, so last() below is the intent the call card starts.
        started()
        sheet.findViewById<View>(R.id.call_card).performClick()
        val dial = started().last()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // Call opens the dialer with the manager's number as a tel: URI rather than placing the
        // call.
        assertEquals("tel:+2348030000001", dial.dataString)
    }

    @Test
    fun homePagesAreAddedWhenTheBloomFlagFirstArrives() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Built as HomeTabFragment builds it before the account has loaded: no flag, no pages.
        val adapter = HomePagerAdapter(home.supportFragmentManager, home.lifecycle, null)
        val told = mutableListOf<String>()
        // Records insert and change notifications to show how the adapter reports its first pages.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { told += "inserted $positionStart+$itemCount" }
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { told += "changed $positionStart+$itemCount" }
        })
        // The first flag value, even false, adds two pages as one insertion at position 0 and
        // reports no change.
        adapter.setBloomEnabled(false)
        assertEquals(2, adapter.itemCount)
        assertEquals(listOf("inserted 0+2"), told)
    }

}
