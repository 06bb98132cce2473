/*
 * Robolectric tests of the duo pod flows: starting a pod from the duo screen, joining the
 * partner's pod and withdrawing from a pod, each checked against the server's JSON afterwards.
 * Every test first builds its duo with duoWithBola through the rule's HTTP calls. It then opens
 * DuoDetailsActivity, or PodDetailActivity, and drives the fragments by clicking views found
 * inside them. Navigation runs asynchronously, so each step waits with idleUntil until shown finds
 * the next fragment before touching it. payFromASpentStash empties the stash through the server
 * between picking it and paying, so both the create and the join summary are checked on a refused
 * payment.
 */
package com.beldavik.android.duo

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.circles.otherMember
import com.beldavik.android.circles.tokenOf
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.duo.details.DuoDetailsActivity
import com.beldavik.android.duo.pod.details.PodDetailActivity
import com.beldavik.android.duo.pod.details.PodWithdrawalFragment
import com.beldavik.android.duo.pod.details.PodWithdrawalSuccessFragment
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.shadows.ShadowDialog
import com.beldavik.android.duo.pod.create.ChoosePodTypeFragment
import com.beldavik.android.duo.pod.create.ConfirmPodTypeFragment
import com.beldavik.android.duo.pod.create.CreatePodAmountFragment
import com.beldavik.android.duo.pod.create.CreatePodSummaryFragment
import com.beldavik.android.duo.pod.create.PodCreationSuccessFragment
import com.beldavik.android.duo.pod.join.JoinPodAmountFragment
import com.beldavik.android.duo.pod.join.JoinPodInfoFragment
import com.beldavik.android.duo.pod.join.JoinPodSuccessFragment
import com.beldavik.android.duo.pod.join.JoinPodSummaryFragment
import com.google.gson.JsonObject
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
import testing.StandInServerRule
import testing.idleUntil
import testing.texts
import testing.shownButtons

/** Bola invites Ada (signed in, a card on file) and Ada accepts on the server (test set-up): the duo's id. */
fun duoWithBola(rule: StandInServerRule): String {
    // Ada is signed in before the card call, so TokenManager.accessToken carries her token for it
    // and for the accept call below.
    signUpAndLogIn(rule, "ada@example.com", "password123")
    // The reference is marked before the card post that sends it as its reference.
    rule.server.markPaid("ref-card")
    rule.post("api/v2/cards/", "amount=10000&reference=ref-card&use_as_signature=true", TokenManager.accessToken)
    // Amounts are in kobo, so periodic_amount=500000 is ₦5,000; the invite is posted with Bola's
    // token, which otherMember returns.
    val invite = JsonParser.parseString(rule.post("circle-invites/", "invited_user_email=ada@example.com&periodic_amount=500000" +
        "&is_interest_free=false&open_duo=true", otherMember(rule, "bola@example.com", "Bola"))).asJsonObject.getAsJsonObject("data")
    // Ada accepts with her own token and with_pods=true, and the id inside the accept reply's data
    // object is returned as the duo id.
    return JsonParser.parseString(rule.post("circle-invites/accept/", "invite_id=${invite.get("id").asString}&debit_card_id=" +
        "&periodic_amount=500000&open_duo=true&with_pods=true", TokenManager.accessToken)).asJsonObject.getAsJsonObject("data").get("id").asString
}

/**
 * Most tests end by reading the server's JSON, so a screen passing alone does not pass a test.
 */
@RunWith(RobolectricTestRunner::class)
class PodTest {
    @get:Rule val rule = StandInServerRule()

    /** The dialog of that type the duo screen's navigation shows now. */
    private inline fun <reified T : DialogFragment> shown(activity: FragmentActivity, host: Int = R.id.duo_details_container): T? =
        activity.supportFragmentManager.findFragmentById(host)?.childFragmentManager?.fragments.orEmpty()
            .filterIsInstance<T>().firstOrNull { it.view != null }

    private fun click(view: View, id: Int) = view.findViewById<View>(id).performClick()

    /**
     * Reads the duo as the given user, whose token comes from tokenOf, and returns its pods array
     * as objects; callers use single(), which fails unless there is exactly one pod.
     */
    private fun podsOf(email: String, duoId: String): List<JsonObject> = JsonParser.parseString(rule.get("duo/$duoId", tokenOf(rule, email)))
        .asJsonObject.getAsJsonObject("data").getAsJsonArray("pods").map { it.asJsonObject }

