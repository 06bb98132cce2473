package com.beldavik.android.circles

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.circles.joincircle.JoinCircleActivity
import com.beldavik.android.data.models.TokenManager
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import com.beldavik.android.user.settings.snackbarIn
import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.beldavik.android.circles.joincircle.JoinCircleAutomationFragment
import com.beldavik.android.circles.joincircle.JoinCircleDonationFragment
import com.beldavik.android.circles.joincircle.JoinCircleSuccessActivity
import com.beldavik.android.circles.joincircle.JoinCircleTravelSummaryFragment
import java.time.LocalDate
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.startedActivities
import testing.tap

@RunWith(RobolectricTestRunner::class)
class CircleJoinTest {
    @get:Rule val rule = StandInServerRule()

    /** The summary shows the circle and its amount; paying from the stash joins it on the server. */
    @Test
    fun joinACircleFromItsLink() {
        val (activity, _) = openJoin(rule)
        val token = TokenManager.accessToken
        val summary = shown(activity)!!
        // The summary shows its amount with a space after the naira sign, unlike the ₦5,000.00 on
        // the travel review.
        assertTrue(texts(summary.requireView()).toString(), texts(summary.requireView()).contains("₦ 5,000"))
        assertTrue(texts(summary.requireView()).toString(), texts(summary.requireView()).contains("10.00% p.a."))
        payFromStash(rule, summary, token)
        // The joined message appears in a dialog under the summary's child manager; once it shows,
        // the join has reached the server.
        idleUntil {
            summary.childFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .any { it.view?.let { v -> texts(v).contains("You are now part of the Lagos Ballers") } == true }
        }
        val circles = JsonParser.parseString(rule.get("circles/plans", token)).asJsonObject.getAsJsonArray("data")
        assertEquals(1, circles.size())
        assertEquals("Lagos Ballers", circles[0].asJsonObject.getAsJsonObject("plan_group").get("name").asString)
        // ₦5,000 is stored as 500000 kobo.
        assertEquals("500000", circles[0].asJsonObject.get("amount").asString)
    }

    /** Joining a circle the user is already in shows the server's refusal on the payment sheet. */
    @Test
    fun joiningTwiceShowsTheServersError() {
        val (activity, _) = openJoin(rule)
        val token = TokenManager.accessToken
        val code = JsonParser.parseString(rule.get("plan-groups/1", token)).asJsonObject.getAsJsonObject("data").get("link_code").asString
        // The user first joins directly through the server, with the group's link code and 500000
        // kobo. That makes the app's own join the second one.
        rule.post("plan-groups/$code/join/", "periodic_amount=500000", token)
        val sheet = payFromStash(rule, shown(activity)!!, token)
        idleUntil { snackbarIn(sheet.requireView()).isNotEmpty() }
        assertTrue(snackbarIn(sheet.requireView()).startsWith("You are already in this circle."))
    }

    /** Picks the naira stash on the payment sheet the summary opens. */
    private fun chooseStash(summary: Fragment) {
        tap(summary.requireView().findViewById(R.id.choose_payment_option))
        var sheet: DialogFragment? = null
        idleUntil("the payment sheet with the stash") {
            sheet = summary.childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull { it.view != null }
            // An inflated sheet is not enough: the stash selector is tapped only once it has a
            // click listener, because performClick does nothing without one.
            sheet?.view?.findViewById<View>(R.id.stashSelector)?.hasOnClickListeners() == true
        }
        tap(sheet!!.requireView().findViewById(R.id.stashSelector))
        // The payment method group becomes visible on the summary once the stash is the chosen
        // method.
        idleUntil("the stash as the payment method") { summary.requireView().findViewById<View>(R.id.payment_method_group).isShown }
    }

    /** Agrees on the confirmation dialog and waits for the success screen: its message. */
    private fun confirm(activity: FragmentActivity): String {
        // Earlier started intents are read and dropped, so the wait below looks at what the
        // confirmation starts.
        startedActivities()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var started = emptyList<Intent>()
        idleUntil("the success screen") { started = startedActivities(); started.any { it.component?.className == JoinCircleSuccessActivity::class.java.name } }
        val success = Robolectric.buildActivity(JoinCircleSuccessActivity::class.java,
            started.last { it.component?.className == JoinCircleSuccessActivity::class.java.name }).setup().get()
        return success.findViewById<TextView>(R.id.message_text).text.toString()
    }

