/*
 * Checks that an NpowerActivity option opens goal-plan creation. The test clicks the option view
 * with id b, takes the CreatePlanActivity intent Robolectric recorded, and builds that activity
 * from it. shown then finds the fragment on display as the primary navigation fragment of the
 * child manager of whatever sits in create_plan_container. The test ends by reading that
 * fragment's header, which names the entrepreneurship goal.
 */
package com.beldavik.android.user.npower

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.savings.createplan.CreatePlanActivity
import com.beldavik.android.user.other.npower.NpowerActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class NpowerActivityTest {
    @get:Rule val rule = StandInServerRule()

    private fun shown(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.create_plan_container)?.childFragmentManager?.primaryNavigationFragment

    @Test
    fun anOptionStartsAGoalPlanForIt() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val npower = Robolectric.buildActivity(NpowerActivity::class.java).setup().get()
        // Waits until the option view exists before clicking it.
        idleUntil { npower.findViewById<View>(R.id.b) != null }
        npower.findViewById<View>(R.id.b).performClick()

        val started = shadowOf(npower).nextStartedActivity
        // Only the target class is checked here; what the intent carries shows up in the header
        // read below.
        assertEquals(CreatePlanActivity::class.java.name, started.component!!.className)
        val create = Robolectric.buildActivity(CreatePlanActivity::class.java, started).setup().get()
        // The nested fragment's view comes later than the activity, so this polls for it.
        idleUntil { shown(create)?.view != null }
        assertEquals("Create a new entrepreneurship goal saving plan",
            shown(create)!!.requireView().findViewById<TextView>(R.id.header).text.toString())
    }
}
