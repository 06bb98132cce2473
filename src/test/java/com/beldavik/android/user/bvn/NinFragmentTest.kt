/*
 * Tests NinFragment added straight into BvnActivity's content view. start signs ada up and waits
 * for the fragment's view, submit fills the number and date fields and taps the button, and user
 * reads ada's record from the rule's server. A valid NIN finishes the activity with a toast and
 * stores the number and an ISO date. Bad input is caught on the screen before any request, and a
 * NIN already verified for another account shows a failure in a child fragment.
 */
package com.beldavik.android.user.bvn

import android.widget.TextView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.user.bvn.fragments.NinFragment
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testing.StandInServerRule
import testing.idleUntil
import testing.texts

@RunWith(RobolectricTestRunner::class)
class NinFragmentTest {
    @get:Rule val rule = StandInServerRule()

    /** Opens the NIN screen in the identity-verification screen. */
    private fun start(): Pair<BvnActivity, NinFragment> {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val activity = Robolectric.buildActivity(BvnActivity::class.java).setup().get()
        val nin = NinFragment()
        // commitNow runs the transaction before returning, so nin is attached when the wait
        // starts.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, nin).commitNow()
        idleUntil { nin.view != null }
        return activity to nin
    }

    /**
     * Looked up afresh for each assertion rather than kept, so it reflects the server at that
     * moment.
     */
    private fun user() = rule.server.userByEmail("ada@example.com")!!

    private fun submit(nin: NinFragment, number: String, dob: String) {
        val view = nin.requireView()
        view.findViewById<TextView>(R.id.bvnInput).text = number
        view.findViewById<TextView>(R.id.dobField).text = dob
        view.findViewById<TextView>(R.id.button).performClick()
    }

    @Test
    fun verifyANin() {
        val (activity, nin) = start()
        // 14/02/1990 is stored as 1990-02-14, so the screen turns day/month/year into
        // year-month-day before sending.
        submit(nin, "12345678901", "14/02/1990")
        idleUntil { activity.isFinishing }
        assertEquals("NIN verified.", ShadowToast.getTextOfLatestToast())
        assertEquals("12345678901", user()["nin"])
        assertEquals("1990-02-14", user()["date_of_birth"])
    }

    @Test
    fun aShortNinOrBadDateNeverReachesTheServer() {
        val (activity, nin) = start()
        // Ten digits fail the length check, and the error is set on bvnLayout.
        submit(nin, "1234567890", "14/02/1990")
        assertEquals("Please enter a valid NIN", nin.requireView().findViewById<TextInputLayout>(R.id.bvnLayout).error)
        // A one-digit month (14/2/1990) is refused, so the date must be zero-padded as two, two
        // and four digits.
        submit(nin, "12345678901", "14/2/1990")
        assertEquals("Invalid date of birth", nin.requireView().findViewById<TextInputLayout>(R.id.dobLayout).error)
        assertTrue(!activity.isFinishing)
        // Neither refusal finished the activity or recorded a NIN on the server.
        assertNull(user()["nin"])
    }

    @Test
    fun aNinOfAnotherAccountIsRefused() {
        signUpAndLogIn(rule, "bob@example.com", "password123")
        // bob verifies the NIN first over the API with his own token; start then signs ada in, so
        // ada submits a NIN that is already taken.
        rule.post("api/v2/misc/nin/verify/", "nin=12345678901&date_of_birth=1990-02-14", TokenManager.accessToken)
        val (activity, nin) = start()
        submit(nin, "12345678901", "14/02/1990")
        // The failure is shown by a fragment in nin's child fragment manager, not by a toast.
        idleUntil { nin.childFragmentManager.fragments.any { it.view != null } }
        assertTrue(texts(nin.childFragmentManager.fragments.first().view).contains("NIN Verification failed"))
        assertTrue(!activity.isFinishing)
        // No toast at all, so the success toast never fired.
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
