package com.beldavik.android.circles

import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.R
import com.beldavik.android.circles.details.CircleDetailsLandingFragment
import com.beldavik.android.circles.details.CircleLeaderboardFragment
import com.beldavik.android.circles.details.CirclePlanDetailActivity
import com.beldavik.android.circles.details.CircleSavingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StandInServerRule
import testing.idleUntil
import testing.tap
import testing.texts

@RunWith(RobolectricTestRunner::class)
class CirclePlanDetailTest {
    @get:Rule val rule = StandInServerRule()

    private fun shownIn(activity: CirclePlanDetailActivity): Fragment? = activity.supportFragmentManager
        .findFragmentById(R.id.circle_detail_container)?.childFragmentManager?.primaryNavigationFragment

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

    /** Issue 43, job 1: the leaderboard's VIEW opens the whole leaderboard: the circle's total and both members, the saver first. */
    @Test
    fun viewTheWholeLeaderboard() {
        val (activity, _) = openJoinedCircle(rule)
        tap(activity.findViewById(R.id.view_all))
        var list: RecyclerView? = null
        idleUntil("the leaderboard with both members") {
            list = (shownIn(activity) as? CircleLeaderboardFragment)?.view?.findViewById(R.id.leader_board_list)
            (list?.adapter?.itemCount ?: 0) == 2 && list!!.childCount == 2
        }
        val shown = texts(shownIn(activity)!!.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Total Contribution", "5,000", ".00")))
        assertTrue(texts(list!!.getChildAt(0)).toString(), texts(list!!.getChildAt(0)).contains("You"))
        assertTrue(texts(activity.window.decorView).contains("Leaderboard"))
    }

    /** Issue 43, job 1: the circle's savings list (opened directly: nothing navigates to it) and its Details/Transactions tabs. */
    @Test
    fun theCircleSavingsAndItsTabs() {
        val (activity, _) = openJoinedCircle(rule)
        activity.findNavController(R.id.circle_detail_container).navigate(R.id.circleSavingsFragment)
        idleUntil("the saving from the stash in the circle's savings") {
            val view = (shownIn(activity) as? CircleSavingsFragment)?.view
            view != null && texts(view).contains("₦ 5,000")
        }
        assertTrue(texts(shownIn(activity)!!.requireView()).contains("Ada Obi"))

        activity.findNavController(R.id.circle_detail_container).navigate(R.id.circleDetailsLandingFragment)
        idleUntil("the tabs") {
            val view = (shownIn(activity) as? CircleDetailsLandingFragment)?.view
            view != null && texts(view).containsAll(listOf("Details", "Transactions"))
        }
    }
}
