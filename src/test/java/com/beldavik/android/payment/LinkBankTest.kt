/*
 * Drives direct-debit bank linking. openLinking signs in, adds two bank accounts through the API,
 * opens the payment listing in link mode, picks the second row of the chooser sheet, and builds
 * the linking activity from the intent the listing started. page() returns the navigation
 * destination currently shown in navHostContainer, so tests reread it as the flow moves on.
 * banks() reads the user's banks from the server, which lets the tests check whether a mandate
 * exists. One test expects a short phone number to be refused with no mandate made. The other
 * fills the form, checks the fee page and the stored mandate, confirms, and waits for the activity
 * to finish.
 */
package com.beldavik.android.payment

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.payment.banks.AddLinkedBankActivity
import com.google.gson.JsonParser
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

/** Linking a bank for direct debit: from the linkable-bank chooser to the mandate the server holds. */
@RunWith(RobolectricTestRunner::class)
class LinkBankTest {
    @get:Rule val rule = StandInServerRule()

    private fun layOut(view: View) {
        // EXACTLY specs give a fixed 1080×1920 size. RecyclerView rows and spinner contents need a
        // real size before views appear as children.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /**
     * Each element of the response's "data" array becomes a JsonObject so its fields can be read
     * by name.
     */
    private fun banks() = JsonParser.parseString(rule.get("api/v2/user-banks", TokenManager.accessToken)).asJsonObject
        .getAsJsonArray("data").map { it.asJsonObject }

    /** From the linkable-bank chooser to the linking screen's first page, for the second bank. */
    private fun openLinking(): AddLinkedBankActivity {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // Two accounts make the chooser show two rows. Clicking index 1 then links this second
        // one, whose account number is checked later.
        rule.post("api/v2/user-banks", "bank_code=044&account_number=0123456789&account_name=Ada+Obi", TokenManager.accessToken)
        rule.post("api/v2/user-banks", "bank_code=058&account_number=0987654321&account_name=Ada+Obi", TokenManager.accessToken)
        val intent = Intent(RuntimeEnvironment.getApplication(), PaymentListingActivity::class.java).putExtra("linkAccount", true)
        val listing = Robolectric.buildActivity(PaymentListingActivity::class.java, intent).setup().get()
        idleUntil { listing.supportFragmentManager.findFragmentByTag("ChooseLinkableBankFragment") != null }
        val sheet = listing.supportFragmentManager.findFragmentByTag("ChooseLinkableBankFragment")!!
        val rows = { sheet.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        // Layout runs inside the wait so every retry lays the list out again after its data
        // arrives.
        idleUntil { rows()?.let { layOut(it); it.childCount == 2 } == true }
        rows()!!.getChildAt(1).performClick()

        // The listing's next started intent is the one the row click produced. It builds the
        // linking screen.
        return Robolectric.buildActivity(AddLinkedBankActivity::class.java, shadowOf(listing).nextStartedActivity).setup().get()
    }

    private fun page(linking: AddLinkedBankActivity) =
        linking.supportFragmentManager.findFragmentById(R.id.navHostContainer)!!.childFragmentManager.primaryNavigationFragment as Fragment

    @Test
    fun aShortPhoneNumberIsRefused() {
        val form = page(openLinking()).requireView()
        // The wait holds until the state spinner has more than one entry, meaning its list has
        // loaded.
        idleUntil { (form.findViewById<Spinner>(R.id.state_spinner).adapter?.count ?: 0) > 1 }
        // Ten digits, one fewer than the passing test's eleven. The refusal shows on the screen
        // without a request.
        form.findViewById<EditText>(R.id.phone_number).setText("0801234567")
        form.findViewById<EditText>(R.id.residential_address).setText("12 Allen Avenue")
        form.findViewById<Button>(R.id.continue_button).performClick()
        assertEquals("Enter a valid phone number", form.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.phone_number_layout).error.toString())
        // No bank on the server carries a mandate after the refusal.
        assertTrue(banks().none { it.has("mandate") })
    }

    @Test
    fun aBankIsLinkedWithAMandate() {
        val linking = openLinking()
        // A lambda, so each call rereads the current destination after navigation.
        val page = { page(linking) }
        val form = page().requireView()
        val state = form.findViewById<Spinner>(R.id.state_spinner)
        idleUntil { (state.adapter?.count ?: 0) > 1 }
        form.findViewById<EditText>(R.id.phone_number).setText("08012345678")
        form.findViewById<EditText>(R.id.residential_address).setText("12 Allen Avenue")
        // Picking a state fills the city spinner, which is awaited next.
        state.setSelection(1)
        val city = form.findViewById<Spinner>(R.id.city_spinner)
        // The form is laid out again on each try while the city list fills.
        idleUntil { layOut(form); (city.adapter?.count ?: 0) > 1 }
        city.setSelection(1)
        layOut(form)
        form.findViewById<Button>(R.id.continue_button).performClick()

        // The fee text appears only on the next page, so it marks that continue succeeded.
        idleUntil { page().view?.findViewById<TextView>(R.id.fee_text)?.text?.toString() == "₦ 50" }
        assertEquals("Stand-in Mandates Bank", page().requireView().findViewById<TextView>(R.id.bank_name_text).text.toString())
        // Exactly one bank must hold a mandate, and it must be the second account chosen in the
        // chooser.
        val bank = banks().single { it.has("mandate") }
        assertEquals("0987654321", bank["account_number"].asString)
        val mandate = bank.getAsJsonObject("mandate")
        // The mandate is stored as "initiated" before the confirm button is tapped.
        assertEquals("initiated", mandate["status"].asString)
        assertEquals("12 Allen Avenue", mandate.getAsJsonObject("context")["address"].asString)
        assertEquals("Ikeja", mandate.getAsJsonObject("context")["city"].asString)
        page().requireView().findViewById<Button>(R.id.confirm_button).performClick()
        // The success dialog lives in the current page's child fragment manager under the
        // "InfoDialogFragment" tag.
        idleUntil { page().childFragmentManager.findFragmentByTag("InfoDialogFragment")?.view != null }
        page().childFragmentManager.findFragmentByTag("InfoDialogFragment")!!.requireView().findViewById<View>(R.id.primary_btn).performClick()
        // Tapping the dialog's primary button ends the flow, and the test waits for the linking
        // activity to finish.
        idleUntil { linking.isFinishing }
        assertTrue(linking.isFinishing)
    }
}
