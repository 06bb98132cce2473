/*
 * Robolectric tests of the Duo screens: the onboarding carousel, the view-based and Compose
 * requests lists, the duo details screen with its menu pages, and the pods-balance sheet. Most
 * state is set up through direct server calls. Ada signs in and Bola invites her with the token
 * otherMember gives. An accept on the server yields a duo id, and pods and money are then added by
 * posting pods, funding a stash and transferring from it or topping up by card. Screens are built
 * from intents carrying planID, and polls let 16 ms frames pass until rows are laid out. Amounts
 * sent to the server are in kobo.
 */
package com.beldavik.android.duo

import android.content.Intent
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.data.models.DuoInvite
import com.beldavik.android.duo.create.DuoCreationActivity
import com.beldavik.android.duo.details.DuoDetailsActivity
import com.google.gson.JsonParser
import org.robolectric.RuntimeEnvironment
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.circles.fundStash
import com.beldavik.android.circles.otherMember
import com.beldavik.android.circles.stashOf
import com.beldavik.android.circles.tokenOf
import com.beldavik.android.duo.notifications.DuoNotificationsActivity
import com.beldavik.android.duo.onboarding.DuoOnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.duo.details.DuoSummaryFragment
import com.beldavik.android.duo.details.DuoTransactionDetailFragment
import com.beldavik.android.duo.details.DuoTransactionFragment
import com.beldavik.android.duo.details.PodsBalanceListFragment
import com.beldavik.android.duo.pod.details.PodDetailActivity
import testing.composeClick
import testing.composeTexts
import testing.composeType
import com.beldavik.android.duo.notifications.DuoInvitesActivity
import testing.startedActivities
import testing.tap
import testing.StandInServerRule
import testing.idleUntil
import testing.texts

@RunWith(RobolectricTestRunner::class)
class DuoTest {
    /**
     * Each test gets a new rule and server, as JUnit builds a new test class instance per test.
     */
    @get:Rule val rule = StandInServerRule()

    /**
     * Runs what a test leaves queued on the main looper before Robolectric drops the queue: Compose's
     * UI dispatcher is one per JVM, and a callback of it that is dropped stops every later recomposition.
     */
    @After
    fun drainMainLooper() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** With no invite the carousel ends on "Start a Duo", which asks for contacts access before choosing a partner. */
    @Test
    fun withoutInvitesTheCarouselAsksForContactsFirst() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val activity = Robolectric.buildActivity(DuoOnboardingActivity::class.java).setup().get()
        // Two next taps reach the carousel's last page, whose continue label depends on whether
        // invites exist.
        activity.findViewById<TextView>(R.id.next_btn).performClick()
        activity.findViewById<TextView>(R.id.next_btn).performClick()
        val button = activity.findViewById<TextView>(R.id.continue_btn)
        idleUntil { button.text.toString() == "Start a Duo" }
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // No activity has started, because the tap put up a permission dialog instead of a partner
        // chooser.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("We need your permission to sync your contact, so you can find your partner",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    /** Bola invites Ada (signed in) and Ada's account accepts on the server (test set-up): the duo's id. */
    private fun duoWithBola(): String {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // Bola's invite to Ada; its data.id is what the accept call names.
        val invite = JsonParser.parseString(rule.post("circle-invites/", "invited_user_email=ada@example.com&periodic_amount=500000" +
            "&is_interest_free=false&open_duo=true", otherMember(rule, "bola@example.com", "Bola"))).asJsonObject.getAsJsonObject("data")
        // Ada's token is fetched by e-mail for the accept call.
        val ada = tokenOf(rule, "ada@example.com")
        // debit_card_id is sent empty; data.id of the accept reply is the duo id that the details
        // screen is opened with.
        return JsonParser.parseString(rule.post("circle-invites/accept/", "invite_id=${invite.get("id").asString}&debit_card_id=" +
            "&periodic_amount=500000&open_duo=true&with_pods=true", ada)).asJsonObject.getAsJsonObject("data").get("id").asString
    }