    /** Ada's duo screen, a Vacation pod of ₦5,000 a month started from it: the summary that asks how to pay. */
    private fun createPodSummary(duoId: String): Pair<FragmentActivity, View> {
        val intent = Intent(RuntimeEnvironment.getApplication(), DuoDetailsActivity::class.java).putExtra("planID", duoId)
        val activity = Robolectric.buildActivity(DuoDetailsActivity::class.java, intent).setup().get()
        // The partner's name on screen marks that the duo has loaded before New Pod is clicked.
        idleUntil { texts(activity.findViewById(android.R.id.content)).contains("Bola") }
        click(activity.findViewById(android.R.id.content), R.id.new_pod)
        idleUntil {
            // Each check first moves the main looper on by 16 ms, so delayed work runs and the
            // preset list can fill before it is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            shown<ChoosePodTypeFragment>(activity)?.view?.let { texts(it).contains("Vacation") } == true
        }
        // The first preset row is clicked, which the wait above needs to show "Vacation".
        shown<ChoosePodTypeFragment>(activity)!!.requireView().findViewById<RecyclerView>(R.id.recycler_preset).getChildAt(0).performClick()
        idleUntil { shown<ConfirmPodTypeFragment>(activity) != null }
        click(shown<ConfirmPodTypeFragment>(activity)!!.requireView(), R.id.btn_continue)
        idleUntil { shown<CreatePodAmountFragment>(activity) != null }
        val amount = shown<CreatePodAmountFragment>(activity)!!
        // The amount is typed in naira: 5000 here is stored as 500000 kobo, as
        // createAPodPaidByCard asserts.
        amount.requireView().findViewById<TextView>(R.id.amount_input).text = "5000"
        click(amount.requireView(), R.id.continue_btn)
        // The day chooser is a child of the amount fragment and is found by its tag, not through
        // the nav host.
        idleUntil { amount.childFragmentManager.findFragmentByTag("ChooseMonthlyAutomationDialogFragment")?.view != null }
        // The dialog's own view holds the day chips, so the clicks below go to it rather than to
        // the amount screen.
        val days = (amount.childFragmentManager.findFragmentByTag("ChooseMonthlyAutomationDialogFragment") as DialogFragment).requireView()
        click(days, R.id.chip_5)
        click(days, R.id.done_button)
        // Done both picks the day and moves on; the summary appears only after a chip was chosen,
        // as the emergency-fund test checks for its own flow.
        idleUntil { shown<CreatePodSummaryFragment>(activity) != null }
        return activity to shown<CreatePodSummaryFragment>(activity)!!.requireView()
    }

    /** From the duo screen Ada starts a Vacation pod of ₦5,000 a month paid by her card; the duo now holds it. */
    @Test
    fun createAPodPaidByCard() {
        val duoId = duoWithBola(rule)
        val (activity, summary) = createPodSummary(duoId)
        click(summary, R.id.card)
        // The fee text is filled only once the payment method is applied, so the fee label is read
        // after that.
        idleUntil { summary.findViewById<TextView>(R.id.processing_fee).text.isNotEmpty() }
        // A card payment carries the server's 1.5% fee.
        assertEquals("Processing Fee (1.50%)", summary.findViewById<TextView>(R.id.processing_fee_text).text.toString())
        click(summary, R.id.add_money)
        idleUntil { shown<PodCreationSuccessFragment>(activity) != null }

        assertEquals("Good Call.", shown<PodCreationSuccessFragment>(activity)!!.requireView().findViewById<TextView>(R.id.header).text.toString())
        assertEquals(listOf("See milestone"), shownButtons(shown<PodCreationSuccessFragment>(activity)!!.requireView()))
        // single() also asserts that this one pod is the only pod in the duo.
        val pod = podsOf("ada@example.com", duoId).single()
        assertEquals("Vacation", pod.get("name").asString)
        // ₦5,000 typed on the amount screen comes back as "500000", in kobo.
        assertEquals("500000", pod.getAsJsonObject("owner_plan").get("amount").asString)
    }

    /** Ada picks her stash, but it is spent elsewhere before she pays: the server's refusal shows and no success screen opens. */
    @Test
    fun aRefusedStashPaymentForANewPodIsShownAsAnError() {
        val duoId = duoWithBola(rule)
        // 2000000 kobo is ₦20,000, the same sum payFromASpentStash moves out, which leaves the
        // stash empty.
        val stash = fundStash(2000000)
        val (activity, summary) = createPodSummary(duoId)
        assertEquals("Insufficient balance.", payFromASpentStash(summary, stash))
        // null means no success fragment with a view exists under the duo host.
        assertEquals(null, shown<PodCreationSuccessFragment>(activity))
    }

