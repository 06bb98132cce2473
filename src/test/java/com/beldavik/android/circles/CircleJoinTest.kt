package com.beldavik.android.circles

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.circles.joincircle.JoinCircleActivity
import com.beldavik.android.data.models.TokenManager
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import com.beldavik.android.user.settings.snackbarIn

@RunWith(RobolectricTestRunner::class)
class CircleJoinTest {
    @get:Rule val rule = StandInServerRule()

    /** A12-2: the summary shows the circle and its amount; paying from the stash joins it on the server. */
    @Test
    fun joinACircleFromItsLink() {
        val (activity, _) = openJoin(rule)
        val token = TokenManager.accessToken
        val summary = shown(activity)!!
        assertTrue(texts(summary.requireView()).toString(), texts(summary.requireView()).contains("₦ 5,000"))
        assertTrue(texts(summary.requireView()).toString(), texts(summary.requireView()).contains("10.00% p.a."))
        payFromStash(rule, summary, token)
        idleUntil {
            summary.childFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .any { it.view?.let { v -> texts(v).contains("You are now part of the Lagos Ballers") } == true }
        }
        val circles = JsonParser.parseString(rule.get("circles/plans", token)).asJsonObject.getAsJsonArray("data")
        assertEquals(1, circles.size())
        assertEquals("Lagos Ballers", circles[0].asJsonObject.getAsJsonObject("plan_group").get("name").asString)
        assertEquals("500000", circles[0].asJsonObject.get("amount").asString)
    }

    /** Joining a circle the user is already in shows the server's refusal on the payment sheet. */
    @Test
    fun joiningTwiceShowsTheServersError() {
        val (activity, _) = openJoin(rule)
        val token = TokenManager.accessToken
        val code = JsonParser.parseString(rule.get("plan-groups/1", token)).asJsonObject.getAsJsonObject("data").get("link_code").asString
        rule.post("plan-groups/$code/join/", "periodic_amount=500000", token)
        val sheet = payFromStash(rule, shown(activity)!!, token)
        idleUntil { snackbarIn(sheet.requireView()).isNotEmpty() }
        assertTrue(snackbarIn(sheet.requireView()).startsWith("You are already in this circle."))
    }
}
