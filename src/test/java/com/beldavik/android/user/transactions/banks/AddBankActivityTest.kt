/*
 * Drives the add-bank screen against the rule's server. The account number is typed first, then
 * the bank chooser is tapped. The bank list comes up as a DialogFragment tagged
 * "BankListFragment"; picking a bank brings up the account name lookup, then a form of two
 * answers, then the success screen. The first test checks the saved account on the server at the
 * end. The second checks that a five-digit number is refused before the chooser opens.
 */
package com.beldavik.android.user.transactions.banks

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.user.transactions.AddBankCardSuccessActivity
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule
import testing.idleUntil
import testing.opened
import testing.texts

@RunWith(RobolectricTestRunner::class)
class AddBankActivityTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * The number is set before the chooser tap, so the tap is where a short number gets refused.
     */
    private fun open(accountNumber: String): AddBankActivity {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val activity = Robolectric.buildActivity(AddBankActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.account_number_input).setText(accountNumber)
        activity.findViewById<View>(R.id.choose_bank_input).performClick()
        return activity
    }

    @Test
    fun aBankAccountIsAddedOnceItsNameIsLookedUp() {
        val activity = open("0123456789")
        idleUntil { activity.supportFragmentManager.findFragmentByTag("BankListFragment") != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("BankListFragment") as DialogFragment
        // The sheet's view, the list and its adapter may all be missing at first; each counts as
        // zero banks until more than one is loaded.
        idleUntil { (sheet.view?.findViewById<RecyclerView>(R.id.all_banks_recycler_view)?.adapter?.itemCount ?: 0) > 1 }
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.all_banks_recycler_view)
        // Lays the list out as a phone screen would, so its rows exist to be tapped.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        // The layout places the rows in the box just measured, so getChildAt can reach them.
        rows.layout(0, 0, 1080, 1920)
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.bank_item_name).text == "Guaranty Trust Bank" }.performClick()

        val name = activity.findViewById<TextView>(R.id.account_name)
        // The account name fills in only after a bank is picked, so it needs a wait.
        idleUntil { name.text.toString() == "Ada Obi" }
        assertEquals("Ada Obi", name.text.toString())
        activity.findViewById<View>(R.id.continue_btn).performClick()
        // The answers form is found by what it holds, any fragment whose view has done_button, not
        // by a tag.
        idleUntil { activity.supportFragmentManager.fragments.any { it.view?.findViewById<View>(R.id.done_button) != null } }
        val answers = activity.supportFragmentManager.fragments.first { it.view?.findViewById<View>(R.id.done_button) != null }.requireView()
        answers.findViewById<EditText>(R.id.answer_1).setText("Lagos")
        answers.findViewById<EditText>(R.id.answer_2).setText("Blue")
        answers.findViewById<View>(R.id.done_button).performClick()

        // The screen finishing marks the save as done; the Intent it started is then handed to
        // opened, with the animation view id, to build the success screen.
        idleUntil { activity.isFinishing }
        val success = opened<AddBankCardSuccessActivity>(shadowOf(activity).nextStartedActivity, R.id.lottieAnimationView)
        assertEquals(listOf("All done!", "You have added a new bank account."), texts(success.binding.root))
        val banks = JsonParser.parseString(rule.get("api/v2/user-banks", TokenManager.accessToken)).asJsonObject.getAsJsonArray("data")
        // Index 0 is checked because no bank was saved before this one.
        assertEquals("0123456789", banks[0].asJsonObject.get("account_number").asString)
    }

    @Test
    fun aShortAccountNumberIsRefusedBeforeTheBankList() {
        val activity = open("01234")
        // No sheet was added, so the short number was caught before any bank list came up.
        assertNull(activity.supportFragmentManager.findFragmentByTag("BankListFragment"))
        assertEquals(activity.getString(R.string.account_number_error),
            activity.findViewById<TextInputLayout>(R.id.account_number_input_layout).error)
    }
}
