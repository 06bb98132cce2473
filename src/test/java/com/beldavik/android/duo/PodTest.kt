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
import com.beldavik.android.duo.pod.create.ChoosePodTypeFragment
import com.beldavik.android.duo.pod.create.ConfirmPodTypeFragment
import com.beldavik.android.duo.pod.create.CreatePodAmountFragment
import com.beldavik.android.duo.pod.create.CreatePodSummaryFragment
import com.beldavik.android.duo.pod.create.PodCreationSuccessFragment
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

/** Bola invites Ada (signed in, a card on file) and Ada accepts on the server (test set-up): the duo's id. */
fun duoWithBola(rule: StandInServerRule): String {
    signUpAndLogIn(rule, "ada@example.com", "password123")
    rule.server.markPaid("ref-card")
    rule.post("api/v2/cards/", "amount=10000&reference=ref-card&use_as_signature=true", TokenManager.accessToken)
    val invite = JsonParser.parseString(rule.post("circle-invites/", "invited_user_email=ada@example.com&periodic_amount=500000" +
        "&is_interest_free=false&open_duo=true", otherMember(rule, "bola@example.com", "Bola"))).asJsonObject.getAsJsonObject("data")
    return JsonParser.parseString(rule.post("circle-invites/accept/", "invite_id=${invite.get("id").asString}&debit_card_id=" +
        "&periodic_amount=500000&open_duo=true&with_pods=true", TokenManager.accessToken)).asJsonObject.getAsJsonObject("data").get("id").asString
}

@RunWith(RobolectricTestRunner::class)
class PodTest {
    @get:Rule val rule = StandInServerRule()

    /** The dialog of that type the duo screen's navigation shows now. */
    private inline fun <reified T : DialogFragment> shown(activity: FragmentActivity): T? =
        activity.supportFragmentManager.findFragmentById(R.id.duo_details_container)!!.childFragmentManager.fragments
            .filterIsInstance<T>().firstOrNull { it.view != null }

    private fun click(view: View, id: Int) = view.findViewById<View>(id).performClick()

    private fun podsOf(email: String, duoId: String): List<JsonObject> = JsonParser.parseString(rule.get("duo/$duoId", tokenOf(rule, email)))
        .asJsonObject.getAsJsonObject("data").getAsJsonArray("pods").map { it.asJsonObject }

    /** A13-5: from the duo screen Ada starts a Vacation pod of ₦5,000 a month paid by her card; the duo now holds it. */
    @Test
    fun createAPodPaidByCard() {
        val duoId = duoWithBola(rule)
        val intent = Intent(RuntimeEnvironment.getApplication(), DuoDetailsActivity::class.java).putExtra("planID", duoId)
        val activity = Robolectric.buildActivity(DuoDetailsActivity::class.java, intent).setup().get()
        idleUntil { texts(activity.findViewById(android.R.id.content)).contains("Bola") }
        click(activity.findViewById(android.R.id.content), R.id.new_pod)
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            shown<ChoosePodTypeFragment>(activity)?.view?.let { texts(it).contains("Vacation") } == true
        }
        shown<ChoosePodTypeFragment>(activity)!!.requireView().findViewById<RecyclerView>(R.id.recycler_preset).getChildAt(0).performClick()
        idleUntil { shown<ConfirmPodTypeFragment>(activity) != null }
        click(shown<ConfirmPodTypeFragment>(activity)!!.requireView(), R.id.btn_continue)
        idleUntil { shown<CreatePodAmountFragment>(activity) != null }
        val amount = shown<CreatePodAmountFragment>(activity)!!
        amount.requireView().findViewById<TextView>(R.id.amount_input).text = "5000"
        click(amount.requireView(), R.id.continue_btn)
        idleUntil { amount.childFragmentManager.findFragmentByTag("ChooseMonthlyAutomationDialogFragment")?.view != null }
        val days = (amount.childFragmentManager.findFragmentByTag("ChooseMonthlyAutomationDialogFragment") as DialogFragment).requireView()
        click(days, R.id.chip_5)
        click(days, R.id.done_button)
        idleUntil { shown<CreatePodSummaryFragment>(activity) != null }
        val summary = shown<CreatePodSummaryFragment>(activity)!!.requireView()
        click(summary, R.id.card)
        idleUntil { summary.findViewById<TextView>(R.id.processing_fee).text.isNotEmpty() }
        click(summary, R.id.add_money)
        idleUntil { shown<PodCreationSuccessFragment>(activity) != null }

        assertEquals("Good Call.", shown<PodCreationSuccessFragment>(activity)!!.requireView().findViewById<TextView>(R.id.header).text.toString())
        val pod = podsOf("ada@example.com", duoId).single()
        assertEquals("Vacation", pod.get("name").asString)
        assertEquals("500000", pod.getAsJsonObject("owner_plan").get("amount").asString)
    }

    /** A13-5: a kind of pod the duo already holds is not offered again. */
    @Test
    fun presetsInUseAreNotOffered() {
        val duoId = duoWithBola(rule)
        rule.post("duo/$duoId/pod/", "preset_id=1&periodic_amount=500000&frequency=MONTHLY", TokenManager.accessToken)
        val intent = Intent(RuntimeEnvironment.getApplication(), DuoDetailsActivity::class.java).putExtra("planID", duoId)
        val activity = Robolectric.buildActivity(DuoDetailsActivity::class.java, intent).setup().get()
        idleUntil { texts(activity.findViewById(android.R.id.content)).contains("Bola") }
        click(activity.findViewById(android.R.id.content), R.id.new_pod)
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            shown<ChoosePodTypeFragment>(activity)?.view?.let { texts(it).contains("Rent") } == true
        }
        val list = shown<ChoosePodTypeFragment>(activity)!!.requireView().findViewById<RecyclerView>(R.id.recycler_preset)
        assertEquals(listOf("Rent", "Wedding"), (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.plan_name).text.toString() })
    }
}
