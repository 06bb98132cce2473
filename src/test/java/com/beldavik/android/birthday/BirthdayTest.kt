/*
 * Drives the birthday flow end to end under Robolectric. One test sets the user's date of birth to
 * today's day and month in another year and sets the message in remote config defaults. It builds
 * Home, captures the BirthdayActivity intent that Home starts and opens the treat from it. It
 * checks the greeting and the plan-type prompt behind the waiver button, then checks that a second
 * Home opens no treat. The other test leaves the birth date unset, opens the treat directly and
 * gets a toast when the waiver is pressed. Remote config is a process-wide instance, so tearDown
 * resets its message.
 */
package com.beldavik.android.birthday

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.regularportfolio.onboarding.PlanTypeOnBoardingDialogFragment
import com.beldavik.android.user.HomeActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.ExploreEndpoints
import testing.StandInServerRule
import testing.idleUntil
import testing.startedActivities
import testing.texts
import java.time.LocalDate

/** The birthday treat: Home opens it on the user's birthday, once a day. */
@RunWith(RobolectricTestRunner::class)
class BirthdayTest {
    @get:Rule val rule = StandInServerRule()

    @After fun tearDown() {
        // Resets the "birthday_message" default to empty so a message set by one test does not
        // show in the next.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("birthday_message" to ""))
    }

    /**
     * Picks out of the started-activity intents those whose target is BirthdayActivity.
     */
    private fun birthdayScreens() = startedActivities().filter { it.component?.className == BirthdayActivity::class.java.name }

    @Test
    fun onTheBirthdayHomeOpensTheTreatOnceAndItOffersAPlanToInvestIn() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // LocalDate.now().withYear(1990) keeps today's month and day, so the server sees a
        // birthday falling today.
        ExploreEndpoints.setDateOfBirth(rule.server, "ada@example.com", LocalDate.now().withYear(1990).toString())
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("birthday_message" to "Your fees are on us today."))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        var opened: List<Intent> = emptyList()
        // Keeps the matching intents from the pass where they first appear, so the treat can be
        // built from the intent Home sent.
        idleUntil { opened = birthdayScreens(); opened.isNotEmpty() }

        val treat = Robolectric.buildActivity(BirthdayActivity::class.java, opened.first()).setup().get()
        idleUntil { treat.findViewById<TextView>(R.id.title).text.isNotEmpty() }
        // The title puts the first name on its own line after "Happy Birthday".
        assertEquals("Happy Birthday\nAda!", treat.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Your fees are on us today.", treat.findViewById<TextView>(R.id.message).text.toString())

        // With no naira fund yet, the treat first asks which plan to open.
        val fragment = treat.supportFragmentManager.findFragmentById(R.id.birthday_container)!!.childFragmentManager.fragments.single()
        // Waits until the waiver button has a click listener, which it gets only after the screen
        // has loaded, so the click is not lost.
        idleUntil { treat.findViewById<View>(R.id.btn_use_waiver).hasOnClickListeners() }
        treat.findViewById<View>(R.id.btn_use_waiver).performClick()
        // With no naira fund yet, PlanTypeOnBoardingDialogFragment is added as a child of the
        // birthday fragment.
        idleUntil { fragment.childFragmentManager.fragments.any { it is PlanTypeOnBoardingDialogFragment } }
        assertTrue(fragment.childFragmentManager.fragments.any { it is PlanTypeOnBoardingDialogFragment })

        // Seen today: Home does not open it again.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil { texts(home.findViewById(android.R.id.content)).contains("Hi Ada") }
        assertTrue(texts(home.findViewById(android.R.id.content)).contains("Hi Ada"))
        // After the second Home has loaded its greeting, no BirthdayActivity intent is found.
        assertFalse(birthdayScreens().isNotEmpty())
    }

    @Test
    fun withoutTheWaiverTheTreatCannotBeUsed() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil { texts(home.findViewById(android.R.id.content)).contains("Hi Ada") }
        // With no birth date set, Home starts no treat.
        assertTrue(birthdayScreens().isEmpty())
        // Home's birthday card opens it all the same.
        val treat = Robolectric.buildActivity(BirthdayActivity::class.java).setup().get()
        idleUntil { treat.findViewById<TextView>(R.id.title).text.isNotEmpty() && treat.findViewById<View>(R.id.btn_use_waiver).hasOnClickListeners() }
        treat.findViewById<View>(R.id.btn_use_waiver).performClick()
        // Without a waiver, pressing the button only shows this toast.
        assertEquals("This gift can be used only once and within its validity period", ShadowToast.getTextOfLatestToast())
    }
}
