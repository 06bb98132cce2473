package com.beldavik.android.circles

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.circles.createcircle.CircleCreationDetailActivity
import com.beldavik.android.circles.createcircle.CircleCreationReviewFragment
import com.beldavik.android.circles.createcircle.CircleCreationTargetAmountFragment
import com.beldavik.android.circles.createcircle.CircleFlowActivity
import com.beldavik.android.data.models.TokenManager
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class CircleCreationTest {
    @get:Rule val rule = StandInServerRule()

    private fun shown(activity: FragmentActivity): Fragment? = activity.supportFragmentManager
        .findFragmentById(R.id.circle_flow_container)?.childFragmentManager?.primaryNavigationFragment

    private fun click(root: View, id: Int) = root.findViewById<View>(id).performClick()

    /** From the circle intro (deep link /create-circle), Get Started opens the creation flow on its name step. */
    private fun open(): FragmentActivity {
        val intro = Robolectric.buildActivity(CircleCreationDetailActivity::class.java).setup().get()
        intro.findViewById<View>(R.id.get_started_button).performClick()
        val next = shadowOf(intro).nextStartedActivity
        assertEquals(CircleFlowActivity::class.java.name, next.component!!.className)
        val activity = Robolectric.buildActivity(CircleFlowActivity::class.java, next).setup().get()
        idleUntil { shown(activity)?.view != null }
        return activity
    }

    private fun enterName(activity: FragmentActivity, name: String) {
        val step = shown(activity)!!.requireView()
        step.findViewById<TextView>(R.id.circle_name).text = name
        step.findViewById<TextView>(R.id.circle_description).text = "Saving for the trip"
        click(step, R.id.continue_button)
    }

    /** A12-5: name, amount and frequency, then paying from the stash creates the circle on the server. */
    @Test
    fun createACircleFromItsStart() {
        val token = run { signUpAndLogIn(rule, "ada@example.com", "password123"); TokenManager.accessToken }
        val stash = JsonParser.parseString(rule.get("api/v2/stash", token)).asJsonObject.getAsJsonArray("data")[0]
            .asJsonObject.get("id").asString
        rule.server.markPaid("trf-1")
        rule.post("api/v2/plans/$stash/topup/", "amount=5000000&payment_reference=trf-1", token)
        val activity = open()
        enterName(activity, "Lagos Trip")
        idleUntil { shown(activity) is CircleCreationTargetAmountFragment && shown(activity)!!.view != null }
        val amount = shown(activity)!!.requireView()
        click(amount, R.id.chip1)
        click(amount, R.id.daily)
        click(amount, R.id.continue_button)
        idleUntil { shown(activity) is CircleCreationReviewFragment && shown(activity)!!.view != null }
        val review = shown(activity)!!
        assertTrue(texts(review.requireView()).toString(), texts(review.requireView()).containsAll(listOf("₦5,000", "Daily", "Lagos Trip")))
        click(review.requireView(), R.id.create_circle_button)
        idleUntil { review.childFragmentManager.findFragmentByTag("CreatePlanPaymentDialogFragment")?.view != null }
        val sheet = review.childFragmentManager.findFragmentByTag("CreatePlanPaymentDialogFragment") as DialogFragment
        click(sheet.requireView(), R.id.stash)
        idleUntil { texts(sheet.requireView()).any { it.endsWith("₦50,000.00") } }
        click(sheet.requireView(), R.id.add_money)

        var link: DialogFragment? = null
        idleUntil {
            link = review.childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull { it.tag != "CreatePlanPaymentDialogFragment" }
            link?.view != null
        }
        val circles = JsonParser.parseString(rule.get("circles/plans", token)).asJsonObject.getAsJsonArray("data")
        assertEquals(1, circles.size())
        val circle = circles[0].asJsonObject
        assertEquals("Lagos Trip", circle.getAsJsonObject("plan_group").get("name").asString)
        assertEquals("500000", circle.get("amount").asString)
        assertEquals("daily", circle.getAsJsonObject("plan_group").get("group_frequency").asString)
        assertTrue(texts(link!!.requireView()).contains(circle.getAsJsonObject("plan_group").get("group_link").asString))
    }

    /** A name under four characters is refused on the screen, without asking the server. */
    @Test
    fun aShortNameIsRefused() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val activity = open()
        enterName(activity, "abc")
        val step = shown(activity)!!.requireView()
        assertEquals("Please enter a longer name. (minimum of 4 characters)",
            step.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.circle_name_layout).error.toString())
    }

    /** An amount without a saving frequency does not move on to the review. */
    @Test
    fun anAmountWithoutAFrequencyStaysOnTheAmountStep() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val activity = open()
        enterName(activity, "Lagos Trip")
        idleUntil { shown(activity) is CircleCreationTargetAmountFragment && shown(activity)!!.view != null }
        val amount = shown(activity)!!
        click(amount.requireView(), R.id.chip1)
        click(amount.requireView(), R.id.continue_button)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(amount, shown(activity))
    }
}
