/*
 * Robolectric tests of the circle discovery screens, run against the server that the rule holds.
 * Each test first seeds circles through that server under another member's account and signs Ada
 * in. It then builds the discover activity and polls with idleUntil, letting a 16 ms frame pass on
 * each round so the RecyclerView lays out its rows before their texts are read. Robolectric
 * records started activities instead of launching them, so each step takes the next started intent
 * from the shadow and builds that activity by hand.
 */
package com.beldavik.android.circles.discovercircle

import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.circles.createCircle
import com.beldavik.android.circles.joincircle.JoinCircleActivity
import com.beldavik.android.circles.listing.CircleDetailsActivity
import com.beldavik.android.circles.otherMember
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import testing.StandInServerRule
import testing.idleUntil
import testing.texts
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DiscoverCirclesTest {
    /**
     * JUnit builds a new instance of the test class for each test, so each test gets its own rule
     * and server; helpers such as createCircle and signUpAndLogIn take the rule as their first
     * argument.
     */
    @get:Rule val rule = StandInServerRule()

    /** Lets one frame pass, so lists lay out their rows. */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))

    /** A public circle another user made is listed under Challenges; tapping it opens its details, and JOIN opens joining. */
    @Test
    fun aPublicCircleIsListedAndOpened() {
        // The circle is made under Bola's account before Ada exists, so the list Ada sees holds
        // exactly this one circle, which the childCount of 1 below relies on.
        createCircle(rule, otherMember(rule, "bola@example.com", "Bola"), "Lagos Ballers", "football")
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val discover = Robolectric.buildActivity(DiscoverCirclesActivity::class.java).setup().get()
        idleUntil { frame(); texts(discover.window.decorView).contains("Lagos Ballers") }
        val list = discover.findViewById<RecyclerView>(R.id.circles_list)
        assertEquals(1, list.childCount)

        // nextStartedActivity pops the recorded intent, so it is read once, here, to build the
        // details screen.
        list.getChildAt(0).performClick()
        val details = Robolectric.buildActivity(CircleDetailsActivity::class.java,
            shadowOf(discover).nextStartedActivity).setup().get()
        idleUntil { frame(); texts(details.window.decorView).contains("Lagos Ballers") }
        assertTrue(texts(details.window.decorView).contains("Lagos Ballers"))
        assertTrue(texts(details.window.decorView).contains("10.00% per annum"))
        details.findViewById<android.view.View>(R.id.button).performClick()
        assertEquals(JoinCircleActivity::class.java.name, shadowOf(details).nextStartedActivity.component!!.className)
    }

    /** Search: typing a name shows only the public circles whose names hold it. */
    @Test
    fun searchShowsOnlyMatchingCircles() {
        val bola = otherMember(rule, "bola@example.com", "Bola")
        createCircle(rule, bola, "Lagos Ballers", "football")
        createCircle(rule, bola, "Abuja Savers", "others")
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val discover = Robolectric.buildActivity(DiscoverCirclesActivity::class.java).setup().get()
        // The options handler is called directly with a RoboMenuItem, since no toolbar is clicked.
        discover.onOptionsItemSelected(RoboMenuItem(R.id.search))
        val search = Robolectric.buildActivity(DiscoverCircleSearchableActivity::class.java,
            shadowOf(discover).nextStartedActivity).setup().get()
        search.findViewById<EditText>(R.id.search_edit_text).setText("ballers")
        // Two seconds of looper time lets any delayed search work queued by the typing run before
        // the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val list = search.findViewById<RecyclerView>(R.id.circles_list)
        idleUntil { frame(); texts(list).contains("Lagos Ballers") }
        // Row texts are filtered to the two circle names, so other labels in a row don't count;
        // the lowercase "ballers" must match "Lagos Ballers" and leave out "Abuja Savers".
        assertEquals(listOf("Lagos Ballers"), (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }.filter { it.contains("Lagos") || it.contains("Abuja") })
    }
}
