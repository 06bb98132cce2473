/*
 * Walks the mutual-fund onboarding pager, checking when Invest Now appears and what tapping it
 * does. It also checks that the explainer screen closes from the home button. A local texts helper
 * flattens the pager's visible text so page changes can be detected.
 */
package com.beldavik.android.mutualfunds

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.onboarding.MutualFundOnboardingActivity
import com.beldavik.android.mutualfunds.regularportfolio.details.WhatIsMutualFundActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class MutualFundOnboardingTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * Collects texts depth-first; a Button is a TextView, so button labels count, and views that
     * are neither contribute nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun readThePagesThenInvestNow() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // Nothing in the build opens these screens; they are launched directly.
        val activity = Robolectric.buildActivity(MutualFundOnboardingActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.pager)
        val investNow = activity.findViewById<Button>(R.id.invest_now_button)
        idleUntil { texts(pager).contains("What are mutual funds?") }
        // On the first page the Invest Now button is hidden.
        assertEquals(View.GONE, investNow.visibility)

        // Jumps straight to page index 2, the third page, without swiping.
        pager.currentItem = 2
        idleUntil { texts(pager).contains("How you earn") }
        assertEquals(View.VISIBLE, investNow.visibility)
        investNow.performClick()
        assertTrue(activity.isFinishing)
        // Tapping Invest Now finishes the activity and records "1" under
        // "mutualFundOnboardingSeen" in the activity's preferences().
        assertEquals("1", activity.preferences().getString("mutualFundOnboardingSeen"))

        val whatIs = Robolectric.buildActivity(WhatIsMutualFundActivity::class.java).setup().get()
        // Simulates the toolbar's up button, which should finish the explainer screen.
        shadowOf(whatIs).clickMenuItem(android.R.id.home)
        assertTrue(whatIs.isFinishing)
    }
}
