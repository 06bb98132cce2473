/*
 * Drives HomeActivity through its bottom navigation against the rule's server and checks what the
 * Save and Invest tabs show. Each test signs a user up and in first. The first test also creates a
 * regular plan and tops it up over the API before Home is built, so the Save tab has a total to
 * show. The home helper builds the activity and selects a tab, and row searches the card list
 * until a child carries a given text. Every step after a click or tab change waits on an idleUntil
 * condition over the shown texts.
 */
package com.beldavik.android.user.plans

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.mutualfunds.regularportfolio.onboarding.PlanTypeOnBoardingDialogFragment
import com.beldavik.android.user.HomeActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.StandInServerRule
import testing.idleUntil
import testing.texts

/** The Save and Invest tabs of Home: totals, the product rows and the cards to start a product. */
@RunWith(RobolectricTestRunner::class)
class SaveInvestTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * The tab is chosen only after setup, so the activity has already been created, started and
     * resumed when the navigation changes.
     */
    private fun home(tab: Int): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = tab
        return home
    }

    /** The row of the card list that shows the text, once it does. */
    private fun row(home: HomeActivity, text: String): View {
        var found: View? = null
        idleUntil {
            val rv = home.findViewById<RecyclerView>(R.id.card_rv)
            // Only the children currently attached to the list are searched, so a row scrolled out
            // of view is not found; the null-safe rv allows for the list not being inflated yet on
            // early checks.
            found = rv?.let { r -> (0 until r.childCount).map { r.getChildAt(it) }.firstOrNull { texts(it).contains(text) } }
            found != null
        }
        // The !! holds because the wait only ends once found is non-null.
        return found!!
    }

    /** The Save tab, the Invest tab and the Save tab again (one fragment class, one AccountViewModel) each show; then the plan list. */
    @Test
    fun saveTabShowsTotalSavingsAndOpensThePlanList() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        // The id in the response's data object is what the top-up path below is built from.
        val plan = JSONObject(rule.post("api/v2/plans/regular", "plan_name=Rent&periodic_amount=5000", token)).getJSONObject("data")
        // The payment reference is marked paid on the server before the top-up that names it.
        rule.server.markPaid("ref-1")
        // The 2500000 posted here is expected to show as 25,000 in the total checked below, a
        // factor of 100 between the posted amount and the shown figure.
        rule.post("api/v2/plans/${plan.getString("id")}/topup", "amount=2500000&payment_reference=ref-1", token)

        val home = home(R.id.action_save)
        val screen = home.findViewById<View>(android.R.id.content)
        idleUntil { texts(screen).contains("Total Savings") && texts(screen).any { it.contains("25,000") } }
        val tabs = home.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        tabs.selectedItemId = R.id.action_invest
        // Each switch waits both for the new tab's heading and for the old tab's heading to be
        // gone, so a fragment left over from the previous tab makes the wait fail.
        idleUntil { texts(screen).contains("Naira Balance") && !texts(screen).contains("Total Savings") }
        tabs.selectedItemId = R.id.action_save
        idleUntil { texts(screen).contains("Total Savings") && !texts(screen).contains("Naira Balance") }
        // The plan the user has is listed; the ones they have not started are offered.
        row(home, "Emergency Savings")
        row(home, "Regular Savings").performClick()
        // The click must replace the tab with a list that names the plan created above and no
        // longer shows the total heading.
        idleUntil { texts(screen).contains("Rent") && texts(screen).indexOf("Total Savings") < 0 }
    }

    @Test
    fun theEyeOnTheTotalHidesTheBalanceAndShowsItAgain() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val home = home(R.id.action_save)
        idleUntil { home.findViewById<View>(R.id.balance_visibility) != null }
        // hidden reads the hide image's visibility again on every call, so it reflects each click.
        val hidden = { home.findViewById<View>(R.id.hide_img).visibility == View.VISIBLE }
        assertTrue(!hidden())
        home.findViewById<View>(R.id.balance_visibility).performClick()
        // The first click must both show the hide image and take the balance group out of the
        // layout (GONE, not just invisible).
        idleUntil { hidden() && home.findViewById<View>(R.id.balance_group).visibility == View.GONE }
        home.findViewById<View>(R.id.balance_visibility).performClick()
        idleUntil { !hidden() }
    }

    @Test
    fun investTabOffersMutualFundsWhenTheUserHasNone() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val home = home(R.id.action_invest)
        val screen = home.findViewById<View>(android.R.id.content)
        idleUntil { texts(screen).contains("Naira Balance") }
        // The shown texts are the assertion message, so a failure prints what the screen held.
        assertTrue(texts(screen).toString(), texts(screen).contains("Invest"))
        row(home, "Naira Mutual Funds").performClick()
        idleUntil {
            // The onboarding dialog is looked for one and two levels down in the child fragment
            // managers of each top-level fragment, because it may be shown from a nested fragment.
            home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it.childFragmentManager.fragments.flatMap { c -> c.childFragmentManager.fragments } }
                .any { it is PlanTypeOnBoardingDialogFragment }
        }
    }
}
