/*
 * Drives the banks and cards screen and its two detail screens through Robolectric, against the
 * server held by the rule. Each test signs up and seeds the server over HTTP with the access token
 * that TokenManager holds after login. It then builds an activity and waits with idleUntil until
 * the asynchronous loads reach the views. Detail screens are built from the Intent that a list row
 * started, so the extras the row puts in it are used as the app would use them. Deletes and
 * default changes are checked by reading the server's own lists, not only the UI.
 */
package com.beldavik.android.user.transactions

import android.app.Activity
import android.content.Intent
import android.widget.CompoundButton
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertFalse
import org.robolectric.RuntimeEnvironment
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.user.transactions.details.BankDetailsActivity
import com.beldavik.android.user.transactions.details.CardDetailsActivity
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.StandInServerRule
import testing.idleUntil
import testing.texts

@RunWith(RobolectricTestRunner::class)
class BanksCardsActivityTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own rule;
     * signUpAndLogIn, post, get and markPaid all go through it.
     */
    @get:Rule val rule = StandInServerRule()

    /** Signs in, with a saved bank account and a card linked through a paid charge on the server. */
    private fun signedInWithBankAndCard() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        // The bank is saved so the banks tab has a row; the tests below expect this account number
        // and the name "Ada Obi" back.
        rule.post("api/v3/user-banks/", "bank_code=058&account_number=0123456789&account_name=Ada+Obi", token)
        // The reference is marked paid before the card request below names it, so the card is
        // linked through a paid charge.
        rule.server.markPaid("ref-card")
        rule.post("api/v2/cards/", "amount=10000&reference=ref-card&use_as_signature=true", token)
    }

    /**
     * setup() runs create, start and resume, so the tab layout exists before a tab is picked; the
     * tests show tab 0 lists cards and tab 1 lists banks.
     */
    private fun openTab(position: Int): Activity {
        val activity = Robolectric.buildActivity(BanksCardsActivity::class.java).setup().get()
        activity.findViewById<TabLayout>(R.id.banks_cards_tab_layout).getTabAt(position)!!.select()
        return activity
    }

    /** Clicks the first row of the list shown and returns the screen it starts. */
    private fun clickFirstRow(activity: Activity, list: Int) = run {
        // The rows arrive after an asynchronous load; a list that is not found yet counts as zero
        // rows, so the wait goes on instead of failing.
        idleUntil { (activity.findViewById<RecyclerView>(list)?.childCount ?: 0) > 0 }
        activity.findViewById<RecyclerView>(list).getChildAt(0).performClick()
        // Robolectric records the started Intent instead of launching it, so the caller can check
        // its target and build the details screen from it.
        shadowOf(activity).nextStartedActivity
    }

    /**
     * Returns the server's "data" array for the current user, so the asserts check what the server
     * holds, not what the UI shows.
     */
    private fun list(path: String) =
        JsonParser.parseString(rule.get(path, TokenManager.accessToken)).asJsonObject.getAsJsonArray("data")

    @Test
    fun banksAndCardsTabsListWhatTheServerHolds() {
        signedInWithBankAndCard()
        val activity = openTab(0)
        val screen = activity.findViewById<View>(android.R.id.content)
        // Waits for the card's last four digits to show, because the card list loads
        // asynchronously.
        idleUntil { texts(screen).any { it.endsWith("4081") } }
        assertTrue(texts(screen).toString(), texts(screen).contains("Expires 12/2030"))

        // The banks list loads on its own after the tab switch, so it needs a second wait.
        activity.findViewById<TabLayout>(R.id.banks_cards_tab_layout).getTabAt(1)!!.select()
        idleUntil { texts(screen).contains("0123456789") }
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("Guaranty Trust Bank", "Ada Obi")))
    }

    @Test
    fun aSavedBankIsShownAndDeleted() {
        signedInWithBankAndCard()
        val started = clickFirstRow(openTab(1), R.id.banks_recycler)
        assertEquals(BankDetailsActivity::class.java.name, started.component!!.className)

        // Building from the started Intent passes on the row's extras, which tell the screen which
        // bank to show.
        val details = Robolectric.buildActivity(BankDetailsActivity::class.java, started).setup().get()
        val number = details.findViewById<TextView>(R.id.bank_account_number)
        // The account number showing marks the bank as loaded before delete is tapped.
        idleUntil { number.text.toString() == "0123456789" }
        // Delete asks first in an AlertDialog; the latest dialog's positive button confirms it.
        details.findViewById<View>(R.id.delete_bank).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The screen finishing is taken as the sign that the delete is done, so the server list
        // can be read after it.
        idleUntil { details.isFinishing }
        assertEquals(0, list("api/v2/user-banks").size())
    }

    @Test
    fun aCardIsShownAndDeleted() {
        signedInWithBankAndCard()
        val started = clickFirstRow(openTab(0), R.id.cards_recycler)
        assertEquals(CardDetailsActivity::class.java.name, started.component!!.className)

        val details = Robolectric.buildActivity(CardDetailsActivity::class.java, started).setup().get()
        val bank = details.findViewById<TextView>(R.id.card_bank)
        // The bank name showing marks the card as fetched; only then is the days-to-expiry text
        // read.
        idleUntil { bank.text.toString() == "Stand-in Bank" }
        assertEquals("1500 days", details.findViewById<TextView>(R.id.card_expires_in_days).text.toString())
        details.findViewById<View>(R.id.delete_card_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { details.isFinishing }
        assertEquals(0, list("api/v2/cards").size())
    }

    @Test
    fun anotherCardIsMadeTheDefault() {
        signedInWithBankAndCard()
        // A second paid charge adds a second card; its id comes from the response's data object.
        rule.server.markPaid("ref-card-2")
        val second = JsonParser.parseString(rule.post("api/v2/cards/", "amount=10000&reference=ref-card-2&use_as_signature=true",
            TokenManager.accessToken)).asJsonObject.getAsJsonObject("data").get("id").asString
        // The card is named by the "cardID" extra, so the details screen opens straight on the
        // second card, not through the list.
        val intent = Intent(RuntimeEnvironment.getApplication(), CardDetailsActivity::class.java).putExtra("cardID", second)
        val details = Robolectric.buildActivity(CardDetailsActivity::class.java, intent).setup().get()
        val switch = details.findViewById<CompoundButton>(R.id.default_switch)
        idleUntil { details.findViewById<TextView>(R.id.card_bank).text.toString() == "Stand-in Bank" }
        // The second card starts unchecked, so the click below turns its default on, not off.
        assertFalse(switch.isChecked)
        switch.performClick()
        // Polls the server until the second card reports is_default; first throws if no card has
        // that id.
        idleUntil { list("api/v2/cards").map { it.asJsonObject }.first { it.get("id").asString == second }.get("is_default").asBoolean }
        // Exactly one default is allowed afterwards, the second card, so the test also checks that
        // the earlier default was cleared.
        assertEquals(listOf(second), list("api/v2/cards").map { it.asJsonObject }.filter { it.get("is_default").asBoolean }.map { it.get("id").asString })
    }

    @Test
    fun aCardNumberThatFailsItsCheckDigitIsRefusedBeforeAnyCharge() {
        // Only signs in, with no card, so any card found on the server later could only come from
        // this form.
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val activity = openTab(0)
        idleUntil { activity.findViewById<View>(R.id.add_card_fab) != null }
        activity.findViewById<View>(R.id.add_card_fab).performClick()
        // The card form is a dialog; waiting for its card_input field makes sure the latest dialog
        // is the form.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.card_input) != null }
        val form = ShadowDialog.getLatestDialog()
        form.findViewById<EditText>(R.id.card_input).setText("4084084084084082")
        form.findViewById<EditText>(R.id.card_expiry_date).setText("12/30")
        form.findViewById<EditText>(R.id.card_cvv).setText("408")
        form.findViewById<View>(R.id.continue_button).performClick()
        // The error is set on the TextInputLayout around the number field, and it is compared as a
        // String.
        assertEquals(activity.getString(R.string.invalid_card_number), form.findViewById<TextInputLayout>(R.id.card_input_layout).error.toString())
        // An empty server list shows that the refused number never led to a card request.
        assertEquals(0, list("api/v2/cards").size())
    }
}
