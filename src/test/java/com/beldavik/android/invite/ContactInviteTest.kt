/*
 * Checks the invite flow for a phone contact who has no account. Setup grants contact access,
 * registers a contacts provider, and opens the next-of-kin screen. It then shows
 * ContactListFragment over that screen's landing fragment with invitations turned on. Tapping a
 * contact must start a chooser whose main intent is an SMS and whose extra initial intent targets
 * WhatsApp, both carrying the same number and invite text. The invite is then recorded on the
 * server in the background, which the test polls for, and the contact dialog must still be showing
 * afterwards.
 */
package com.beldavik.android.invite

import android.Manifest
import android.content.Intent
import android.provider.ContactsContract.AUTHORITY
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.injection.signUpAndLogIn
import app.transfer.ContactSelectionListener
import com.beldavik.android.R
import com.beldavik.android.stash.transfer.ContactListFragment
import com.beldavik.android.user.nok.NextOfKinActivity
import com.beldavik.android.user.nok.NextOfKinActivityTest
import com.beldavik.android.user.nok.NokLandingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.ReferralEndpoints
import testing.StandInServerRule
import testing.idleUntil
import testing.runWorkInThisProcess
import testing.texts

/**
 * Inviting a phone contact who is not on the app. The only screen that opens the contact list with
 * invitations (sending money to another user) stays out of the build, so the list is opened here, with invitations,
 * over the next-of-kin screen that opens it in the build.
 */
@RunWith(RobolectricTestRunner::class)
class ContactInviteTest {
    /**
     * A new rule per test, so the server starts without users or recorded invites.
     */
    @get:Rule val rule = StandInServerRule()

    @Test
    fun tappingAContactNotOnTheAppOpensSmsOrWhatsAppAndRecordsTheInvite() {
        // This is called before any screen exists, so that work the app queues, including the
        // worker that records the invite, runs inside this test.
        runWorkInThisProcess()
        // A second account is registered besides the logged-in one; only the logged-in account's
        // invites are checked below.
        rule.signUp("chioma@example.com", "Secret123!", "Chioma", "Eze")
        signUpAndLogIn(rule, "ada@example.com", "Secret123!")
        // Contact access is granted before the activity starts, so the contact list can query the
        // provider when it opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        // The provider class is registered under the contacts authority, so the app's contact
        // queries return its rows.
        Robolectric.setupContentProvider(NextOfKinActivityTest.PhoneContacts::class.java, AUTHORITY)
        val activity = Robolectric.buildActivity(NextOfKinActivity::class.java).setup().get()
        // Once this button exists, the landing fragment's view is up and the fragment can be found
        // below.
        idleUntil { activity.findViewById<View>(R.id.add_from_contacts) != null }
        // The search goes down through the single navigation host's child fragments; single()
        // fails if the activity holds more than one host.
        val landing = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().childFragmentManager.fragments
            .first { it is NokLandingFragment }
        // The landing fragment is passed as the selection listener, and the last argument turns
        // invitations on for the list.
        ContactListFragment.show(landing.childFragmentManager, landing as ContactSelectionListener, true)

        // Returns the recycler's currently attached rows, or an empty list until the dialog and
        // its list exist, so idleUntil can poll it safely.
        fun rows() = ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.contact_list_recyclerview)?.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty()
        idleUntil { rows().any { "Bola Ade" in texts(it) } }
        rows().first { "Bola Ade" in texts(it) }.performClick()

        // SMS, with WhatsApp offered beside it, each carrying the invite text.
        val chooser = shadowOf(activity).nextStartedActivity
        // The row tap starts a chooser rather than the SMS intent itself, so the SMS intent is
        // unwrapped from EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sms = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The whole data string is the failure message, so a mismatch shows the actual number and
        // scheme.
        assertTrue(sms.data.toString(), sms.data.toString().startsWith("sms:") && sms.data.toString().endsWith("8051112222"))
        val body = sms.getStringExtra("sms_body")!!
        assertTrue(body, body.startsWith("Hi Bola") && body.endsWith("Download the app https://invite.example/invite"))
        // Exactly one extra initial intent is expected; single() fails if the chooser offers none
        // or more.
        val whatsApp = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.single() as Intent
        assertEquals("com.whatsapp", whatsApp.`package`)
        assertEquals("api.whatsapp.com", whatsApp.data!!.host)
        // The WhatsApp query uses the SMS intent's number (its scheme-specific part) and
        // form-encoded text, where spaces become "+".
        assertTrue(whatsApp.dataString, whatsApp.dataString!!.contains("phone=${sms.data!!.schemeSpecificPart}&text=Hi+Bola"))

        // The invite is recorded on the server by InviteContactWorker; the list stays open.
        idleUntil { ReferralEndpoints.invitedPhones(rule.server, "ada@example.com").isNotEmpty() }
        // Exactly one phone was recorded, and it is the same number the SMS was addressed to.
        assertEquals(listOf(sms.data!!.schemeSpecificPart), ReferralEndpoints.invitedPhones(rule.server, "ada@example.com"))
        // Sending an invite does not dismiss the contact list dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