    /** A travel experience paid at once from the stash; a Pay tap without a payment option is refused. */
    @Test
    fun joinATravelExperiencePayingAtOnce() {
        val deadline = LocalDate.now().plusMonths(4)
        // Group type 2 gets a deadline four months ahead and an end three days after it; ready
        // waits for the automation step.
        val (activity, _) = openJoin(rule, "&group_type=2&is_public=false&payment_deadline=$deadline&end_date=${deadline.plusDays(3)}",
            ready = { it is JoinCircleAutomationFragment })
        val token = TokenManager.accessToken
        fundStash(rule, token)
        rule.post("misc/bvn/validate", "bvn=22222222222", token)
        // The automation step is skipped, which leads to the review once the fee has loaded.
        tap(shown(activity)!!.requireView().findViewById(R.id.skip_button))
        idleUntil("the review with its fee") { shown(activity) is JoinCircleTravelSummaryFragment && texts(shown(activity)!!.view).any { it.startsWith("Pay ₦") } }
        val summary = shown(activity)!!
        assertTrue(texts(summary.requireView()).toString(), texts(summary.requireView()).containsAll(listOf("Lagos Ballers", "₦5,000.00")))
        tap(summary.requireView().findViewById(R.id.agreement_checkbox))
        tap(summary.requireView().findViewById(R.id.button))
        // Pay without a payment option only raises this toast, and the flow stays on the review.
        assertEquals("Please select a payment option", ShadowToast.getTextOfLatestToast())

        chooseStash(summary)
        tap(summary.requireView().findViewById(R.id.button))
        assertEquals("You have successfully joined Lagos Ballers", confirm(activity))
        val plan = JsonParser.parseString(rule.get("circles/plans", token)).asJsonObject.getAsJsonArray("data")[0].asJsonObject
        assertEquals("500000.00", plan.get("available_balance").asString)
        // The stash had 5000000.00 kobo; the 500000.00 paid into the plan leaves 4500000.00.
        assertEquals("4500000.00", stashOf(rule, token).get("available_balance").asString)
    }

    /** A donation with a message, paid from the stash, goes to the circle's owner. */
    @Test
    fun donateToADonationCircle() {
        val (activity, groupId) = openJoin(rule, "&group_type=3&is_public=false&end_date=2031-01-01",
            ready = { it is JoinCircleDonationFragment })
        val token = TokenManager.accessToken
        fundStash(rule, token)
        rule.post("misc/bvn/validate", "bvn=22222222222", token)
        val step = shown(activity)!!.requireView()
        // 2000 naira is typed together with a message; the server records it as 200000 kobo.
        step.findViewById<EditText>(R.id.amount_text_field).setText("2000")
        step.findViewById<EditText>(R.id.message_text_field).setText("For the pitch")
        tap(step.findViewById(R.id.button))
        idleUntil("the donation review") { shown(activity) is JoinCircleTravelSummaryFragment && texts(shown(activity)!!.view).contains("Lagos Ballers") }
        val summary = shown(activity)!!
        // Pay is enabled only once the fee has loaded, so the test waits for that before choosing
        // the stash.
        idleUntil("the fee") { summary.requireView().findViewById<View>(R.id.button).isEnabled }
        chooseStash(summary)
        tap(summary.requireView().findViewById(R.id.button))
        assertEquals("You have successfully donated ₦2,000.00 to Lagos Ballers", confirm(activity))
        // The stash had 5000000.00 kobo; less the 200000.00 donated, that leaves 4800000.00.
        assertEquals("4800000.00", stashOf(rule, token).get("available_balance").asString)
        val raised = JsonParser.parseString(rule.get("plan-groups/$groupId", token)).asJsonObject.getAsJsonObject("data")
        // The circle's balance rises by exactly the donated 200000.00 kobo.
        assertEquals("200000.00", raised.get("balance").asString)
        val savings = rule.get("plan-groups/$groupId/savings", token)
        // The circle's savings list must include the donor's name, and the whole response is the
        // failure message.
        assertTrue(savings, savings.contains("Ada Obi"))
    }
}
