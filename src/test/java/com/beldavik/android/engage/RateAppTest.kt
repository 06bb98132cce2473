/*
 * Checks that the rate-app link in Home's drawer starts a view intent for the store page of the
 * app's own package.
 */
package com.beldavik.android.engage

import android.Manifest
import android.content.Intent
import android.view.View
import app.injection.signUpAndLogIn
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
import testing.StandInServerRule

@RunWith(RobolectricTestRunner::class)
class RateAppTest {
    @get:Rule val rule = StandInServerRule()

    @Test
    fun drawerRateAppOpensTheStorePage() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // Granted before HomeActivity is built; the other Home tests in this package grant it at
        // the same point.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

        home.findViewById<View>(R.id.rate_app_link).performClick()
        // Robolectric records started intents on the shadow instead of launching them; this reads
        // the next recorded one.
        val store = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=" + home.packageName, store.dataString)
    }
}
