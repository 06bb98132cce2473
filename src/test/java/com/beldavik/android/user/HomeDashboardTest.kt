package com.beldavik.android.user

import android.content.Intent
import android.view.View
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.auth.registration.CreatePinActivity
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.user.bvn.BvnActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule
import testing.idleUntil

/** Home's dashboard (A06): start-up nudges and the balance eye. */
@RunWith(RobolectricTestRunner::class)
class HomeDashboardTest {
    @get:Rule val rule = StandInServerRule()

    private val shown = mutableListOf<Intent>()

    private fun started(): List<Intent> {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        shown += generateSequence { app.nextStartedActivity }.toList().reversed()
        return shown
    }

    private fun opened(name: String) = started().lastOrNull { it.component?.className == name }

    @Test
    fun homeAsksANewAccountForAPinThenForItsBvn() {
        HomeActivity.setAddMoneySuccessShownFlag(false)
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil { opened(CreatePinActivity::class.java.name) != null }
        assertTrue(opened(CreatePinActivity::class.java.name)!!.getBooleanExtra("signup", false))
        assertTrue(home.isFinishing)

        rule.post("api/v2/misc/pin/set", "pin=1234", TokenManager.accessToken)
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        idleUntil { opened(BvnActivity::class.java.name) != null }
        val bvn = opened(BvnActivity::class.java.name)!!
        assertEquals("home_screen", bvn.getStringExtra("entryPoint"))
        assertTrue(bvn.getBooleanExtra("setSecurityQuestion", false))
    }

    @Test
    fun theEyeHidesTheBalancesAndTheyStayHidden() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        var home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil { home.findViewById<View>(R.id.balance_visibility) != null }
        assertEquals(View.GONE, home.findViewById<View>(R.id.hide_img).visibility)

        home.findViewById<View>(R.id.balance_visibility).performClick()
        idleUntil { home.findViewById<View>(R.id.hide_img).visibility == View.VISIBLE }
        assertEquals(View.GONE, home.findViewById<View>(R.id.balance_group).visibility)

        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil { home.findViewById<View>(R.id.hide_img)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.hide_img).visibility)
    }
}
