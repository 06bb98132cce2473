/*
 * Drives the ambassador screens in Robolectric against the rule's server. One test follows
 * onboarding, dashboard, performance page and explainer for a premium ambassador with one referred
 * saver. The other sets a promo in Remote Config and follows the invite button through the
 * contacts permission to the contact list.
 */
package com.beldavik.android.ambassadors

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import stubs.server.ShellEndpoints
import testing.StandInServerRule
import testing.idleUntil

/** The ambassador programme: nothing in the tree opens its onboarding, so the test starts there. */
@RunWith(RobolectricTestRunner::class)
class AmbassadorsTest {
    /**
     * JUnit builds the class anew for each test, so each test gets its own server rule.
     */
    @get:Rule val rule = StandInServerRule()

    @Test
    fun theOnboardingLeadsToTheDashboardWithTheCodeAndTheRewardForAReferredSaver() {
        signUpAndLogIn(rule, "ada@example.com", "Secret123!")
        // The referral code is expected to be the first eight characters of the user's id, shown
        // in upper case below.
        val code = (rule.server.userByEmail("ada@example.com")!!["id"] as String).substring(0, 8)
        rule.get("misc/signup/otp?email=bola%40example.com")
        rule.post("misc/signup/otp/", "email=bola%40example.com&otp=${rule.server.lastCodeSentTo("bola@example.com")}")
        // A second saver signs up through the raw endpoints with that code, which gives the first
        // account one referral.
        rule.post("users/v3/", "email=bola%40example.com&password=Secret123%21&first_name=Bola&last_name=Ade" +
            "&phone_number=08051112222&invite_code=$code")
        // Makes the first account premium, which the tier section on the performance page needs.
        ShellEndpoints.upgradeToBloom(rule.server, "ada@example.com", "Tola", "08090000000")

        val onboarding = Robolectric.buildActivity(AmbassadorsOnboardingActivity::class.java).setup().get()
        idleUntil { onboarding.findViewById<TextView>(R.id.tv_heading)?.text == "Welcome to the Ambassadors Program" }
        onboarding.findViewById<View>(R.id.next_button).performClick()
        val next = shadowOf(onboarding).nextStartedActivity
        assertEquals(AmbassadorsActivity::class.java.name, next.component!!.className)
        assertTrue(onboarding.isFinishing)

        // Built from the very intent the onboarding started, so any extras it set reach the
        // dashboard.
        val dashboard = Robolectric.buildActivity(AmbassadorsActivity::class.java, next).setup().get()
        fun text(id: Int) = dashboard.findViewById<TextView>(id)?.text?.toString()
        idleUntil { text(R.id.referral_code) == code.uppercase() }
        assertEquals("Get Free ₦1,000", text(R.id.reward_text))
        assertEquals("SHARE", text(R.id.invite_button))

        // The performance page: earnings and referrals against the target; a premium (Bloom) ambassador also sees
        // the tier section and the programme's explainer.
        dashboard.findViewById<View>(R.id.performance_link).performClick()
        // One referral against a target of ten.
        idleUntil { text(R.id.referral_text) == "1/10" }
        // The one referral's reward, matching the ₦1,000 offered on the dashboard.
        assertEquals("₦1,000", text(R.id.total_earnings_text))
        assertEquals("Ambassador", text(R.id.title_text))
        // The tier section shows for a premium account.
        assertEquals(View.VISIBLE, dashboard.findViewById<View>(R.id.ambassador_section).visibility)
        assertEquals("Upgrade", text(R.id.upgrade_link))
        dashboard.findViewById<View>(R.id.what_is_link).performClick()
        val whatIs = shadowOf(dashboard).nextStartedActivity
        assertEquals(WhatIsAmbassadorsActivity::class.java.name, whatIs.component!!.className)
        val explainer = Robolectric.buildActivity(WhatIsAmbassadorsActivity::class.java, whatIs).setup().get()
        explainer.findViewById<View>(R.id.back_button).performClick()
        assertTrue(explainer.isFinishing)
    }

    @Test
    fun withAContactInvitePromoTheButtonInvitesAndFirstAsksForTheContacts() {
        signUpAndLogIn(rule, "ada@example.com", "Secret123!")
        val config = FirebaseRemoteConfig.getInstance()
        // A default value, not a fetched one, gives promo2 a promo_cta, which is expected to turn
        // the button into INVITE.
        config.setDefaultsAsync(mapOf<String, Any>("promo2" to """{"promo_cta": "https://cwry.se/invite"}"""))
        try {
            val dashboard = Robolectric.buildActivity(AmbassadorsActivity::class.java).setup().get()
            idleUntil { dashboard.findViewById<TextView>(R.id.invite_button)?.text == "INVITE" }
            dashboard.findViewById<View>(R.id.invite_button).performClick()
            idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            assertEquals("Allow access to your contacts to invite them",
                (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())

            // Enable asks the phone for the contacts (its prompt takes the screen) and, once granted, the contact list opens.
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // Idling lets the click's permission request reach the activity.
            shadowOf(Looper.getMainLooper()).idle()
            // Robolectric shows no system prompt, so the test grants the permission itself and
            // passes the result back through onRequestPermissionsResult.
            val request = shadowOf(dashboard).lastRequestedPermission
            shadowOf(dashboard.application).grantPermissions(Manifest.permission.READ_CONTACTS)
            dashboard.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            shadowOf(Looper.getMainLooper()).idle()
            // The contact list is expected inside a dialog that is showing, found by its recycler
            // view.
            assertNotNull("the contact list", ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.contact_list_recyclerview))
        } finally {
            // Remote Config's instance outlives this test, so the promo is cleared even when an
            // assertion fails.
            config.setDefaultsAsync(mapOf<String, Any>("promo2" to ""))
        }
    }
}
