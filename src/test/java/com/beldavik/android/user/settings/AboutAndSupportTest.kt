/*
 * Checks the support entries in Home's drawer and on the About and Contact screens. The first test
 * counts live-chat presentations around a click and reads the intent the About us row starts. The
 * second follows AboutUsActivity's FAQ link and help link, builds ContactUsActivity from the
 * captured intent and checks its dial and email intents.
 */
package com.beldavik.android.user.settings

import android.content.Intent
import android.view.View
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.other.about.AboutUsActivity
import com.beldavik.android.user.other.about.ContactUsActivity
import io.intercom.android.sdk.Intercom
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule
import testing.idleUntil
import testing.texts

@RunWith(RobolectricTestRunner::class)
class AboutAndSupportTest {
    @get:Rule val rule = StandInServerRule()

    @Test
    fun theDrawerOpensAboutUsAndTheLiveChat() {
        signUpAndLogIn(rule, "ada@example.com", "Secret123!")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil { home.findViewById<View>(R.id.layout_live_chat) != null }
        // Comparing with the count before the click keeps the check independent of earlier
        // presentations.
        val before = Intercom.client().presented
        home.findViewById<View>(R.id.layout_live_chat).performClick()
        assertEquals(before + 1, Intercom.client().presented)

        assertEquals(listOf("About us"), texts(home.findViewById(R.id.layout_about_us)))
        home.findViewById<View>(R.id.layout_about_us).performClick()
        // The wait lets an intent started after the click be recorded before it is read.
        idleUntil { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals(AboutUsActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test
    fun aboutUsLinksToTheFaqAndContactUsReachesSupport() {
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        assertEquals(listOf("FAQs"), texts(about.findViewById(R.id.faq_link)))
        about.findViewById<View>(R.id.faq_link).performClick()
        // The FAQ link starts an intent whose data is compared with a fixed address as a string.
        assertEquals("https://nimbus.example/faq", shadowOf(about).nextStartedActivity.data.toString())
        about.findViewById<View>(R.id.help_link_id).performClick()
        val contactIntent = shadowOf(about).nextStartedActivity
        assertEquals(ContactUsActivity::class.java.name, contactIntent.component?.className)

        val contact = Robolectric.buildActivity(ContactUsActivity::class.java, contactIntent).setup().get()
        contact.findViewById<View>(R.id.contact_phone).performClick()
        val dial = shadowOf(contact).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dialled number comes from a string resource with a tel: prefix.
        assertEquals("tel:" + contact.getString(R.string.help_phone_number), dial.data.toString())
        contact.findViewById<View>(R.id.contact_email).performClick()
        // The started intent wraps the mail intent under EXTRA_INTENT, and the support address
        // must be the first of its EXTRA_EMAIL recipients.
        val mail = shadowOf(contact).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(contact.getString(R.string.help_email_address), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
    }
}
