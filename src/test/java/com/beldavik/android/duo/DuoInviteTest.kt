/*
 * Robolectric tests of the Money Duo invite flows, covering both the newer creation activity and
 * the older DuoActivity screens, against the server the rule holds. Each test seeds accounts,
 * cards and invites through direct rule calls, then walks the UI. It finds the current navigation
 * screen with shown or olderShown, and finds the dialogs each screen opens in its child fragment
 * manager by tag. Before a tap that starts an activity, the test calls startedActivities() and
 * drops the result, then builds the one activity found afterward. Outcomes are checked on the
 * server: invitesOf and duosOf read a user's invites or duos with that user's token.
 */
package com.beldavik.android.duo

import android.content.DialogInterface
import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog
import app.injection.deliverPush
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.circles.otherMember
import com.beldavik.android.circles.tokenOf
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.duo.create.DuoCreationActivity
import com.beldavik.android.duo.accept.DuoAcceptSummaryFragment
import com.beldavik.android.duo.create.fragments.DuoAcceptOnboardingFragment
import com.beldavik.android.duo.create.fragments.DuoCreationSummaryFragment
import com.beldavik.android.duo.create.fragments.DuoInfoFragment
import com.beldavik.android.duo.create.fragments.DuoGoldenAmountFragment
import com.beldavik.android.duo.create.fragments.DuoRequestAmountFragment
import com.beldavik.android.duo.notifications.DuoNotificationsActivity
import com.beldavik.android.duo.onboarding.DuoOnboardingActivity
import com.beldavik.android.user.HomeActivity
import com.google.gson.JsonParser
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.StandInServerRule
import testing.idleUntil
import testing.startedActivities
import testing.tap
import testing.texts

@RunWith(RobolectricTestRunner::class)
class DuoInviteTest {
    /**
     * JUnit builds a new test class instance, and so a new rule and server, for each test.
     */
    @get:Rule val rule = StandInServerRule()

    /**
     * The navigation host in create_duo_container keeps its current screen as its child manager's
     * primary navigation fragment; the result is null until the host and its first screen are
     * attached, which is why callers poll it.
     */
    private fun shown(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.create_duo_container)?.childFragmentManager?.primaryNavigationFragment

    /**
     * The lookup runs in the owner's child fragment manager, so the owner passed must be the
     * screen that showed the dialog; the nullable cast gives null while no fragment holds the tag.
     */
    private fun dialog(owner: Fragment, tag: String): DialogFragment? =
        owner.childFragmentManager.findFragmentByTag(tag) as DialogFragment?

    /** Bola signs up with the username "bola" (through the server's own sign-up); Ada signs in with a card on file. */
    private fun bolaAndAda() {
        // Bola signs up through the OTP steps by hand so that his account carries the username
        // "bola" the search looks for; the code posted back is the last one the server sent to his
        // address.
        rule.get("misc/signup/otp?email=bola@example.com")
        rule.post("misc/signup/otp/", "email=bola@example.com&otp=${rule.server.lastCodeSentTo("bola@example.com")}")
        rule.post("users/v3/", "email=bola@example.com&password=password123&first_name=Bola&last_name=Obi&phone_number=08030000001&username=bola")
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // Ada needs a card on file for the payment sheets later on; the reference is marked paid
        // on the server before the card call that names it.
        rule.server.markPaid("ref-card")
        rule.post("api/v2/cards/", "amount=10000&reference=ref-card&use_as_signature=true", TokenManager.accessToken)
    }

    /** Duo creation opened with Bola and Ada signed up. */
    private fun start(): FragmentActivity {
        bolaAndAda()
        val activity = Robolectric.buildActivity(DuoCreationActivity::class.java).setup().get()
        // search() reads the first screen's view, so this waits until the host has one laid out.
        idleUntil { shown(activity)?.view != null }
        return activity
    }

    /** Types into the partner search and waits out its one-second pause. */
    private fun search(activity: FragmentActivity, text: String): View {
        // The page is fetched before typing, so callers get the screen the search ran on even if
        // navigation moves on later.
        val page = shown(activity)!!.requireView()
        page.findViewById<TextView>(R.id.search_text_input).text = text
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return page
    }

