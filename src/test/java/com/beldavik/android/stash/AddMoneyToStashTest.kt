/*
 * Opens AddMoneyToStashActivity directly and waits for the stash account to load. It then opens
 * the bank transfer option and checks that it shows the NGN stash's first virtual account and
 * copies its number to the clipboard. The expected values are read over the API before the screen
 * starts, so the test compares the screen against what the server holds.
 */
package com.beldavik.android.stash

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.stash.addmoney.AddMoneyToStashActivity
import com.beldavik.android.stash.addmoney.BankTransferOptionFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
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

/** Adding money to the stash by bank transfer to its personal account (nothing in the tree opens this screen). */
@RunWith(RobolectricTestRunner::class)
class AddMoneyToStashTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * Flattens the fragment tree depth-first, each fragment before its children, so a fragment in
     * a nested manager is still found.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    fun bankTransferShowsTheStashAccountToPayInto() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val wallets = JSONObject(rule.get("api/v2/stash", TokenManager.accessToken)).getJSONArray("data")
        // The first virtual number of the NGN wallet is the account the screen is expected to
        // show.
        val account = (0 until wallets.length()).map { wallets.getJSONObject(it) }.first { it.getString("currency") == "NGN" }
            .getJSONArray("virtual_numbers").getJSONObject(0)

        val activity = Robolectric.buildActivity(AddMoneyToStashActivity::class.java).setup().get()
        // USSD shows once the account has come; bank transfer then opens the account details.
        idleUntil { activity.findViewById<View>(R.id.ussd_card)?.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.bank_transfer_card).performClick()
        // Looked up afresh on each call, since the fragment and its view exist only once the
        // option has opened.
        fun details() = all(activity.supportFragmentManager).filterIsInstance<BankTransferOptionFragment>().firstOrNull()?.view
        // The account number appears followed by " /" in one of the texts.
        idleUntil { details()?.let { texts(it).contains("${account.getString("account_number")} /") } == true }
        assertTrue(texts(details()).contains(account.getString("account_name")))

        // Copying shows a toast and puts the number on the clipboard as the first clip item.
        details()!!.findViewById<View>(R.id.copy_button).performClick()
        assertEquals("Account number copied!", ShadowToast.getTextOfLatestToast())
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(account.getString("account_number"), clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
