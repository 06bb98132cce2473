/*
 * Tests the shell around HomeActivity: the one-time update information screen, the drawer's user
 * details and links, and logout. It also tests inactivity timeout with and without window focus,
 * and the in-app flexible update flow. Each test signs up and logs in on the rule's server first.
 * startedActivities drains the screens started since its previous call, so a bare call discards
 * earlier starts before the step under test. tearDown cancels SessionTimer and resets the
 * show_update_prompt default, both held by process-wide singletons.
 */
package com.beldavik.android.user

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.injection.signUpAndLogIn
import app.util.SessionTimer
import com.beldavik.android.R
import com.beldavik.android.auth.login.LoginExistingUserActivity
import com.beldavik.android.data.models.SessionManager
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.referral.ReferralActivity
import com.beldavik.android.user.other.about.AboutUsActivity
import com.beldavik.android.user.other.about.UpdateInfoActivity
import com.beldavik.android.user.settings.EditProfileActivity
import com.beldavik.android.user.transactions.BanksCardsActivity
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule
import testing.idleUntil
import testing.startedActivities

/** The main shell around Home: update screens, inactivity logout, log out. */
@RunWith(RobolectricTestRunner::class)
class HomeShellTest {
    @get:Rule val rule = StandInServerRule()

    @After fun tearDown() {
        SessionTimer.cancel()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("show_update_prompt" to false))
    }

    /** Every screen started since the last call, oldest first (Robolectric hands back the newest first). */
    private fun names(intents: List<Intent>) = intents.mapNotNull { it.component?.className }

    @Test
    fun theFirstHomeAfterAnInstallOrUpdateShowsTheUpdateScreenOnce() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The first Home after install starts UpdateInfoActivity; that same intent is used to
        // build the screen.
        val first = startedActivities().first { it.component?.className == UpdateInfoActivity::class.java.name }

        val info = Robolectric.buildActivity(UpdateInfoActivity::class.java, first).setup().get()
        assertEquals(View.VISIBLE, info.findViewById<View>(R.id.update_image).visibility)
        // Up in the toolbar closes the update screen.
        shadowOf(info).clickMenuItem(android.R.id.home)
        assertTrue(info.isFinishing)

        // A second Home must not start the update screen again, so the first showing is
        // remembered.
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        assertFalse(names(startedActivities()).contains(UpdateInfoActivity::class.java.name))
    }

    @Test
    fun theDrawerShowsTheUserAndOpensEachOfItsScreens() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Drawer texts fill in once the account loads from the server.
        idleUntil { home.findViewById<TextView>(R.id.account_name).text.isNotEmpty() }
        assertEquals("Ada Obi", home.findViewById<TextView>(R.id.account_name).text.toString())
        assertEquals("V 8.5.2", home.findViewById<TextView>(R.id.app_version).text.toString())
        // Discards earlier starts so each link's check below sees only its own screen.
        startedActivities()

        val links = mapOf(
            R.id.profile_link to EditProfileActivity::class.java.name,
            R.id.banks_cards_link to BanksCardsActivity::class.java.name,
            R.id.layout_about_us to AboutUsActivity::class.java.name,
            R.id.share_card_layout to ReferralActivity::class.java.name,
        )
        for ((link, screen) in links) {
            home.findViewById<View>(link).performClick()
            // Exactly one screen per click, since startedActivities drains between clicks.
            assertEquals(listOf(screen), names(startedActivities()))
        }
        home.findViewById<View>(R.id.rate_app_link).performClick()
        assertEquals("market://details?id=com.beldavik.android", startedActivities().single().dataString)
    }

    @Test
    fun logOutFromTheDrawerEndsTheSessionAndOpensTheQuickLogin() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        startedActivities()

        home.findViewById<View>(R.id.logout_link).performClick()
        // The quick-login screen replaces the task: exactly NEW_TASK and CLEAR_TASK.
        val login = startedActivities().last()
        assertEquals(LoginExistingUserActivity::class.java.name, login.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags)
        assertTrue(home.isFinishing)
        // Logout clears both the in-memory token and the stored logged-in state.
        assertNull(TokenManager.accessToken)
        assertFalse(SessionManager(home).isLoggedIn())
    }

    @Test
    fun fiveIdleMinutesOnAFocusedScreenLogTheUserOut() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // windowFocusChanged(true) marks the screen focused, the case that logs out directly when
        // the timer fires.
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup().windowFocusChanged(true)
        startedActivities()

        // The timer's own deadline, brought forward: no touch for the whole timeout.
        SessionTimer.cancel()
        // After cancel drops the running timer, a 0 ms start lets the deadline pass as soon as the
        // looper runs.
        SessionTimer.start(0L)
        // The session is cleared and the login screen started; each is polled in turn.
        idleUntil { !SessionManager(controller.get()).isLoggedIn() }
        idleUntil { names(startedActivities()).contains(LoginExistingUserActivity::class.java.name) }
        assertFalse(SessionManager(controller.get()).isLoggedIn())
    }

    @Test
    fun anIdleTimeoutWithoutFocusClearsTheSessionAndTheNextResumeAsksForLogin() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        startedActivities()

        // Without focus, onTimeout clears the session but starts nothing; the login screen waits
        // for the next resume.
        controller.get().onTimeout()
        assertFalse(SessionManager(controller.get()).isLoggedIn())
        assertTrue(startedActivities().isEmpty())
        controller.pause().resume()
        assertEquals(LoginExistingUserActivity::class.java.name, startedActivities().last().component!!.className)
    }

    @Test
    fun aFlexibleUpdateDownloadsAndTheSnackbarRestartsTheApp() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // The remote config default turns the update prompt on before Home is created.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("show_update_prompt" to true))
        // Only create() runs here, so the update manager can be swapped before start() and
        // resume() run.
        val controller = Robolectric.buildActivity(HomeActivity::class.java).create()
        // The Play store's update service, as the Play library's own fake of it.
        val store = FakeAppUpdateManager(controller.get())
        store.setUpdateAvailable(1773)
        // The private appUpdateManager field is replaced through reflection.
        HomeActivity::class.java.getDeclaredField("appUpdateManager").apply { isAccessible = true }.set(controller.get(), store)
        controller.start().resume().visible()
        idleUntil { store.isConfirmationDialogVisible }
        assertTrue(store.isConfirmationDialogVisible)

        // Each fake call steps the update through acceptance, download start and completion;
        // idling lets Home react on the main thread.
        store.userAcceptsUpdate()
        store.downloadStarts()
        store.downloadCompletes()
        shadowOf(Looper.getMainLooper()).idle()
        val bar = controller.get().findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals("An update has just been downloaded.", bar.text.toString())
        val restart = controller.get().findViewById<TextView>(com.google.android.material.R.id.snackbar_action)
        assertEquals("RESTART", restart.text.toString())
        // Pressing RESTART makes the fake show its install splash screen.
        restart.performClick()
        assertTrue(store.isInstallSplashScreenVisible)
    }
}
