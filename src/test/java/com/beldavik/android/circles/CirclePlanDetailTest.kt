package com.beldavik.android.circles

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StandInServerRule
import testing.texts

@RunWith(RobolectricTestRunner::class)
class CirclePlanDetailTest {
    @get:Rule val rule = StandInServerRule()

    /** A12-6: after a join paid from the stash, SEE CIRCLE opens the circle: its name, the amount saved and its members. */
    @Test
    fun seeTheCircleAfterJoiningIt() {
        val (activity, token) = openJoinedCircle(rule)
        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.contains("Lagos Ballers"))
        assertTrue(shown.toString(), shown.contains("5,000"))
        assertTrue(shown.toString(), shown.contains("10.00% p.a. "))
        assertTrue(shown.toString(), shown.contains("Leaderboard (2)") && shown.any { it.startsWith("Woohoo! You’re currently top") })
        // The first saving came out of the stash.
        assertEquals("4500000.00", stashOf(rule, token).get("available_balance").asString)
    }
}
