package com.beldavik.android.circles

import android.view.View
import androidx.fragment.app.DialogFragment
import com.beldavik.android.R
import com.beldavik.android.circles.details.CirclePlanDetailActivity
import com.beldavik.android.data.models.TokenManager
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.StandInServerRule
import testing.idleUntil
import testing.startedActivities
import testing.texts

@RunWith(RobolectricTestRunner::class)
class CirclePlanDetailTest {
    @get:Rule val rule = StandInServerRule()

    /** A12-6: after a join paid from the stash, SEE CIRCLE opens the circle: its name, the amount saved and its members. */
    @Test
    fun seeTheCircleAfterJoiningIt() {
        val (join, _) = openJoin(rule)
        val token = TokenManager.accessToken
        val summary = shown(join)!!
        payFromStash(rule, summary, token)
        var joined: DialogFragment? = null
        idleUntil {
            joined = summary.childFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .firstOrNull { it.view?.let { v -> texts(v).contains("SEE CIRCLE") } == true }
            joined != null
        }
        startedActivities()
        joined!!.requireView().findViewById<View>(R.id.primary_btn).performClick()
        var started = emptyList<android.content.Intent>()
        idleUntil { started = startedActivities(); started.isNotEmpty() }
        val intent = started.last { it.component?.className == CirclePlanDetailActivity::class.java.name }
        val activity = Robolectric.buildActivity(CirclePlanDetailActivity::class.java, intent).setup().get()
        idleUntil { texts(activity.window.decorView).contains("Leaderboard (2)") }
        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.contains("Lagos Ballers"))
        assertTrue(shown.toString(), shown.contains("5,000"))
        assertTrue(shown.toString(), shown.contains("Leaderboard (2)") && shown.any { it.startsWith("Woohoo! You’re currently top") })
        // The first saving came out of the stash.
        val stash = JsonParser.parseString(rule.get("api/v2/stash", token)).asJsonObject.getAsJsonArray("data")[0].asJsonObject
        assertEquals("4500000.00", stash.get("available_balance").asString)
    }
}
