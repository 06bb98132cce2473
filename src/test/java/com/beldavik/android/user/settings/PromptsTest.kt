/*
 * Checks two permission screens: the fingerprint one, reached from the profile's Security tab, and
 * the notification one, opened directly. Each test follows a click to the prompt activity and
 * feeds it the system's outcome through Robolectric's shadows. It then reads the result back from
 * the app's session store.
 */
package com.beldavik.android.user.settings

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.util.UserSessionHelper
import com.beldavik.android.data.models.SessionManager
import com.beldavik.android.R
import com.beldavik.android.user.profile.SecuritySettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowToast
import testing.StandInServerRule
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class PromptsTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * A getter, so each read builds a fresh helper over the application's session and sees values
     * written during the test.
     */
    private val session get() = UserSessionHelper(SessionManager(RuntimeEnvironment.getApplication()))

    @Test
    fun theFingerprintSwitchOpensThePromptThatTurnsBiometricLoginOn() {
        signedInWithPin(rule)
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, so
        // position 1 is found below as "f1". Passing false skips the scroll animation.
        activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.profile_view_pager).setCurrentItem(1, false)
        idleUntil { (activity.supportFragmentManager.findFragmentByTag("f1") as? SecuritySettingsFragment)?.view != null }
        val security = activity.supportFragmentManager.findFragmentByTag("f1") as SecuritySettingsFragment
        idleUntil { security.requireView().findViewById<SwitchCompat>(R.id.fingerprint_switch).hasOnClickListeners() ||
            activity.accountViewModel.accountLookup.value?.data != null }
        security.requireView().findViewById<SwitchCompat>(R.id.fingerprint_switch).performClick()
        // The switch only starts the prompt activity. Its intent is taken from the shadow and
        // replayed into a new activity built below.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FingerPrintPromptActivity::class.java.name, next.component?.className)

        val prompt = Robolectric.buildActivity(FingerPrintPromptActivity::class.java, next).setup().get()
        assertEquals("Enable fingerprint", prompt.findViewById<TextView>(R.id.do_now).text.toString())
        prompt.findViewById<View>(R.id.do_now).performClick()
        idleUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // Reports a successful authentication to the callback the prompt registered with the
        // system sheet.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idleUntil { prompt.isFinishing }
        assertEquals("Biometric Authentication successful", ShadowToast.getTextOfLatestToast())
        // The flag is stored as the string "1", not as a boolean.
        assertEquals("1", session.getString("fingerPrintEnabled"))
    }

    @Test
    fun refusingNotificationsIsCountedAndTheScreenCloses() {
        signedInWithPin(rule)
        val prompt = Robolectric.buildActivity(NotificationPromptActivity::class.java).setup().get()
        assertEquals("Allow", prompt.findViewById<TextView>(R.id.do_now).text.toString())
        prompt.findViewById<View>(R.id.do_now).performClick()
        val request = shadowOf(prompt).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0])
        // Robolectric records the permission request but never answers it, so the test delivers a
        // denial itself, using the recorded request code.
        prompt.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))

        assertTrue(prompt.isFinishing)
        // The counter starts empty in a fresh session, so one refusal reads as 1.
        assertEquals(1L, session.getLong("denyNotificationPermissionCount"))
    }
}
