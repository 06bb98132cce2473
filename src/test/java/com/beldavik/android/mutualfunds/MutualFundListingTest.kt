/*
 * Checks how the fund-listing screens route and filter. One test clicks the two cards on the
 * investment-kind screen and inspects each started intent in turn. The others launch the fund list
 * with and without the "isEuroBond" extra. They wait until the server's funds appear among the
 * texts collected from the content view, then check which funds are present or absent.
 */
package com.beldavik.android.mutualfunds

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.managedportfolio.MutualFundTypeActivity
import com.beldavik.android.mutualfunds.managedportfolio.creation.CreateManagedPortfolioActivity
import com.beldavik.android.mutualfunds.regularportfolio.listing.MutualFundListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class MutualFundListingTest {
    @get:Rule val rule = StandInServerRule()

    /** The investment-kind screen opens the fund list (pick your own) or the managed-portfolio creation. */
    @Test
    fun chooseTheKindOfInvestment() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val activity = Robolectric.buildActivity(MutualFundTypeActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.regular_card).performClick()
        // nextStartedActivity consumes the intent, so the later call after the second click reads
        // only the managed-portfolio launch.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MutualFundListActivity::class.java.name, next.component!!.className)
        // The default passed is true, so this assertion passes only when the intent carries
        // "isEuroBond" explicitly set to false.
        assertFalse(next.getBooleanExtra("isEuroBond", true))
        activity.findViewById<View>(R.id.manage_card).performClick()
        assertEquals(CreateManagedPortfolioActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** The naira fund list shows the server's funds by risk section; the dollar fund stays out. */
    @Test
    fun browseTheFunds() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val activity = Robolectric.buildActivity(MutualFundListActivity::class.java).setup().get()
        // Texts are gathered from the whole content root so rows in any list section are included.
        val screen = activity.findViewById<View>(android.R.id.content)
        // Waits for all three naira funds, which arrive asynchronously from the server.
        idleUntil { texts(screen).containsAll(listOf("Money Market Fund", "Balanced Fund", "Equity Fund")) }
        assertFalse(texts(screen).contains("Dollar Bond Fund"))
        // Each row: the fund's returns and its year-to-date return, as the server holds them (10% and 9%).
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("10.00%", "9.00%")))
    }

    /** The dollar list (isEuroBond) shows only the dollar funds. */
    @Test
    fun dollarFundsListOnlyDollarFunds() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), MutualFundListActivity::class.java)
            .putExtra("isEuroBond", true)
        // The activity is built with an intent whose "isEuroBond" extra is true; the previous test
        // launches it with no intent extra.
        val activity = Robolectric.buildActivity(MutualFundListActivity::class.java, intent).setup().get()
        val screen = activity.findViewById<View>(android.R.id.content)
        idleUntil { texts(screen).contains("Dollar Bond Fund") }
        // A naira fund must be absent once the dollar fund has appeared.
        assertTrue(!texts(screen).contains("Money Market Fund"))
    }
}
