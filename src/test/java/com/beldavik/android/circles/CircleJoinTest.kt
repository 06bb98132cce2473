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

@RunWith(RobolectricTestRunner::class)
class CircleJoinTest {
    @get:Rule val rule = StandInServerRule()

    private fun shown(activity: FragmentActivity): Fragment? = activity.supportFragmentManager
        .findFragmentById(R.id.join_circle_container)?.childFragmentManager?.primaryNavigationFragment

    /** From a shared circle link, Join Circle opens the join summary; paying from the stash makes the user a member. */
    private fun openJoin(): Pair<FragmentActivity, String> {
        val group = createCircle(rule, otherMember(rule, "bola@example.com", "Bola"), "Lagos Ballers", "football")
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val circle = Robolectric.buildActivity(CircleActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CircleActivity::class.java).putExtra("linkCode", group.get("link_code").asString)).setup().get()
        var dialog: DialogFragment? = null
        idleUntil {
            dialog = circle.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()
            dialog?.view?.let { texts(it).contains("Lagos Ballers") } == true
        }
        dialog!!.requireView().findViewById<View>(R.id.button).performClick()
        val activity = Robolectric.buildActivity(JoinCircleActivity::class.java, shadowOf(circle).nextStartedActivity).setup().get()
        idleUntil { shown(activity)?.view?.let { texts(it).contains("Lagos Ballers") } == true }
        return activity to group.get("id").asString
    }

    /** Funds the signed-in user's stash, opens the payment sheet from the summary and pays from the stash. */
    private fun payFromStash(summary: Fragment, token: String?): DialogFragment {
        val stash = JsonParser.parseString(rule.get("api/v2/stash", token)).asJsonObject.getAsJsonArray("data")[0]
            .asJsonObject.get("id").asString
        rule.server.markPaid("trf-1")
        rule.post("api/v2/plans/$stash/topup/", "amount=5000000&payment_reference=trf-1", token)
        summary.requireView().findViewById<View>(R.id.button).performClick()
        idleUntil { summary.childFragmentManager.findFragmentByTag("CreatePlanPaymentDialogFragment")?.view != null }
        val sheet = summary.childFragmentManager.findFragmentByTag("CreatePlanPaymentDialogFragment") as DialogFragment
        sheet.requireView().findViewById<View>(R.id.stash).performClick()
        idleUntil { texts(sheet.requireView()).any { it.endsWith("₦50,000.00") } }
        sheet.requireView().findViewById<View>(R.id.add_money).performClick()
        return sheet
    }

    /** A12-2: the summary shows the circle and its amount; paying from the stash joins it on the server. */
    @Test
    fun joinACircleFromItsLink() {
        val (activity, _) = openJoin()
        val token = TokenManager.accessToken
        val summary = shown(activity)!!
        assertTrue(texts(summary.requireView()).toString(), texts(summary.requireView()).contains("₦ 5,000"))
        payFromStash(summary, token)
        idleUntil {
            summary.childFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .any { it.view?.let { v -> texts(v).contains("You are now part of the Lagos Ballers") } == true }
        }
        val circles = JsonParser.parseString(rule.get("circles/plans", token)).asJsonObject.getAsJsonArray("data")
        assertEquals(1, circles.size())
        assertEquals("Lagos Ballers", circles[0].asJsonObject.getAsJsonObject("plan_group").get("name").asString)
        assertEquals("500000", circles[0].asJsonObject.get("amount").asString)
    }

    /** Joining a circle the user is already in shows the server's refusal on the payment sheet. */
    @Test
    fun joiningTwiceShowsTheServersError() {
        val (activity, _) = openJoin()
        val token = TokenManager.accessToken
        val code = JsonParser.parseString(rule.get("plan-groups/1", token)).asJsonObject.getAsJsonObject("data").get("link_code").asString
        rule.post("plan-groups/$code/join/", "periodic_amount=500000", token)
        val sheet = payFromStash(shown(activity)!!, token)
        idleUntil { snackbarIn(sheet.requireView()).isNotEmpty() }
        assertTrue(snackbarIn(sheet.requireView()).startsWith("You are already in this circle."))
    }
}
