/*
 * Each test signs up, books custom investment plans directly on the rule's server, and then
 * reaches a plan's details screen. It gets there either through listing() and a tap on a Compose
 * row, or by building the details activity from an intent. The details activity is built from the
 * intent that the row tap recorded, so the tap must happen before nextStartedActivity is read.
 * idleUntil waits for each screen's Compose text before the next click. Each test checks what the
 * user sees (a toast, or a missing button) and, where a plan is closed, the status the server
 * stored.
 */
package com.beldavik.android.investments

import android.app.AlertDialog
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.investments.custominvestment.details.EurobondPlanDetailsActivity
import com.beldavik.android.investments.custominvestment.details.FixedPlacementPlanDetailsActivity
import com.beldavik.android.investments.custominvestment.listing.fragments.EurobondInvestmentListingFragment
import com.beldavik.android.investments.custominvestment.listing.fragments.FixedPlacementInvestmentListingFragment
import com.beldavik.android.user.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.StandInServerRule
import testing.composeClick
import testing.composeTexts
import testing.idleUntil

/** Custom investments booked for the user, listed, opened and closed once empty. */
@RunWith(RobolectricTestRunner::class)
class CustomInvestmentTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets its own rule and its own
     * server state.
     */
    @get:Rule val rule = StandInServerRule()

    /**
     * The same address is used for sign-up, for booking and for status lookups, so the plans
     * belong to the logged-in account.
     */
    private val email = "ada@example.com"

    /** Home, then the listing on its navigation host (no screen in the tree opens the listings). */
    private fun listing(fragment: Class<out Fragment>): HomeActivity {
        // setup() takes HomeActivity through create, start and resume, so its navigation host
        // fragment exists before it is looked up.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val nav = (home.supportFragmentManager.findFragmentById(R.id.fragment_body_frame) as NavHostFragment).navController
        // A fragment destination is made at runtime for the given class, with an id from
        // generateViewId so that it does not clash with the ids already in the graph.
        val destination = nav.navigatorProvider.getNavigator(FragmentNavigator::class.java).createDestination()
            .apply { id = View.generateViewId(); setClassName(fragment.name) }
        // The destination must be in the live graph before navigate() can resolve its id;
        // navigating then shows the listing in the body frame.
        nav.graph.addDestination(destination)
        nav.navigate(destination.id)
        return home
    }

    @Test
    fun emptyEurobondPlanIsCancelled() {
        signUpAndLogIn(rule, email, "password123")
        // An amount of "0" makes the plan empty, which is the case where Cancel plan is offered;
        // the funded test below books "2500" and expects no such button.
        val id = rule.server.bookEurobond(email, "Sovereign 2030", "0")
        val home = listing(EurobondInvestmentListingFragment::class.java)
        idleUntil { composeTexts(home).contains("Sovereign 2030") }
        composeClick(home, "Sovereign 2030")
        // nextStartedActivity consumes the intent the row tap started, so the details screen gets
        // the same extras the listing put on it.
        val details = Robolectric.buildActivity(EurobondPlanDetailsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idleUntil { composeTexts(details).contains("Cancel plan") }
        composeClick(details, "Cancel plan")
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // The details screen finishing is the sign that the cancel went through; the toast and the
        // server status are checked only after that.
        idleUntil { details.isFinishing }
        assertEquals("Your plan has been cancelled.", ShadowToast.getTextOfLatestToast())
        // The status is read from the server, so this proves the request reached it and not just
        // that the UI reacted.
        assertEquals("cancelled", rule.server.customInvestmentStatus(email, id))
    }

    @Test
    fun emptyNairaPlacementIsStopped() {
        signUpAndLogIn(rule, email, "password123")
        // Only the naira placement's id is kept; the dollar one is booked so the listing has a
        // plan it must filter out.
        val id = rule.server.bookFixedPlacement(email, "Naira Placement", "0", "NGN")
        rule.server.bookFixedPlacement(email, "Dollar Placement", "0", "USD")
        val home = listing(FixedPlacementInvestmentListingFragment::class.java)
        idleUntil { composeTexts(home).contains("Naira Placement") }
        // The naira listing leaves dollar placements out.
        assertFalse(composeTexts(home).contains("Dollar Placement"))
        composeClick(home, "Naira Placement")
        val details = Robolectric.buildActivity(FixedPlacementPlanDetailsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idleUntil { composeTexts(details).contains("Stop plan") }
        composeClick(details, "Stop plan")
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idleUntil { details.isFinishing }
        // The expected toast comes from the string resource, so a wording change in resources does
        // not break the test.
        assertEquals(details.getString(R.string.plan_stopped), ShadowToast.getTextOfLatestToast())
        assertEquals("stopped", rule.server.customInvestmentStatus(email, id))
    }

    @Test
    fun fundedEurobondPlanOffersNoCancel() {
        signUpAndLogIn(rule, email, "password123")
        // A funded plan is opened directly with the "planID" extra, skipping the listing entirely.
        val id = rule.server.bookEurobond(email, "Sovereign 2031", "2500")
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), EurobondPlanDetailsActivity::class.java)
            .putExtra("planID", id)
        val details = Robolectric.buildActivity(EurobondPlanDetailsActivity::class.java, intent).setup().get()
        // Waiting for the plan name first ensures that the missing Cancel plan below is not just a
        // screen that has not loaded yet.
        idleUntil { composeTexts(details).contains("Sovereign 2031") }
        assertFalse(composeTexts(details).contains("Cancel plan"))
    }
}
