package com.beldavik.android.nest

import app.injection.signUpAndLogIn
import com.beldavik.android.nest.creation.CreateNestActivity
import com.beldavik.android.savings.createplan.PlanCreationSuccessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.NestEndpoints
import testing.StandInServerRule
import testing.composeClick
import testing.composeTexts
import testing.composeType
import testing.idleUntil
import testing.startedActivities
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class NestTest {
    @get:Rule val rule = StandInServerRule()

    private val fiveYearsAgo = LocalDate.now().minusYears(5).toString()

    /** Issue 48 job 2: a parent names the child and gives the date of birth; the server opens the Nest and its plan. */
    @Test
    fun createANest() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val activity = Robolectric.buildActivity(CreateNestActivity::class.java).setup().get()
        idleUntil("the creation form") { composeTexts(activity).contains("Create my Nest") }

        // A blank first name is the server's to refuse; its answer shows and nothing is opened.
        composeType(activity, 2, fiveYearsAgo)
        composeClick(activity, "Create my Nest")
        idleUntil("the server's refusal") { composeTexts(activity).contains("Enter your child's first name.") }
        assertTrue(NestEndpoints.nestsOf(rule.server, "ada@example.com").isEmpty())

        composeType(activity, 0, "Tobi")
        composeType(activity, 1, "Obi")
        composeClick(activity, "Create my Nest")
        idleUntil("the Nest on the server") { NestEndpoints.nestsOf(rule.server, "ada@example.com").isNotEmpty() }
        val nest = NestEndpoints.nestsOf(rule.server, "ada@example.com").single()
        assertEquals("Tobi", nest["first_name"])
        assertEquals(fiveYearsAgo, nest["date_of_birth"])

        idleUntil("the success page") { activity.isFinishing }
        val success = startedActivities().last { it.component?.className == PlanCreationSuccessActivity::class.java.name }
        assertEquals(nest["plan_id"], success.getStringExtra("planID"))
        assertTrue(success.getBooleanExtra("isNestPlan", false))
    }
}
