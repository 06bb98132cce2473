/*
 * Checks that a badge push is counted as unannounced, then shows as a popup once HomeActivity is
 * built, and stops counting once the popup is dismissed. The order matters: the push must be
 * delivered and counted before Home is built, since the popup appears when Home starts. Each step
 * is followed by idleUntil, which polls until the asynchronous work has finished.
 */
package com.beldavik.android.engage

import android.Manifest
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.injection.deliverPush
import app.injection.signUpAndLogIn
import app.injection.unannouncedBadges
import com.beldavik.android.R
import com.beldavik.android.user.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.StandInServerRule
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class BadgePopupTest {
    @get:Rule val rule = StandInServerRule()

    @Test
    fun unlockedBadgePushShowsAPopupOnceOnHome() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // No field of this flat string map is asserted directly; the test checks only that one
        // badge becomes unannounced and that the popup's fixed text appears.
        deliverPush(mapOf("slug" to "first-plan", "id" to "n-1", "awarded_at" to "2026-01-01", "description" to "Hold 1 plan.",
            "image" to "", "level" to "0", "name" to "First plan", "notified" to "false", "share_url" to "", "tag" to "First plan"))
        idleUntil { unannouncedBadges() == 1 }

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // This is a lambda rather than a value, so every call rescans the shown dialogs. It takes
        // the latest AlertDialog that holds a text_view and skips any other dialog Home may show.
        val popup = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.findViewById<TextView>(R.id.text_view) != null } }
        idleUntil { popup() != null }
        assertEquals("You just unlocked a badge!", popup()!!.findViewById<TextView>(R.id.text_view)!!.text.toString())

        // "Got it": the badge counts as announced and does not pop up again.
        popup()!!.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idleUntil { unannouncedBadges() == 0 }
        assertEquals(0, unannouncedBadges())
    }
}
