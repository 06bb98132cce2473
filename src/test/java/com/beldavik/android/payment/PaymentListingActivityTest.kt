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
import org.robolectric.shadows.ShadowDialog
import testing.StandInServerRule
import testing.idleUntil

/**
 * The payment methods hub. Nothing in the built app opens the listing (its only opener, the
 * emergency fund's newer preference screen in `details/`, is out of the build), so the tests
 * launch it directly.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentListingActivityTest {
    @get:Rule val rule = StandInServerRule()

    private fun addBank(code: String, number: String) =
        rule.post("api/v2/user-banks", "bank_code=$code&account_number=$number&account_name=Ada+Obi", TokenManager.accessToken)

    private fun serverList(path: String) =
        JsonParser.parseString(rule.get(path, TokenManager.accessToken)).asJsonObject.getAsJsonArray("data").map { it.asJsonObject }

    /** Lays the screen out as a phone would, so list rows and pager pages exist to be tapped. */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun openListing(): PaymentListingActivity {
        val listing = Robolectric.buildActivity(PaymentListingActivity::class.java).setup().get()
        val name = listing.findViewById<View>(R.id.default_account).findViewById<TextView>(R.id.name)
        idleUntil { name.text.toString() == "Access Bank" }
        return listing
    }

    @Test
    fun anotherAccountIsMadeTheDefault() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        addBank("044", "0123456789")
        addBank("058", "0987654321")
        val listing = openListing()
        val rows = listing.findViewById<RecyclerView>(R.id.payment_recycler)
        idleUntil { layOut(rows); rows.childCount == 1 }
        rows.getChildAt(0).performClick()
        val intent = shadowOf(listing).nextStartedActivity
        assertEquals(PaymentDetailsActivity::class.java.name, intent.component!!.className)

        val details = Robolectric.buildActivity(PaymentDetailsActivity::class.java, intent).setup().get()
        idleUntil { details.findViewById<TextView>(R.id.account_name).text.toString() == "Guaranty Trust Bank" }
        idleUntil { layOut(details.window.decorView); details.findViewById<View>(R.id.btn_set_as_default)?.visibility == View.VISIBLE }
        details.findViewById<View>(R.id.btn_set_as_default).performClick()
        confirm()
        idleUntil { serverList("api/v2/payment/accounts").first { it["is_default"].asBoolean }["name"].asString == "Guaranty Trust Bank" }
    }

    @Test
    fun aBankIsDeletedFromItsAccount() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        addBank("044", "0123456789")
        val listing = openListing()
        listing.findViewById<View>(R.id.default_account).performClick()
        val details = Robolectric.buildActivity(PaymentDetailsActivity::class.java, shadowOf(listing).nextStartedActivity).setup().get()
        val pager = { details.findViewById<View>(R.id.bank_pager) as? androidx.viewpager2.widget.ViewPager2 }
        idleUntil { layOut(details.window.decorView); (pager()?.getChildAt(0) as? RecyclerView)?.childCount == 1 }
        (pager()!!.getChildAt(0) as RecyclerView).getChildAt(0).performClick()
        idleUntil { details.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it.tag == "BankDetailsBottomSheetFragment" } }
        val sheet = details.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.first { it.tag == "BankDetailsBottomSheetFragment" }
        sheet.requireView().findViewById<View>(R.id.button_two).performClick()
        confirm()
        idleUntil { serverList("api/v2/user-banks").isEmpty() }
        idleUntil { details.isFinishing }
    }

    @Test
    fun aLinkableBankIsChosenForDirectDebit() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        addBank("044", "0123456789")
        addBank("058", "0987654321")
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), PaymentListingActivity::class.java).putExtra("linkAccount", true)
        val listing = Robolectric.buildActivity(PaymentListingActivity::class.java, intent).setup().get()
        idleUntil { listing.supportFragmentManager.findFragmentByTag("ChooseLinkableBankFragment") != null }
        val sheet = listing.supportFragmentManager.findFragmentByTag("ChooseLinkableBankFragment")!!
        val rows = { sheet.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        idleUntil { rows()?.let { layOut(it); it.childCount == 2 } == true }
        rows()!!.getChildAt(1).performClick()
        val next = shadowOf(listing).nextStartedActivity
        assertEquals(com.beldavik.android.payment.banks.AddLinkedBankActivity::class.java.name, next.component!!.className)
        assertEquals("058", next.getStringExtra("bankCode"))
    }
}
