/*
 * Checks that the login screens start Play's immediate in-app update when Remote Config's
 * should_update flag is on and an update is offered. ShadowAppUpdateManagerFactory replaces
 * AppUpdateManagerFactory.create, so every screen receives the FakeAppUpdateManager kept in its
 * companion. Before each activity is built, playStoreOffers sets the flag's default and installs a
 * fresh fake that offers the given version code. tearDown turns the flag off again so later tests
 * in the same process do not inherit it.
 */
package com.beldavik.android.auth.login

import android.content.Context
import android.os.Looper
import com.beldavik.android.data.models.SessionManager
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import testing.StandInServerRule
import testing.idleUntil

/** The Play store's update service the login screens reach through AppUpdateManagerFactory, as the Play library's own fake. */
@Implements(AppUpdateManagerFactory::class)
class ShadowAppUpdateManagerFactory {
    companion object {
        /**
         * This is lateinit, so create throws if a screen asks for the manager before
         * playStoreOffers has set one.
         */
        lateinit var store: FakeAppUpdateManager
        @JvmStatic @Implementation fun create(context: Context): AppUpdateManager = store
    }
}

/** Forced (immediate) update on the login screens when Remote Config says `should_update`. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAppUpdateManagerFactory::class])
class ForcedUpdateTest {
    @get:Rule val rule = StandInServerRule()

    private fun playStoreOffers(versionCode: Int, shouldUpdate: Boolean = true) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("should_update" to shouldUpdate))
        ShadowAppUpdateManagerFactory.store = FakeAppUpdateManager(RuntimeEnvironment.getApplication())
        // The fake then reports an available update with exactly this version code.
        ShadowAppUpdateManagerFactory.store.setUpdateAvailable(versionCode)
    }

    @After fun tearDown() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("should_update" to false))
    }

    @Test
    fun theLoginScreenStartsTheImmediateUpdate() {
        playStoreOffers(1773)
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        // The update check runs asynchronously, so the test polls until the fake shows the
        // immediate flow.
        idleUntil { ShadowAppUpdateManagerFactory.store.isImmediateFlowVisible }
        assertTrue(ShadowAppUpdateManagerFactory.store.isImmediateFlowVisible)
    }

    @Test
    fun theQuickLoginScreenStartsTheImmediateUpdate() {
        // The quick login screen needs a stored account, so the session is set up as a returning
        // user before the screen opens.
        val account = rule.signUp("ada@example.com", "Secret123!")
        SessionManager(RuntimeEnvironment.getApplication()).apply {
            setFirstTimeUser(false)
            saveLogin("ada@example.com")
            setUserId(account.get("id").asString)
        }
        playStoreOffers(1773)
        Robolectric.buildActivity(LoginExistingUserActivity::class.java).setup()
        idleUntil { ShadowAppUpdateManagerFactory.store.isImmediateFlowVisible }
        assertTrue(ShadowAppUpdateManagerFactory.store.isImmediateFlowVisible)
    }

    @Test
    fun noUpdateUnlessTheConfigAsksAndTheVersionIsNewerThan1772() {
        // Each pair breaks one condition: 1772 with the flag on, then 1800 with the flag off.
        // Neither may open the flow.
        for ((version, shouldUpdate) in listOf(1772 to true, 1800 to false)) {
            playStoreOffers(version, shouldUpdate)
            Robolectric.buildActivity(LoginActivity::class.java).setup()
            // One idle is enough here because the assertion is that nothing appears.
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(ShadowAppUpdateManagerFactory.store.isImmediateFlowVisible)
        }
    }
}
