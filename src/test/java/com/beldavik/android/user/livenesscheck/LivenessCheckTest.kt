/*
 * Walks the selfie liveness check. The landing screen's Start check opens the web-view activity
 * for a result, passing a url extra. The test loads and completes that page on the rule's server
 * itself. It then runs the web-view activity until its status polling finishes it, and hands the
 * result back to the landing screen, which then shows the verified state.
 */
package com.beldavik.android.user.livenesscheck

import app.injection.signUpAndLogIn
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule
import testing.composeClick
import testing.composeTexts
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class LivenessCheckTest {
    @get:Rule val rule = StandInServerRule()

    @Test
    fun aCompletedSelfieCheckShowsTheUserVerified() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val landing = Robolectric.buildActivity(LivenessCheckLandingActivity::class.java).setup().get()
        idleUntil { composeTexts(landing).contains("Start check") }
        composeClick(landing, "Start check")
        // The check is started for a result, so this waits on the for-result record rather than
        // nextStartedActivity.
        idleUntil { shadowOf(landing).peekNextStartedActivityForResult() != null }
        val opened = shadowOf(landing).nextStartedActivityForResult.intent

        // The user does the check on the server's page, which posts its completion.
        val page = opened.getStringExtra("url")!!.removePrefix(rule.server.baseUrl())
        assertTrue(rule.get(page).contains("I'm ready"))
        // The completion path is the page path with /page replaced by /complete, posted with an
        // empty body.
        rule.post(page.replace("/page", "/complete"), "")

        // The web view's status polling sees the check complete and closes it.
        val web = Robolectric.buildActivity(LivenessCheckWebViewActivity::class.java, opened).setup().get()
        idleUntil { web.isFinishing }
        // The result is not passed between the two hand-built activities, so it is delivered to
        // the landing screen explicitly.
        shadowOf(landing).receiveResult(opened, shadowOf(web).resultCode, shadowOf(web).resultIntent)
        idleUntil { composeTexts(landing).contains("You're verified") }
        assertTrue(composeTexts(landing).contains("You're verified"))
    }
}