    /** Ada's stash id, ₦ [kobo] paid into it. */
    private fun fundStash(kobo: Int): String {
        // The first stash in Ada's list is used, and the same id is returned to be topped up and
        // later spent.
        val stash = JsonParser.parseString(rule.get("api/v2/stash", TokenManager.accessToken)).asJsonObject.getAsJsonArray("data")[0].asJsonObject.get("id").asString
        rule.server.markPaid("trf-1")
        // The top-up sends the payment reference marked on the line before; callers must already
        // be signed in, as the call uses TokenManager.accessToken.
        rule.post("api/v2/plans/$stash/topup/", "amount=$kobo&payment_reference=trf-1", TokenManager.accessToken)
        return stash
    }

    /**
     * On a pod summary Ada picks her stash; before she pays, its ₦20,000 goes to Bola (as from another phone).
     * The snackbar's text once she pays.
     */
    private fun payFromASpentStash(summary: View, stash: String): String {
        click(summary, R.id.stash)
        idleUntil { summary.findViewById<TextView>(R.id.processing_fee).text.isNotEmpty() }
        // This transfer goes straight to the server after the stash was picked, so the summary
        // still shows the old balance and the refusal only comes when Add Money is pressed.
        rule.post("api/v2/plans/$stash/transfer/", "transfer_type=USER&amount=2000000&receiver_email=bola@example.com", TokenManager.accessToken)
        click(summary, R.id.add_money)
        // The snackbar is looked up from the root view, not from the summary.
        idleUntil { summary.rootView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        return summary.rootView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString()
    }

    /** A kind of pod the duo already holds is not offered again. */
    @Test
    fun presetsInUseAreNotOffered() {
        val duoId = duoWithBola(rule)
        // preset_id=1 is Vacation, the name viewAPodAndWithdrawFromIt reads back for the same
        // post, so Vacation should vanish from the list.
        rule.post("duo/$duoId/pod/", "preset_id=1&periodic_amount=500000&frequency=MONTHLY", TokenManager.accessToken)
        val intent = Intent(RuntimeEnvironment.getApplication(), DuoDetailsActivity::class.java).putExtra("planID", duoId)
        val activity = Robolectric.buildActivity(DuoDetailsActivity::class.java, intent).setup().get()
        idleUntil { texts(activity.findViewById(android.R.id.content)).contains("Bola") }
        click(activity.findViewById(android.R.id.content), R.id.new_pod)
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // The wait keys on "Rent" because Vacation is no longer offered.
            shown<ChoosePodTypeFragment>(activity)?.view?.let { texts(it).contains("Rent") } == true
        }
        val list = shown<ChoosePodTypeFragment>(activity)!!.requireView().findViewById<RecyclerView>(R.id.recycler_preset)
        // Only rows the RecyclerView has laid out are read; the expected list is exactly Rent then
        // Wedding, in that order, with Vacation gone.
        assertEquals(listOf("Rent", "Wedding"), (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.plan_name).text.toString() })
    }

    /** Ada's duo screen, its first pod row clicked: the pod screen that opens. */
    private fun openFirstPod(duoId: String): FragmentActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DuoDetailsActivity::class.java).putExtra("planID", duoId)
        val duo = Robolectric.buildActivity(DuoDetailsActivity::class.java, intent).setup().get()
        val pods = duo.findViewById<RecyclerView>(R.id.rv_pods_listing)
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // The pods list fills only after the duo loads, so the looper is advanced until a row
            // exists.
            pods.childCount > 0
        }
        pods.getChildAt(0).performClick()
        // The row click only records an intent; the test checks its target class and then builds
        // PodDetailActivity from that same intent.
        val podIntent = shadowOf(duo).nextStartedActivity
        assertEquals(PodDetailActivity::class.java.name, podIntent.component!!.className)
        return Robolectric.buildActivity(PodDetailActivity::class.java, podIntent).setup().get()
    }

    /** Ada opens her pod (₦10,000 in it) from the duo screen and withdraws ₦6,000 to her stash; more than the balance is refused. */
    @Test
    fun viewAPodAndWithdrawFromIt() {
        val duoId = duoWithBola(rule)
        rule.post("misc/bvn/validate", "bvn=22222222222", TokenManager.accessToken)
        val pod = JsonParser.parseString(rule.post("duo/$duoId/pod/", "preset_id=1&periodic_amount=500000&frequency=MONTHLY", TokenManager.accessToken))
            .asJsonObject.getAsJsonObject("data")
        val card = JsonParser.parseString(rule.get("api/v2/cards/", TokenManager.accessToken)).asJsonObject.getAsJsonArray("data")[0].asJsonObject
        // ₦10,000 (1000000 kobo) goes into Ada's own plan in the pod, paid with the card added in
        // duoWithBola.
        rule.post("plans/${pod.getAsJsonObject("owner_plan").get("id").asString}/topup/", "amount=1000000&card_id=${card.get("id").asString}", TokenManager.accessToken)
        val activity = openFirstPod(duoId)
        idleUntil { activity.findViewById<TextView>(R.id.pod_name)?.text?.toString() == "Vacation" }
        assertEquals("10.00% p.a.", activity.findViewById<TextView>(R.id.interestRate).text.toString())
        // Withdrawal fragments live in the NavHostFragment's child manager, not in the activity's
        // own manager.
        val host = (activity.supportFragmentManager.findFragmentById(R.id.pod_details_container) as NavHostFragment).childFragmentManager
        // Withdraw does nothing until the account lookup has loaded: tapped again until the sheet opens.
        idleUntil {
            // The menu is clicked only while no withdrawal fragment exists, so retries do not open
            // a second sheet; the wait ends when the sheet's balance text is filled.
            if (host.fragments.none { it is PodWithdrawalFragment }) shadowOf(activity).clickMenuItem(R.id.withdraw)
            host.fragments.filterIsInstance<PodWithdrawalFragment>().firstOrNull()?.view?.findViewById<TextView>(R.id.balance)?.text?.isNotEmpty() == true
        }
        val sheet = host.fragments.filterIsInstance<PodWithdrawalFragment>().first().requireView()
        sheet.findViewById<TextView>(R.id.amount_input).text = "20000"
        sheet.findViewById<View>(R.id.continue_btn).performClick()
        // ₦20,000 is more than the ₦10,000 held, so Continue writes the not-enough-balance error
        // into the balance field instead of asking to confirm.
        assertEquals(activity.getString(R.string.error_not_enough_balance), sheet.findViewById<TextView>(R.id.balance).text.toString())

        sheet.findViewById<TextView>(R.id.amount_input).text = "6000"
        sheet.findViewById<View>(R.id.continue_btn).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { host.fragments.any { it is PodWithdrawalSuccessFragment } }
        // ₦10,000 less ₦6,000 leaves ₦4,000, read back as 400000.00 kobo.
        assertEquals("400000.00", podsOf("ada@example.com", duoId).single().getAsJsonObject("owner_plan").get("available_balance").asString)
    }

    /** A withdrawal with kobo takes out just what Ada typed and confirmed: ₦5,000.11 of ₦10,000 leaves ₦4,999.89. */
    @Test
    fun aWithdrawalWithKoboTakesOutWhatWasTyped() {
        val duoId = duoWithBola(rule)
        rule.post("misc/bvn/validate", "bvn=22222222222", TokenManager.accessToken)
        val pod = JsonParser.parseString(rule.post("duo/$duoId/pod/", "preset_id=1&periodic_amount=500000&frequency=MONTHLY", TokenManager.accessToken))
            .asJsonObject.getAsJsonObject("data")
        val card = JsonParser.parseString(rule.get("api/v2/cards/", TokenManager.accessToken)).asJsonObject.getAsJsonArray("data")[0].asJsonObject
        rule.post("plans/${pod.getAsJsonObject("owner_plan").get("id").asString}/topup/", "amount=1000000&card_id=${card.get("id").asString}", TokenManager.accessToken)
        val activity = openFirstPod(duoId)
        idleUntil { activity.findViewById<TextView>(R.id.pod_name)?.text?.toString() == "Vacation" }
        val host = (activity.supportFragmentManager.findFragmentById(R.id.pod_details_container) as NavHostFragment).childFragmentManager
        idleUntil {
            if (host.fragments.none { it is PodWithdrawalFragment }) shadowOf(activity).clickMenuItem(R.id.withdraw)
            host.fragments.filterIsInstance<PodWithdrawalFragment>().firstOrNull()?.view?.findViewById<TextView>(R.id.balance)?.text?.isNotEmpty() == true
        }
        val sheet = host.fragments.filterIsInstance<PodWithdrawalFragment>().first().requireView()
        sheet.findViewById<TextView>(R.id.amount_input).text = "5000.11"
        sheet.findViewById<View>(R.id.continue_btn).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { host.fragments.any { it is PodWithdrawalSuccessFragment } }
        // 1000000 − 500011 = 499989 kobo, so ₦5,000.11 was taken out with its kobo.
        assertEquals("499989.00", podsOf("ada@example.com", duoId).single().getAsJsonObject("owner_plan").get("available_balance").asString)
    }

    /** Bola's Vacation pod opened from Ada's duo screen and joined with ₦5,000 a month: the summary that asks how to pay. */
    private fun joinPodSummary(duoId: String): Pair<FragmentActivity, View> {
        // Seen from Ada's side, the duo's first pod is Bola's, so the pod screen opens on the join
        // info page.
        val activity = openFirstPod(duoId)
        // The join fragments sit under pod_details_container, so every shown call here passes that
        // host.
        idleUntil { shown<JoinPodInfoFragment>(activity, R.id.pod_details_container)?.view?.let { texts(it).contains("Vacation") } == true }
        click(shown<JoinPodInfoFragment>(activity, R.id.pod_details_container)!!.requireView(), R.id.btn_continue)
        idleUntil { shown<JoinPodAmountFragment>(activity, R.id.pod_details_container) != null }
        val amount = shown<JoinPodAmountFragment>(activity, R.id.pod_details_container)!!
        amount.requireView().findViewById<TextView>(R.id.amount_input).text = "5000"
        click(amount.requireView(), R.id.continue_btn)
        idleUntil { amount.childFragmentManager.findFragmentByTag("ChooseMonthlyAutomationDialogFragment")?.view != null }
        val days = (amount.childFragmentManager.findFragmentByTag("ChooseMonthlyAutomationDialogFragment") as DialogFragment).requireView()
        click(days, R.id.chip_5)
        click(days, R.id.done_button)
        idleUntil { shown<JoinPodSummaryFragment>(activity, R.id.pod_details_container) != null }
        return activity to shown<JoinPodSummaryFragment>(activity, R.id.pod_details_container)!!.requireView()
    }

    /** Bola starts a Vacation pod; Ada opens it from the duo screen, joins with ₦5,000 a month and pays it from her stash. */
    @Test
    fun joinAPartnersPodPaidFromStash() {
        val duoId = duoWithBola(rule)
        // Bola's token creates the pod, so the pod belongs to Bola.
        rule.post("duo/$duoId/pod/", "preset_id=1&periodic_amount=500000&frequency=MONTHLY", tokenOf(rule, "bola@example.com"))
        fundStash(2000000)
        val (activity, summary) = joinPodSummary(duoId)
        click(summary, R.id.stash)
        idleUntil { summary.findViewById<TextView>(R.id.processing_fee).text.isNotEmpty() }
        click(summary, R.id.add_money)
        idleUntil { shown<JoinPodSuccessFragment>(activity, R.id.pod_details_container) != null }

        val mine = podsOf("ada@example.com", duoId).single().getAsJsonObject("owner_plan")
        assertEquals(true, mine.get("is_joined").asBoolean)
        assertEquals("500000", mine.get("amount").asString)
        // A balance of 500000.00 shows the first ₦5,000 month was paid from the ₦20,000 stash on
        // joining.
        assertEquals("500000.00", mine.get("available_balance").asString)
    }

    /** Ada's stash is spent elsewhere before she pays to join: the server's refusal shows and no success screen opens. */
    @Test
    fun aRefusedStashPaymentToJoinAPodIsShownAsAnError() {
        val duoId = duoWithBola(rule)
        // The pod is again Bola's, so Ada reaches it through the join flow.
        rule.post("duo/$duoId/pod/", "preset_id=1&periodic_amount=500000&frequency=MONTHLY", tokenOf(rule, "bola@example.com"))
        val stash = fundStash(2000000)
        val (activity, summary) = joinPodSummary(duoId)
        // The same spent-stash sequence as in creation, now on the join summary.
        assertEquals("Insufficient balance.", payFromASpentStash(summary, stash))
        assertEquals(null, shown<JoinPodSuccessFragment>(activity, R.id.pod_details_container))
    }
}
