package com.beldavik.android.user.transactions.cards

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.data.models.UserBank
import com.beldavik.android.user.transactions.AddBankCardSuccessActivity
import com.beldavik.android.user.transactions.BanksCardsActivity
import com.beldavik.android.user.transactions.banks.AddBankActivity
import com.flutterwave.raveandroid.rave_presentation.card.CardPaymentManager
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.HomeEndpoints
import testing.StandInServerRule
import testing.idleUntil
import testing.opened
import testing.tap
import testing.texts

/**
 * The full-screen card form and the withdrawal bank picker (nothing in the tree opens either, so each is opened
 * directly).
 */
@RunWith(RobolectricTestRunner::class)
class CardsAndWithdrawalBanksTest {
    @get:Rule val rule = StandInServerRule()

    @After fun reset() {
        CardPaymentManager.approveCharges = false
    }

    private fun title(dialog: AlertDialog) = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()

    private fun shownAlert(title: String) =
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().firstOrNull { it.isShowing && title(it) == title }

    private fun cardsOnServer() =
        JsonParser.parseString(rule.get("api/v2/cards", TokenManager.accessToken)).asJsonObject.getAsJsonArray("data").size()

    /** Types a card and taps "Save Card", then OK on the charge notice. */
    private fun saveCard(form: AddCardActivity) {
        form.findViewById<EditText>(R.id.card_number).setText("4084084084084081")
        tap(form.findViewById(R.id.submit_new_debit_card))
        tap(shownAlert(form.getString(R.string.card_charge_header))!!.getButton(DialogInterface.BUTTON_POSITIVE))
    }

    /**
     * Card details → "Save Card" → the charge notice → the verification charge. A mistyped card number is refused
     * on the form, before any charge; a charge the processor declines adds no card; an approved one adds the
     * card on the server and leads to the success screen.
     */
    @Test
    fun aCardIsAddedOnceItsChargeIsApproved() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        HomeEndpoints.approveFlutterwaveCharges(rule.server)
        val form = Robolectric.buildActivity(AddCardActivity::class.java).setup().get()
        form.findViewById<EditText>(R.id.card_number).setText("40840840abc")
        form.findViewById<EditText>(R.id.card_expiry).setText("12/30")
        form.findViewById<EditText>(R.id.card_cvv).setText("408")
        tap(form.findViewById(R.id.submit_new_debit_card))
        assertEquals(form.getString(R.string.invalid_card_number), form.findViewById<EditText>(R.id.card_number).error)
        assertNull(shownAlert(form.getString(R.string.card_charge_header)))

        saveCard(form)
        idleUntil("the declined charge") { shownAlert("Error") != null }
        shownAlert("Error")!!.dismiss()
        assertEquals(0, cardsOnServer())

        CardPaymentManager.approveCharges = true
        saveCard(form)
        idleUntil("the success note") { shownAlert(form.getString(R.string.success_message)) != null }
        tap(shownAlert(form.getString(R.string.success_message))!!.getButton(DialogInterface.BUTTON_POSITIVE))
        idleUntil("the screen to close") { form.isFinishing }
        val success = opened<AddBankCardSuccessActivity>(shadowOf(form).nextStartedActivity)
        assertEquals(listOf("All done!", "You have added a new card."), texts(success.binding.root))
        assertEquals(1, cardsOnServer())
    }

    /**
     * The withdrawal bank picker (shown here over the banks and cards screen): with no saved bank it says so and
     * its button opens the add-bank screen; back from there it lists the bank the user added, and a tap hands
     * that bank to the withdrawal screen.
     */
    @Test
    fun aBankAddedFromThePickerIsPickedForAWithdrawal() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val host = Robolectric.buildActivity(BanksCardsActivity::class.java).setup()
        val picked = mutableListOf<UserBank>()
        val sheet = WithdrawalBanksBottomSheetFragment()
        sheet.setListener(object : WithdrawalBanksBottomSheetFragment.BankPickListener {
            override fun onBankPicked(bank: UserBank) {
                picked.add(bank)
            }
        })
        sheet.show(host.get().supportFragmentManager, "WithdrawalBanksBottomSheetFragment")
        idleUntil("the no-bank note") { sheet.view?.findViewById<View>(R.id.no_data_textview)?.visibility == View.VISIBLE }
        tap(sheet.requireView().findViewById(R.id.add_bank_button))
        assertEquals(AddBankActivity::class.java.name, shadowOf(host.get()).nextStartedActivity.component!!.className)

        rule.post("api/v2/user-banks", "bank_code=058&account_number=0123456789&account_name=Ada+Obi", TokenManager.accessToken)
        host.pause().resume()
        val rows = { sheet.view?.findViewById<RecyclerView>(R.id.banks_bottom_recycler) }
        idleUntil("the added bank") {
            rows()?.let {
                it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
                it.layout(0, 0, 1080, 1920)
                it.childCount == 1
            } == true
        }
        tap(rows()!!.getChildAt(0))
        assertEquals("0123456789", picked.single().accountNumber)
    }
}
