/*
 * Checks that LoginActivity shows NoInternetBottomSheetFragment, found by its "No Internet" tag,
 * when a login is attempted in two cases. In one the network reports no capabilities; in the other
 * the rule's server is stopped. Both tests sign the user up on the server first, so a missing
 * account is not the cause. logIn fills the form and clicks the button, and sheetShown then looks
 * the fragment up and requires it to be added.
 */
package com.beldavik.android.user

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import com.beldavik.android.R
import com.beldavik.android.auth.login.LoginActivity
import com.beldavik.android.user.other.NoInternetBottomSheetFragment
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import testing.StandInServerRule
import testing.idleUntil

/** The retry sheet screens show when the phone is offline or the server cannot be reached. */
@RunWith(RobolectricTestRunner::class)
class NoInternetSheetTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * Idles once after setup so the form is ready before typing.
     */
    private fun logIn(): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<TextInputEditText>(R.id.email).setText("ada@example.com")
        activity.findViewById<TextInputEditText>(R.id.password).setText("Secret123!")
        activity.findViewById<View>(R.id.to_login_button).performClick()
        return activity
    }

    private fun sheetShown(activity: LoginActivity) =
        (activity.supportFragmentManager.findFragmentByTag("No Internet") as? NoInternetBottomSheetFragment)?.isAdded == true

    @Test
    fun loggingInWithNoNetworkShowsTheSheet() {
        rule.signUp("ada@example.com", "Secret123!")
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Replaces the active network's capabilities with an empty set, so it reports no internet
        // capability.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val activity = logIn()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sheetShown(activity))
    }

    @Test
    fun aServerThatCannotBeReachedShowsTheSheet() {
        rule.signUp("ada@example.com", "Secret123!")
        // With the server stopped, the login request fails to connect; the sheet appears only
        // after that failure, hence the polling below.
        rule.server.stop()
        val activity = logIn()
        idleUntil { sheetShown(activity) }
        assertTrue(sheetShown(activity))
    }
}
