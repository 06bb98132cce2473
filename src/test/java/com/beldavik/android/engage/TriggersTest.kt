/*
 * Checks the path from Home's triggers extra to picking a plan. The onboarding dialog's button
 * opens the plan chooser, and tapping a plan's row starts DiscoverTriggersActivity with that
 * plan's id. The plan is first created through call with a withdrawal date, since the chooser
 * lists locked plans. Each dialog is looked up by its fragment tag inside a lambda, so every poll
 * sees the current fragment.
 */
package com.beldavik.android.engage

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.trigger.DiscoverTriggersActivity
import com.beldavik.android.user.HomeActivity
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

@RunWith(RobolectricTestRunner::class)
class TriggersTest {
    @get:Rule val rule = StandInServerRule()

    @Test
    fun homeLinkLetsTheUserPickThePlanATriggerFunds() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // A locked plan (it has a withdrawal date): the plan chooser lists those.
        val plan = call(rule, "POST", "plans/regular", "plan_name" to "Rent", "periodic_amount" to "5000",
            "withdrawal_date" to "2030-01-01").getJSONObject("data")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)

        // The /select-triggers-destination link opens Home with the triggers extra.
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java).putExtra("triggers", true)).setup().get()
        val fm = home.supportFragmentManager
        val onboarding = { fm.findFragmentByTag("TriggerOnboardingDialogFragment") as DialogFragment? }
        // Waits for the click listener, not just the view, since a click on the button before it
        // is wired would do nothing.
        idleUntil { onboarding()?.view?.findViewById<View>(R.id.button)?.hasOnClickListeners() == true }
        onboarding()!!.requireView().findViewById<View>(R.id.button).performClick()

        val chooser = { fm.findFragmentByTag("ChooseTriggerPlanDialogFragment") as DialogFragment? }
        // With savings plans and no investments the plan chooser opens straight away.
        idleUntil { chooser()?.view != null }
        val planRow = {
            chooser()?.view?.findViewById<RecyclerView>(R.id.plans_recyclerView)?.let { list ->
                // The sheet's list is laid out as a screen would (Robolectric lays out no dialog window).
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
                list.layout(0, 0, 1080, list.measuredHeight)
                (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row -> texts(row).any { it.contains("Rent", true) } }
            }
        }
        idleUntil { planRow() != null }
        planRow()!!.performClick()

        val next = shadowOf(home).nextStartedActivity
        assertEquals(DiscoverTriggersActivity::class.java.name, next.component!!.className)
        // Dashes are stripped from both ids, so the comparison holds whether or not either side
        // formats the id with dashes.
        assertEquals(plan.getString("id").replace("-", ""), next.getStringExtra("planID")!!.replace("-", ""))
    }
}