    /**
     * Bola's token is fetched by e-mail, because TokenManager.accessToken belongs to Ada after
     * signUpAndLogIn; the reply's data array is turned into one JSON object per invite.
     */
    private fun invitesOf(email: String) = JsonParser.parseString(rule.get("circle-invites", tokenOf(rule, email)))
        .asJsonObject.getAsJsonArray("data").map { it.asJsonObject }

    /** Ada finds Bola by username, picks an amount and a day, pays by card: Bola now holds her pending invite. */
    @Test
    fun inviteAPartnerFoundByUsername() {
        val activity = start()
        // The leading @ marks a username search; the matching row is expected to read "@bola".
        val page = search(activity, "@bola")
        val list = page.findViewById<RecyclerView>(R.id.contact_list_recyclerview)
        // Each round lets a frame pass so the list can lay out the rows from the search reply.
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            texts(list).contains("@bola")
        }
        // Tapping Bola opens the send-request dialog as a child of the chooser screen, so the
        // chooser is captured to look the dialog up.
        list.getChildAt(0).performClick()
        val chooser = shown(activity)!!
        idleUntil { dialog(chooser, "DuoSendRequestDialogFragment")?.view != null }
        dialog(chooser, "DuoSendRequestDialogFragment")!!.requireView().findViewById<View>(R.id.send_request_button).performClick()
        // Sending moves navigation to the golden-amount screen; differentAmountButton leads on to
        // the amount picker with chips.
        idleUntil { shown(activity) is DuoGoldenAmountFragment && shown(activity)!!.view != null }
        shown(activity)!!.requireView().findViewById<View>(R.id.differentAmountButton).performClick()
        idleUntil { shown(activity) is DuoRequestAmountFragment && shown(activity)!!.view != null }
        val amount = shown(activity)!!
        val chip = amount.requireView().findViewById<TextView>(R.id.chip4)
        // chip4 is the ₦5,000 choice; the server later holds it as a periodic_amount of 500000, in
        // kobo.
        assertEquals("₦5,000", chip.text.toString())
        tap(chip)
        amount.requireView().findViewById<View>(R.id.continue_button).performClick()
        // Continue opens the monthly-day picker as a dialog of the amount screen; chip_5 picks a
        // day and done moves navigation to the summary.
        idleUntil { dialog(amount, "ChooseMonthlyAutomationDialogFragment")?.view != null }
        val days = dialog(amount, "ChooseMonthlyAutomationDialogFragment")!!.requireView()
        days.findViewById<View>(R.id.chip_5).performClick()
        days.findViewById<View>(R.id.done_button).performClick()
        idleUntil { shown(activity) is DuoCreationSummaryFragment && shown(activity)!!.view != null }
        val summary = shown(activity)!!
        // The rate is filled in from the server after the summary appears, so the test waits for
        // non-empty text before comparing.
        idleUntil { summary.requireView().findViewById<TextView>(R.id.interestRate).text.isNotEmpty() }
        assertEquals("10.00% p.a.", summary.requireView().findViewById<TextView>(R.id.interestRate).text.toString())
        summary.requireView().findViewById<View>(R.id.button).performClick()
        idleUntil { dialog(summary, "CreatePlanPaymentDialogFragment")?.view != null }
        val sheet = dialog(summary, "CreatePlanPaymentDialogFragment")!!
        // The sheet fills in after it opens; add_money is pressed only once a label starting with
        // PAY is shown.
        idleUntil { texts(sheet.requireView()).any { it.startsWith("PAY") } }
        sheet.requireView().findViewById<View>(R.id.add_money).performClick()
        // The success dialog is a child of the summary screen, and its view appearing is the
        // signal to query the server.
        idleUntil { dialog(summary, "DuoRequestSuccessfulFragment")?.view != null }