    /** A duo's screen shows both partners from the server, and what Ada holds in its pods. */
    @Test
    fun theDuoScreenShowsBothPartners() {
        val duoId = duoWithBola()
        // Ada's ₦15,000 Rent pod, paid from her stash.
        val pod = JsonParser.parseString(rule.post("duo/$duoId/pod/", "preset_id=2&periodic_amount=1500000&frequency=MONTHLY",
            TokenManager.accessToken)).asJsonObject.getAsJsonObject("data")
        // The stash is funded first, and then 1500000 kobo, the ₦15,000, moves from it into the
        // pod's owner_plan.
        fundStash(rule, TokenManager.accessToken)
        rule.post("plans/${stashOf(rule, TokenManager.accessToken).get("id").asString}/transfer/",
            "amount=1500000&destination_plan_id=${pod.getAsJsonObject("owner_plan").get("id").asString}", TokenManager.accessToken)
        // The details screen takes the duo id as its planID extra.
        val intent = Intent(RuntimeEnvironment.getApplication(), DuoDetailsActivity::class.java).putExtra("planID", duoId)
        val activity = Robolectric.buildActivity(DuoDetailsActivity::class.java, intent).setup().get()
        val screen = activity.findViewById<View>(android.R.id.content)
        // Bola's name arrives only once the duo has loaded from the server.
        idleUntil { texts(screen).contains("Bola") }
        // Ada, the signed-in user, is name1 even though Bola made the invite.
        assertEquals(listOf("Ada", "Bola"), listOf(activity.findViewById<TextView>(R.id.name1).text.toString(),
            activity.findViewById<TextView>(R.id.name2).text.toString()))
        // balance_naira shows whole naira with grouping; the kobo part sits in a separate view.
        assertEquals("15,000", activity.findViewById<TextView>(R.id.balance_naira).text.toString())
        assertEquals("You have contributed ₦ 15,000 to this Duo.", activity.findViewById<TextView>(R.id.personal_contribution).text.toString())
    }

