package com.beldavik.android.duo

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.circles.tokenOf
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.duo.create.DuoCreationActivity
import com.beldavik.android.duo.create.fragments.DuoCreationSummaryFragment
import com.beldavik.android.duo.create.fragments.DuoGoldenAmountFragment
import com.beldavik.android.duo.create.fragments.DuoRequestAmountFragment
import com.google.gson.JsonParser
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule
import testing.idleUntil
import testing.texts

@RunWith(RobolectricTestRunner::class)
class DuoInviteTest {
    @get:Rule val rule = StandInServerRule()

    private fun shown(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.create_duo_container)?.childFragmentManager?.primaryNavigationFragment

    private fun dialog(owner: Fragment, tag: String): DialogFragment? =
        owner.childFragmentManager.findFragmentByTag(tag) as DialogFragment?

    /** Bola signs up with the username "bola" (through the server's own sign-up); Ada signs in with a card on file. */
    private fun start(): FragmentActivity {
        rule.get("misc/signup/otp?email=bola@example.com")
        rule.post("misc/signup/otp/", "email=bola@example.com&otp=${rule.server.lastCodeSentTo("bola@example.com")}")
        rule.post("users/v3/", "email=bola@example.com&password=password123&first_name=Bola&last_name=Obi&phone_number=08030000001&username=bola")
        signUpAndLogIn(rule, "ada@example.com", "password123")
        rule.server.markPaid("ref-card")
        rule.post("api/v2/cards/", "amount=10000&reference=ref-card&use_as_signature=true", TokenManager.accessToken)
        val activity = Robolectric.buildActivity(DuoCreationActivity::class.java).setup().get()
        idleUntil { shown(activity)?.view != null }
        return activity
    }

    /** Types into the partner search and waits out its one-second pause. */
    private fun search(activity: FragmentActivity, text: String): View {
        val page = shown(activity)!!.requireView()
        page.findViewById<TextView>(R.id.search_text_input).text = text
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return page
    }

    private fun invitesOf(email: String) = JsonParser.parseString(rule.get("circle-invites", tokenOf(rule, email)))
        .asJsonObject.getAsJsonArray("data").map { it.asJsonObject }

    /** A13-2: Ada finds Bola by username, picks an amount and a day, pays by card: Bola now holds her pending invite. */
    @Test
    fun inviteAPartnerFoundByUsername() {
        val activity = start()
        val page = search(activity, "@bola")
        val list = page.findViewById<RecyclerView>(R.id.contact_list_recyclerview)
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            texts(list).contains("@bola")
        }
        list.getChildAt(0).performClick()
        val chooser = shown(activity)!!
        idleUntil { dialog(chooser, "DuoSendRequestDialogFragment")?.view != null }
        dialog(chooser, "DuoSendRequestDialogFragment")!!.requireView().findViewById<View>(R.id.send_request_button).performClick()
        idleUntil { shown(activity) is DuoGoldenAmountFragment && shown(activity)!!.view != null }
        shown(activity)!!.requireView().findViewById<View>(R.id.differentAmountButton).performClick()
        idleUntil { shown(activity) is DuoRequestAmountFragment && shown(activity)!!.view != null }
        val amount = shown(activity)!!
        amount.requireView().findViewById<TextView>(R.id.amount_input).text = "5000"
        amount.requireView().findViewById<View>(R.id.continue_button).performClick()
        idleUntil { dialog(amount, "ChooseMonthlyAutomationDialogFragment")?.view != null }
        val days = dialog(amount, "ChooseMonthlyAutomationDialogFragment")!!.requireView()
        days.findViewById<View>(R.id.chip_5).performClick()
        days.findViewById<View>(R.id.done_button).performClick()
        idleUntil { shown(activity) is DuoCreationSummaryFragment && shown(activity)!!.view != null }
        val summary = shown(activity)!!
        idleUntil { summary.requireView().findViewById<TextView>(R.id.interestRate).text.isNotEmpty() }
        assertEquals("10.00% p.a.", summary.requireView().findViewById<TextView>(R.id.interestRate).text.toString())
        summary.requireView().findViewById<View>(R.id.button).performClick()
        idleUntil { dialog(summary, "CreatePlanPaymentDialogFragment")?.view != null }
        val sheet = dialog(summary, "CreatePlanPaymentDialogFragment")!!
        idleUntil { texts(sheet.requireView()).any { it.startsWith("PAY") } }
        sheet.requireView().findViewById<View>(R.id.add_money).performClick()
        idleUntil { dialog(summary, "DuoRequestSuccessfulFragment")?.view != null }

        val invite = invitesOf("bola@example.com").single()
        assertEquals("Ada Obi", invite.get("owner_fullname").asString)
        assertEquals("pending", invite.get("status").asString)
        assertEquals(500000.0, invite.get("periodic_amount").asDouble, 0.0)
    }

    /** A13-2: a username no account holds brings the server's answer, and nothing is listed. */
    @Test
    fun anUnknownUsernameShowsTheServersAnswer() {
        val activity = start()
        val page = search(activity, "@nobody")
        idleUntil { texts(activity.window.decorView).any { it.startsWith("No user was found with these details.") } }
        assertEquals(true, texts(activity.window.decorView).any { it.startsWith("No user was found with these details.") })
        assertEquals(0, page.findViewById<RecyclerView>(R.id.contact_list_recyclerview).childCount)
    }
}