        // single() fails when Bola holds no invite or more than one, so a doubled send would fail
        // here too.
        val invite = invitesOf("bola@example.com").single()
        assertEquals("Ada Obi", invite.get("owner_fullname").asString)
        assertEquals("pending", invite.get("status").asString)
        // 500000 kobo is the ₦5,000 chip; a delta of 0.0 demands the exact value.
        assertEquals(500000.0, invite.get("periodic_amount").asDouble, 0.0)
    }

    /** A username no account holds brings the server's answer, and nothing is listed. */
    @Test
    fun anUnknownUsernameShowsTheServersAnswer() {
        val activity = start()
        val page = search(activity, "@nobody")
        // startsWith lets the shown message carry more text after the server's sentence.
        idleUntil { texts(activity.window.decorView).any { it.startsWith("No user was found with these details.") } }
        assertEquals(true, texts(activity.window.decorView).any { it.startsWith("No user was found with these details.") })
        // No row is laid out for a search that found nobody.
        assertEquals(0, page.findViewById<RecyclerView>(R.id.contact_list_recyclerview).childCount)
    }

    /** The names of the duos this account is in, as the server holds them. */
    private fun duosOf(email: String) = JsonParser.parseString(rule.get("duo", tokenOf(rule, email)))
        .asJsonObject.getAsJsonArray("data").map { it.asJsonObject.get("name").asString }

    /**
     * Bola invites Ada through the app's endpoint and the server pushes the invite to Ada's phone; Home's
     * "View Request" leads through the Duo intro and the requests list to the invite: Ada keeps the amount, pays
     * by card, and the server now holds the duo for both.
     */
    @Test
    fun acceptAnInviteFromHome() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        rule.server.markPaid("ref-card")
        rule.post("api/v2/cards/", "amount=10000&reference=ref-card&use_as_signature=true", TokenManager.accessToken)
        // The invite is posted with the token otherMember returns for Bola, making him the inviter
        // and Ada the invitee.
        rule.post("circle-invites/", "invited_user_email=ada@example.com&periodic_amount=500000&is_interest_free=false" +
            "&open_duo=true", otherMember(rule, "bola@example.com", "Bola"))
        // The push is found by Build.FINGERPRINT and delivered before Home starts, so Home can
        // show the request popup once it is up.
        deliverPush(rule.server.lastPushTo(Build.FINGERPRINT)!!)
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        var popup: AlertDialog? = null
        // Shown dialogs are polled for an AlertDialog still showing whose positive button reads
        // "View Request"; other dialogs are passed over.
        idleUntil {
            popup = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
                .firstOrNull { it.isShowing && it.getButton(DialogInterface.BUTTON_POSITIVE)?.text == "View Request" }
            popup != null
        }
        // Called with its result dropped so that the single() call after the tap finds just the
        // intro activity the tap starts.
        startedActivities()
        tap(popup!!.getButton(DialogInterface.BUTTON_POSITIVE))
        // Idling runs the work the tap posted, including the activity start.
        shadowOf(Looper.getMainLooper()).idle()
        val intro = Robolectric.buildActivity(DuoOnboardingActivity::class.java, startedActivities().single()).setup().get()
        // Two next taps move the intro carousel to its last page, where continue_btn is shown.
        tap(intro.findViewById(R.id.next_btn))
        tap(intro.findViewById(R.id.next_btn))
        // The label depends on the invites loading; "View Requests" appears because Ada holds
        // Bola's pending invite.
        idleUntil { intro.findViewById<TextView>(R.id.continue_btn).let { it.isShown && it.text.toString() == "View Requests" } }
        tap(intro.findViewById(R.id.continue_btn))
        val requests = Robolectric.buildActivity(DuoNotificationsActivity::class.java, startedActivities().single()).setup().get()
        // Building the requests activity starts duo creation with the invite without any tap, so
        // that intent is picked out by class name.
        val opened = startedActivities().single { it.component?.className == DuoCreationActivity::class.java.name }
        val activity = Robolectric.buildActivity(DuoCreationActivity::class.java, opened).setup().get()
        idleUntil { shown(activity) is DuoAcceptOnboardingFragment && shown(activity)!!.view != null }
        // The header uses the inviter's first name from the invite.
        assertEquals("Bola sent you a Money Duo request", shown(activity)!!.requireView().findViewById<TextView>(R.id.headerText).text.toString())
        assertEquals("Accept Request", shown(activity)!!.requireView().findViewById<TextView>(R.id.button).text.toString())
        // "How it works" goes to the info screen, and got_it then moves on to the accept summary.
        tap(shown(activity)!!.requireView().findViewById(R.id.howItWorks))
        idleUntil { shown(activity) is DuoInfoFragment && shown(activity)!!.view != null }
        tap(shown(activity)!!.requireView().findViewById(R.id.got_it_button))
        idleUntil { shown(activity) is DuoAcceptSummaryFragment && shown(activity)!!.view != null }
        val summary = shown(activity)!!
        // ₦5,000 comes from the invite's periodic_amount of 500000 kobo.
        assertEquals("₦5,000", summary.requireView().findViewById<TextView>(R.id.amount).text.toString())
        tap(summary.requireView().findViewById(R.id.button))
        idleUntil { dialog(summary, "CreatePlanPaymentDialogFragment")?.view != null }
        val sheet = dialog(summary, "CreatePlanPaymentDialogFragment")!!
        idleUntil { texts(sheet.requireView()).any { it.startsWith("PAY") } }
        tap(sheet.requireView().findViewById(R.id.add_money))
        // Unlike in the sending flow, this success dialog sits in the activity's own fragment
        // manager, so it is looked up there.
        idleUntil { (activity.supportFragmentManager.findFragmentByTag("DuoRequestSuccessfulFragment") as DialogFragment?)?.view != null }

        val success = (activity.supportFragmentManager.findFragmentByTag("DuoRequestSuccessfulFragment") as DialogFragment).requireView()
        assertEquals("Money Duo Accepted", success.findViewById<TextView>(R.id.header).text.toString())
        // Both partners see the same duo, named with the inviter first.
        assertEquals(listOf("Bola & Ada"), duosOf("ada@example.com"))
        assertEquals(listOf("Bola & Ada"), duosOf("bola@example.com"))
        // The requests activity built earlier is finished here so its lifecycle ends within the
        // test.
        requests.finish()
    }

    /** The screen the older duo flow's navigation shows now. */
    private fun olderShown(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.duo_container)?.childFragmentManager?.primaryNavigationFragment

    /**
     * The older duo flow. Ada finds Bola from the intro's "Find your Partner", sends him a request, picks
     * ₦5,000 (₦50 is refused) and sends it from the summary with her card: Bola now holds her invite.
     */
    @Test
    fun theOlderDuoFlowSendsARequest() {
        bolaAndAda()
        // The older flow's chooser is reached with contacts access already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS)
        val intro = Robolectric.buildActivity(com.beldavik.android.circles.duo.DuoActivity::class.java).setup().get()
        // The label is read through the screen's view, so the wait also covers the view being laid
        // out.
        idleUntil { olderShown(intro)?.view?.findViewById<TextView>(R.id.btn_action)?.text?.toString() == "Find your Partner" }
        val onboarding = olderShown(intro)!!
        tap(onboarding.requireView().findViewById(R.id.btn_action))
        idleUntil { dialog(onboarding, "DuoChoosePartnerDialogFragment")?.view != null }
        val chooser = dialog(onboarding, "DuoChoosePartnerDialogFragment")!!.requireView()
        // Idling lets the dialog's setup work run before the text is set.
        shadowOf(Looper.getMainLooper()).idle()
        // No @ here: the older search finds Bola by the bare name, and his row still reads
        // "@bola".
        chooser.findViewById<TextView>(R.id.search_text_input).text = "bola"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val list = chooser.findViewById<RecyclerView>(R.id.contact_list_recyclerview)
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            texts(list).contains("@bola")
        }
        tap(list.getChildAt(0))
        idleUntil { dialog(onboarding, "DuoSendRequestDialogFragment")?.view != null }
        // Called with its result dropped so that the lookup after the tap sees the activity the
        // send starts.
        startedActivities()
        tap(dialog(onboarding, "DuoSendRequestDialogFragment")!!.requireView().findViewById(R.id.send_request_button))
        // Sending starts a new DuoActivity that carries the partner, rather than moving on inside
        // the current one; it is picked by class name and built.
        val withPartner = startedActivities().single { it.component?.className == com.beldavik.android.circles.duo.DuoActivity::class.java.name }
        val activity = Robolectric.buildActivity(com.beldavik.android.circles.duo.DuoActivity::class.java, withPartner).setup().get()
        idleUntil { olderShown(activity) is com.beldavik.android.circles.duo.DuoRequestAmountFragment && olderShown(activity)!!.view != null }
        val amount = olderShown(activity)!!.requireView()
        // The amount field takes naira: ₦50 shows the minimum error and keeps continue disabled,
        // while 5000 reaches the server as 500000 kobo, checked at the end.
        amount.findViewById<TextView>(R.id.amount_input).text = "50"
        assertEquals("The amount is below the minimum withdrawal",
            amount.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.amount_input_layout).error.toString())
        assertEquals(false, amount.findViewById<View>(R.id.continue_button).isEnabled)
        amount.findViewById<TextView>(R.id.amount_input).text = "5000"
        tap(amount.findViewById(R.id.continue_button))
        idleUntil { olderShown(activity) is com.beldavik.android.circles.duo.DuoSummaryFragment && olderShown(activity)!!.view != null }
        val summary = olderShown(activity)!!.requireView()
        // The rate and Ada's card name both arrive after the summary shows, so each is awaited
        // before the summary is used.
        idleUntil { summary.findViewById<TextView>(R.id.interestRateText).text.endsWith("% per annum") }
        idleUntil { summary.findViewById<TextView>(R.id.card_name).text.isNotEmpty() }
        tap(summary.findViewById(R.id.terms))
        tap(summary.findViewById(R.id.button))
        // Reaching the accepted screen marks the send as done before the server is queried.
        idleUntil { olderShown(activity) is com.beldavik.android.circles.duo.DuoRequestAcceptedFragment }

        val invite = invitesOf("bola@example.com").single()
        assertEquals("Ada Obi", invite.get("owner_fullname").asString)
        assertEquals(500000.0, invite.get("periodic_amount").asDouble, 0.0)
    }

    /**
     * The older duo requests list. Bola's request is listed among Ada's received requests; she opens it,
     * accepts, and pays with her card from the summary: the server holds the duo for both.
     */
    @Test
    fun theOlderRequestsListAcceptsAnInvite() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        rule.server.markPaid("ref-card")
        rule.post("api/v2/cards/", "amount=10000&reference=ref-card&use_as_signature=true", TokenManager.accessToken)
        rule.post("circle-invites/", "invited_user_email=ada@example.com&periodic_amount=500000&is_interest_free=false" +
            "&open_duo=true", otherMember(rule, "bola@example.com", "Bola"))
        // pos is set to 1, and the received requests are then sought on the page whose
        // section_number argument is 1.
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), com.beldavik.android.circles.duo.DuoRequestActivity::class.java).putExtra("pos", 1)
        val requests = Robolectric.buildActivity(com.beldavik.android.circles.duo.DuoRequestActivity::class.java, intent).setup().get()
        var received: View? = null
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // Pages are told apart by their section_number argument; each round re-reads the
            // page's view until Bola's row shows.
            received = requests.supportFragmentManager.fragments.firstOrNull { it.arguments?.getInt("section_number") == 1 }?.view
            received?.let { texts(it).any { t -> t.startsWith("Bola Obi") } } == true
        }
        val page = requests.supportFragmentManager.fragments.first { it.arguments?.getInt("section_number") == 1 }
        // The first row's action button opens the response dialog as a child of that page.
        tap(received!!.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).findViewById(R.id.btn_action))
        idleUntil { dialog(page, "DuoRequestResponseDialogFragment")?.view != null }
        val response = dialog(page, "DuoRequestResponseDialogFragment")!!.requireView()
        assertEquals("Bola sent you a Money Duo request", response.findViewById<TextView>(R.id.headerText).text.toString())
        // Called with its result dropped so that the lookup after the accept tap finds the
        // DuoActivity it starts.
        startedActivities()
        // Accept starts the older DuoActivity, which opens on the summary with an "Accept Request"
        // button.
        tap(response.findViewById(R.id.accept_button))
        val accept = startedActivities().single { it.component?.className == com.beldavik.android.circles.duo.DuoActivity::class.java.name }
        val activity = Robolectric.buildActivity(com.beldavik.android.circles.duo.DuoActivity::class.java, accept).setup().get()
        idleUntil { olderShown(activity) is com.beldavik.android.circles.duo.DuoSummaryFragment && olderShown(activity)!!.view != null }
        val summary = olderShown(activity)!!.requireView()
        assertEquals("Accept Request", summary.findViewById<TextView>(R.id.button).text.toString())
        idleUntil { summary.findViewById<TextView>(R.id.card_name).text.isNotEmpty() }
        tap(summary.findViewById(R.id.terms))
        tap(summary.findViewById(R.id.button))
        idleUntil { olderShown(activity) is com.beldavik.android.circles.duo.DuoRequestAcceptedFragment && olderShown(activity)!!.view != null }

        // The title holds a line break, so it is compared as the exact string.
        assertEquals("Love mode \nactivated!", olderShown(activity)!!.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(listOf("Bola & Ada"), duosOf("ada@example.com"))
        assertEquals(listOf("Bola & Ada"), duosOf("bola@example.com"))
    }
}
