/*
 * Drives LoginOrSignupActivity with an outside link, given either as ACTION_VIEW data or as a
 * next_intent extra, and checks which screens it starts. The open helper builds the launcher and
 * drains the main looper so posted routing runs. It then requires the launcher to be finishing and
 * collects every activity the application recorded as started. Tests that expect a signed-in route
 * call signUpAndLogIn on the rule's server first; the signed-out test relies on no session
 * existing.
 */
package com.beldavik.android.user

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.injection.signUpAndLogIn
import com.beldavik.android.auth.login.LoginOrSignupActivity
import com.beldavik.android.savings.topup.TopUpActivity
import com.beldavik.android.user.transactions.BanksCardsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.StandInServerRule

/** A link opened from outside (web, push next_intent) goes through the launcher to its screen. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * The sequence stops at the first null, which empties Robolectric's started-activity queue, so
     * a later call sees only screens started after this one. Reversing gives the order the
     * assertions below expect, with Home first.
     */
    private fun open(link: String, extra: Boolean = false): List<Intent> {
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginOrSignupActivity::class.java)
        // With extra set, the link is the next_intent string a push payload carries; otherwise it
        // arrives as a view intent's data URI, as from a web link.
        if (extra) intent.putExtra("next_intent", link) else intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link))
        val splash = Robolectric.buildActivity(LoginOrSignupActivity::class.java, intent).setup().get()
        // Routing can be posted to the main looper, so idling runs it before the finishing check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.isFinishing)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        return generateSequence { app.nextStartedActivity }.toList().reversed()
    }

    @Test
    fun aFundingLinkOpensHomeThenBanksAndCards() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val shown = open("https://app.beldavik.com/funding")
        // A funding link yields exactly two screens in this order: Home under BanksCardsActivity.
        assertEquals(listOf(HomeActivity::class.java.name, BanksCardsActivity::class.java.name), shown.map { it.component!!.className })
        // Exact equality: the Home intent carries only NEW_TASK and CLEAR_TASK, so it starts in a
        // task cleared of the launcher.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, shown[0].flags)
    }

    @Test
    fun aPushNextIntentPicksTheHomeTabOrTheTopUp() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // The stash path resolves to one Home intent with the cash extra set; single() fails if
        // any other screen starts.
        val stash = open("https://my.beldavik.com/stash", extra = true).single()
        assertEquals(HomeActivity::class.java.name, stash.component!!.className)
        assertTrue(stash.getBooleanExtra("cash", false))
        // Each open drains the queue, so this list holds only the top-up route's screens, and only
        // the last one is checked.
        val topUp = open("https://my.beldavik.com/top-up", extra = true)
        assertEquals(TopUpActivity::class.java.name, topUp.last().component!!.className)
    }

    @Test
    fun signedOutALinkAsksToLogInAndOtherSitesOpenInTheBrowser() {
        // No signUpAndLogIn here, so with no session an app link ends in the login toast rather
        // than the page.
        open("https://app.beldavik.com/unknown-page")
        assertEquals("You need to log in to view this page", ShadowToast.getTextOfLatestToast())
        // A link on another host comes back as a plain view intent whose data is rewritten to a
        // beldavik.com URL.
        val profile = open("https://cwry.se/@ada").single()
        assertEquals(Intent.ACTION_VIEW, profile.action)
        assertEquals("https://beldavik.com/@ada", profile.dataString)
    }
}