    /** The duo's balance is what both partners hold, kobo included: Ada's ₦15,000.50 and Bola's ₦100.25 make ₦15,100.75. */
    @Test
    fun theDuoBalanceIsWhatBothPartnersHold() {
        val duoId = duoWithBola()
        // Each partner opens a pod and funds it under their own token with a different kobo
        // amount, so the balance must add across both partners.
        for ((token, kobo) in listOf(TokenManager.accessToken to "1500050", tokenOf(rule, "bola@example.com") to "10025")) {
            val pod = JsonParser.parseString(rule.post("duo/$duoId/pod/", "preset_id=2&periodic_amount=1500000&frequency=MONTHLY", token))
                .asJsonObject.getAsJsonObject("data")
            fundStash(rule, token)
            rule.post("plans/${stashOf(rule, token).get("id").asString}/transfer/",
                "amount=$kobo&destination_plan_id=${pod.getAsJsonObject("owner_plan").get("id").asString}", token)
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), DuoDetailsActivity::class.java).putExtra("planID", duoId)
        val activity = Robolectric.buildActivity(DuoDetailsActivity::class.java, intent).setup().get()
        idleUntil { texts(activity.findViewById(android.R.id.content)).contains("Bola") }
        // The naira and kobo views are joined: 1500050 + 10025 = 1510075 kobo, shown as "15,100"
        // and ".75".
        assertEquals("15,100.75", activity.findViewById<TextView>(R.id.balance_naira).text.toString() +
            activity.findViewById<TextView>(R.id.balance_kobo).text.toString())
    }

    /** The Duo carousel ends on "View Requests" when a partner has invited the user, and opens them. */
    @Test
    fun theDuoCarouselLeadsToAPendingInvite() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        rule.post("circle-invites/", "invited_user_email=ada@example.com&periodic_amount=500000&is_interest_free=false&open_duo=true",
            otherMember(rule, "bola@example.com", "Bola"))
        val activity = Robolectric.buildActivity(DuoOnboardingActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.next_btn).performClick()
        activity.findViewById<TextView>(R.id.next_btn).performClick()
        val button = activity.findViewById<TextView>(R.id.continue_btn)
        idleUntil { button.text.toString() == "View Requests" }
        assertEquals("View Requests", button.text.toString())
        button.performClick()
        // Checked right after the click with no idling, so the requests screen is started within
        // the click itself.
        assertEquals(DuoNotificationsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** A partner's invite is listed among the received requests; tapping it opens the reply flow with it. */
    @Test
    fun aReceivedInviteIsListedAndOpensTheReplyFlow() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        rule.post("circle-invites/", "invited_user_email=ada@example.com&periodic_amount=500000&is_interest_free=false&open_duo=true",
            otherMember(rule, "bola@example.com", "Bola"))
        val activity = Robolectric.buildActivity(DuoNotificationsActivity::class.java).setup().get()
        var received: RecyclerView? = null
        idleUntil {
            // A frame's time passes, so the list lays out the rows that came in.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            received = activity.findViewById(R.id.received_recycler_view)
            received?.let { texts(it).any { t -> t.startsWith("Bola Obi") } } == true
        }
        // The row joins the inviter's full name and the invite status with a bullet.
        assertEquals("Bola Obi • pending", received!!.getChildAt(0).findViewById<TextView>(R.id.full_name).text.toString())
        received!!.getChildAt(0).findViewById<View>(R.id.btn_action).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DuoCreationActivity::class.java.name, next.component!!.className)
        // The invite goes along as a DuoInvite parcelable under circleInvite; the two-argument
        // getParcelableExtra exists only from API 33.
        assertEquals("Bola Obi", next.getParcelableExtra("circleInvite", DuoInvite::class.java)!!.ownerFullName)
    }

    /** The user's own pending invite is listed among the sent requests, with no reply button (only the invitee replies). */
    @Test
    fun aSentInviteIsListedWithoutAReply() {
        // Bola's account must exist before Ada invites him by e-mail.
        otherMember(rule, "bola@example.com", "Bola")
        signUpAndLogIn(rule, "ada@example.com", "password123")
        rule.post("circle-invites/", "invited_user_email=bola@example.com&periodic_amount=500000&is_interest_free=false&open_duo=true",
            tokenOf(rule, "ada@example.com"))
        val activity = Robolectric.buildActivity(DuoNotificationsActivity::class.java).setup().get()
        var sent: RecyclerView? = null
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            sent = activity.findViewById(R.id.sent_recycler_view)
            sent?.let { texts(it).any { t -> t.startsWith("Bola Obi") } } == true
        }
        assertEquals("Bola Obi • pending", sent!!.getChildAt(0).findViewById<TextView>(R.id.full_name).text.toString())
        // Sent rows hide the reply button, and the received list stays empty because Ada was
        // invited by no one.
        assertEquals(View.GONE, sent!!.getChildAt(0).findViewById<View>(R.id.btn_action).visibility)
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.received_recycler_view).childCount)
    }

    /** The screen the duo screen's navigation shows now. */
    private fun shown(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.duo_details_container)?.childFragmentManager?.primaryNavigationFragment

    /**
     * Ada's Vacation pod (₦5,000 a month, ₦10,000 paid in by card): the duo menu's Summary shows the pod's
     * automation, View transactions lists the top-up, and a tap on it shows the transaction.
     */
    @Test
    fun theDuoMenuShowsItsSummaryAndTransactions() {
        val duoId = duoWithBola(rule)
        val pod = JsonParser.parseString(rule.post("duo/$duoId/pod/", "preset_id=1&periodic_amount=500000&frequency=MONTHLY",
            TokenManager.accessToken)).asJsonObject.getAsJsonObject("data")
        // The top-up is paid with the first card listed for Ada, and 1000000 kobo is the ₦10,000
        // the transaction shows.
        val card = JsonParser.parseString(rule.get("api/v2/cards/", TokenManager.accessToken)).asJsonObject.getAsJsonArray("data")[0].asJsonObject
        rule.post("plans/${pod.getAsJsonObject("owner_plan").get("id").asString}/topup/", "amount=1000000&card_id=${card.get("id").asString}",
            TokenManager.accessToken)
        val intent = Intent(RuntimeEnvironment.getApplication(), DuoDetailsActivity::class.java).putExtra("planID", duoId)
        val activity = Robolectric.buildActivity(DuoDetailsActivity::class.java, intent).setup().get()
        idleUntil { texts(activity.findViewById(android.R.id.content)).contains("Bola") }

        // clickMenuItem goes through the activity's options handling, which moves the
        // duo_details_container navigation to the summary.
        shadowOf(activity).clickMenuItem(R.id.summary)
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            (shown(activity) as? DuoSummaryFragment)?.view?.let { texts(it).contains("Vacation") } == true
        }
        val summary = shown(activity)!!.requireView()
        // startsWith is used because the creation date follows this prefix.
        assertEquals(true, summary.findViewById<TextView>(R.id.main_header).text.startsWith("You and Bola created this Duo on "))
        val row = summary.findViewById<RecyclerView>(R.id.rv_pod_automation).getChildAt(0)
        // The pod's 500000 kobo shows with two decimals here, unlike the whole-naira balance on
        // the main screen.
        assertEquals("₦ 5,000.00", row.findViewById<TextView>(R.id.amount).text.toString())
        assertEquals(View.GONE, row.findViewById<View>(R.id.turn_on_automation).visibility)

        // Back pops the summary; the wait for a screen that is not the summary, with a view, makes
        // sure the next menu item acts from the main page.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { shown(activity)?.view != null && shown(activity) !is DuoSummaryFragment }
        shadowOf(activity).clickMenuItem(R.id.viewTransactions)
        var list: RecyclerView? = null
        // Each round lets a frame pass and re-reads the list, until the top-up row reading "Top
        // up" appears.
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            list = (shown(activity) as? DuoTransactionFragment)?.view?.findViewById(R.id.transactions_rv)
            list?.let { texts(it).contains("Top up") } == true
        }
        assertEquals("₦ 10,000", list!!.getChildAt(0).findViewById<TextView>(R.id.transaction_amount).text.toString())
        tap(list!!.getChildAt(0))
        // SUCCESS is the loaded status of the top-up, and its detail screen does not show retry
        // for it.
        idleUntil { (shown(activity) as? DuoTransactionDetailFragment)?.view?.let { texts(it).contains("SUCCESS") } == true }
        val detail = shown(activity)!!.requireView()
        assertEquals("Vacation", detail.findViewById<TextView>(R.id.pod).text.toString())
        assertEquals("₦ 10,000", detail.findViewById<TextView>(R.id.amount).text.toString())
        assertFalse(detail.findViewById<View>(R.id.retry).isShown)
    }

    /** The pods-balance sheet lists each pod with what the two hold in it; a pod opens its own screen. */
    @Test
    fun thePodsBalanceSheetOpensAPod() {
        val duoId = duoWithBola(rule)
        val pod = JsonParser.parseString(rule.post("duo/$duoId/pod/", "preset_id=2&periodic_amount=500000&frequency=MONTHLY",
            TokenManager.accessToken)).asJsonObject.getAsJsonObject("data")
        val intent = Intent(RuntimeEnvironment.getApplication(), DuoDetailsActivity::class.java).putExtra("planID", duoId)
        val activity = Robolectric.buildActivity(DuoDetailsActivity::class.java, intent).setup().get()
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // Waits for the pod rows so that the duo's data has loaded before the sheet opens.
            activity.findViewById<RecyclerView>(R.id.rv_pods_listing).childCount > 0
        }
        // The test shows the sheet itself; window is a lambda because the dialog exists only after
        // the show transaction has run.
        val sheet = PodsBalanceListFragment()
        sheet.show(activity.supportFragmentManager, "PodsBalanceListFragment")
        val window = { sheet.requireDialog().window!!.decorView }
        idleUntil { sheet.dialog != null && composeTexts(window()).contains("Rent") }
        // ₦ 0.00 is shown because nothing has been paid into the new pod.
        assertEquals(true, composeTexts(window()).contains("₦ 0.00"))
        // Rent is the pod made with preset_id 2, as in the first duo screen test.
        composeClick(window(), "Rent")
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(PodDetailActivity::class.java.name, opened.component!!.className)
        // The pod screen gets the pod's id as planID and the duo id as duoId.
        assertEquals(pod.get("id").asString, opened.getStringExtra("planID"))
        assertEquals(duoId, opened.getStringExtra("duoId"))
    }

    /**
     * The Compose invites list. Bola's invite is listed and a tap opens the reply flow with it; the
     * "Start a Duo" button's sheet answers an e-mail no account holds with the server's message, and finds
     * Bola by his e-mail, which opens duo creation with him as the partner.
     */
    @Test
    fun theInvitesListOpensAnInviteAndFindsAPartnerByEmail() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        rule.post("circle-invites/", "invited_user_email=ada@example.com&periodic_amount=500000&is_interest_free=false&open_duo=true",
            otherMember(rule, "bola@example.com", "Bola"))
        val activity = Robolectric.buildActivity(DuoInvitesActivity::class.java).setup().get()
        idleUntil { composeTexts(activity).contains("Bola Obi") }
        // Called with its result dropped so that single() after the click finds only the
        // reply-flow start.
        startedActivities()
        composeClick(activity, "Bola Obi")
        val reply = startedActivities().single()
        assertEquals(DuoCreationActivity::class.java.name, reply.component!!.className)
        assertEquals("Bola Obi", reply.getParcelableExtra("circleInvite", DuoInvite::class.java)!!.ownerFullName)

        // Start a Duo shows ResolveContactDialogFragment in the activity's manager; idling lets
        // that show commit before the tag lookup.
        composeClick(activity, "Start a Duo")
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("ResolveContactDialogFragment") as androidx.fragment.app.DialogFragment
        val window = { sheet.requireDialog().window!!.decorView }
        // The dialog and its Compose content appear later, so the poll waits for both before
        // typing.
        idleUntil { sheet.dialog != null && composeTexts(window()).contains("Continue") }
        // Index 0 is the sheet's first text field, and it is retyped with Bola's e-mail for the
        // second try.
        composeType(window(), 0, "nobody@example.com")
        composeClick(window(), "Continue")
        // An unknown e-mail keeps the sheet open with the server's message.
        idleUntil { composeTexts(window()).contains("No user was found with these details.") }
        composeType(window(), 0, "bola@example.com")
        composeClick(window(), "Continue")
        var partner: android.content.Intent? = null
        idleUntil {
            // The ?: keeps the intent once it is found, so later polls cannot replace it.
            partner = partner ?: startedActivities().firstOrNull { it.component?.className == DuoCreationActivity::class.java.name }
            partner != null
        }
        // The resolved partner goes along as a Contact parcelable under the partner extra,
        // carrying the e-mail that was typed.
        assertEquals("bola@example.com", partner!!.getParcelableExtra("partner", com.beldavik.android.data.models.Contact::class.java)!!.email)
    }
}
