/*
 * Drives the payment methods hub against the server that StandInServerRule provides. Each test
 * signs up, adds banks through the server's API with addBank, and opens PaymentListingActivity. It
 * then checks both what the screens show and what serverList reads back. Robolectric only records
 * the activities the hub starts, so a test takes the recorded intent and builds the next screen
 * itself. openListing returns the controller, so a test can pause and resume the hub around a
 * child screen.
 */
package com.beldavik.android.payment

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import testing.StandInServerRule
import testing.idleUntil
import testing.tap

/**
 * The payment methods hub. Nothing in the built app opens the listing (its only opener, the
 * emergency fund's newer preference screen in `details/`, is out of the build), so the tests
 * launch it directly.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentListingActivityTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * Posts a form-encoded body, so the plus in the account name stands for a space. It uses the
     * token that signUpAndLogIn leaves in TokenManager, so it must run after sign-in.
     */
    private fun addBank(code: String, number: String) =
        rule.post("api/v2/user-banks", "bank_code=$code&account_number=$number&account_name=Ada+Obi", TokenManager.accessToken)

    /**
     * Reads the top-level "data" array as a list of objects; parsing throws if the body is not an
     * object, and mapping fails if the array is absent.
     */
    private fun serverList(path: String) =
        JsonParser.parseString(rule.get(path, TokenManager.accessToken)).asJsonObject.getAsJsonArray("data").map { it.asJsonObject }

    /** Lays the screen out as a phone would, so list rows and pager pages exist to be tapped. */
    private fun layOut(view: View) {
        // EXACTLY specs force a fixed phone-sized area. A RecyclerView creates its child rows only
        // during layout, so without this pass childCount stays 0 and there is nothing to tap.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /**
     * Presses the positive button of the newest dialog. It must follow the tap that opened that
     * dialog, and the dialog must be an androidx AlertDialog or the cast throws.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun openListing(): ActivityController<PaymentListingActivity> {
        val listing = Robolectric.buildActivity(PaymentListingActivity::class.java).setup()
        // The wait expects "Access Bank" as the listed default; the callers add that bank first,
        // with code 044.
        idleUntil("the default account listed") { defaultName(listing.get()) == "Access Bank" }
        return listing
    }

    /**
     * Searching from the default-account card limits the lookup to that card's own name view.
     */
    private fun defaultName(listing: PaymentListingActivity) =
        listing.findViewById<View>(R.id.default_account).findViewById<TextView>(R.id.name).text.toString()

    @Test
    fun anotherAccountIsMadeTheDefault() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        addBank("044", "0123456789")
        addBank("058", "0987654321")
        val listing = openListing().get()
        val rows = listing.findViewById<RecyclerView>(R.id.payment_recycler)
        // Only one row appears though two accounts exist, since the default one has its own card.
        // Laying out inside the condition re-measures the list on each check, so rows appear once
        // data arrives.
        idleUntil { layOut(rows); rows.childCount == 1 }
        tap(rows.getChildAt(0))
        // The start is only recorded, so the details screen is built from this intent below.
        val intent = shadowOf(listing).nextStartedActivity
        assertEquals(PaymentDetailsActivity::class.java.name, intent.component!!.className)

        val details = Robolectric.buildActivity(PaymentDetailsActivity::class.java, intent).setup().get()
        idleUntil { details.findViewById<TextView>(R.id.account_name).text.toString() == "Guaranty Trust Bank" }
        // The button is looked up after laying out the whole window and may be null or hidden
        // until the account loads, hence the safe call.
        idleUntil { layOut(details.window.decorView); details.findViewById<View>(R.id.btn_set_as_default)?.visibility == View.VISIBLE }
        tap(details.findViewById(R.id.btn_set_as_default))
        confirm()
        // The change is checked on the server: the first account flagged is_default must now be
        // the second bank. first throws if none is flagged.
        idleUntil { serverList("api/v2/payment/accounts").first { it["is_default"].asBoolean }["name"].asString == "Guaranty Trust Bank" }
    }

    @Test
    fun aBankIsDeletedFromItsAccount() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        addBank("044", "0123456789")
        addBank("058", "0987654321")
        val listing = openListing()
        tap(listing.get().findViewById(R.id.default_account))
        // Pausing the hub while details is on top lets the resume below be checked for the
        // refreshed default.
        listing.pause()
        val details = Robolectric.buildActivity(PaymentDetailsActivity::class.java, shadowOf(listing.get()).nextStartedActivity).setup().get()
        val pager = { details.findViewById<View>(R.id.bank_pager) as? androidx.viewpager2.widget.ViewPager2 }
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child; one child there
        // means one bank page is laid out.
        idleUntil("the account's bank") { layOut(details.window.decorView); (pager()?.getChildAt(0) as? RecyclerView)?.childCount == 1 }
        tap((pager()!!.getChildAt(0) as RecyclerView).getChildAt(0))
        // The sheet is searched one level down, in each top-level fragment's child manager. It is
        // re-read on every call because it exists only after the tap.
        val sheet = { details.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { it.tag == "BankDetailsBottomSheetFragment" } }
        idleUntil("the bank sheet") { sheet()?.view != null }
        val delete = sheet()!!.requireView().findViewById<TextView>(R.id.button_two)
        assertEquals("Delete", delete.text.toString())
        tap(delete)
        confirm()
        // Two banks were added, so one left on the server shows the delete went through. The
        // details screen is then expected to finish, since its account has no bank left.
        idleUntil("the bank deleted on the server") { serverList("api/v2/user-banks").size == 1 }
        idleUntil("the emptied account's page closed") { details.isFinishing }
        listing.resume()
        idleUntil("the other account listed as the default") { defaultName(listing.get()) == "Guaranty Trust Bank" }
    }

    @Test
    fun aCardIsAddedFromThePlusSheet() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        addBank("044", "0123456789")
        val listing = openListing().get()
        tap(listing.findViewById(R.id.add_bank_fab))
        val sheet = { listing.supportFragmentManager.findFragmentByTag("AddPaymentTypeFragment")?.view }
        idleUntil("the add-payment sheet") { sheet() != null }
        assertEquals(listOf("Add account", "Add Naira Debit Card"), listOf(R.id.bank_account_text_view, R.id.naira_card).map { sheet()!!.findViewById<TextView>(it).text.toString() })
        tap(sheet()!!.findViewById(R.id.naira_card))
        val card = { listing.supportFragmentManager.findFragmentByTag("AddCardDialogFragment")?.view }
        idleUntil("the card form") { card() != null }
        assertEquals("Add Naira Debit Card", card()!!.findViewById<TextView>(R.id.header).text.toString())
    }

    @Test
    fun aLinkableBankIsChosenForDirectDebit() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        addBank("044", "0123456789")
        addBank("058", "0987654321")
        // With linkAccount set, the hub is expected to show the linkable-bank chooser on start,
        // with no tap.
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), PaymentListingActivity::class.java).putExtra("linkAccount", true)
        val listing = Robolectric.buildActivity(PaymentListingActivity::class.java, intent).setup().get()
        idleUntil { listing.supportFragmentManager.findFragmentByTag("ChooseLinkableBankFragment") != null }
        val sheet = listing.supportFragmentManager.findFragmentByTag("ChooseLinkableBankFragment")!!
        val rows = { sheet.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        // rows() is null until the sheet has a view, so the let gives null and the comparison with
        // true keeps the wait going.
        idleUntil { rows()?.let { layOut(it); it.childCount == 2 } == true }
        // Row 1 is the second bank added, so the started screen must carry its code, 058, as
        // bankCode.
        tap(rows()!!.getChildAt(1))
        val next = shadowOf(listing).nextStartedActivity
        assertEquals(com.beldavik.android.payment.banks.AddLinkedBankActivity::class.java.name, next.component!!.className)
        assertEquals("058", next.getStringExtra("bankCode"))
    }
}
