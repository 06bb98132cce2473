/*
 * Tests converting dollar stash money into the naira stash on HomeActivity. conversionSheet funds
 * the dollar stash with $100 (10,000 cents) and opens the Stash tab. It then sends the body's nav
 * controller to the conversion graph, waits for the balance and the rate, and closes the
 * exchange-rate dialog the sheet shows first. One test converts $10 and checks the preview, the
 * confirmation and both balances; the other asks for more than the balance and checks that nothing
 * moves.
 */
package com.beldavik.android.stash

import android.app.AlertDialog
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.stash.transfer.TransferToNairaStashFragment
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.other.addmoney.AddMoneySuccessFragment
import com.beldavik.android.user.other.addmoney.ExchangeRateDialogFragment
import com.beldavik.android.user.settings.snackbarIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.StandInServerRule
import testing.idleUntil
import testing.texts

/** Dollar stash money converted into the naira stash at the exchange rate. */
@RunWith(RobolectricTestRunner::class)
class NairaStashConversionTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * GET when there is no form, POST with it; both carry the current access token.
     */
    private fun call(path: String, form: String? = null) =
        if (form == null) rule.get("api/v2/$path", TokenManager.accessToken) else rule.post("api/v2/$path", form, TokenManager.accessToken)

    /**
     * Returns the wallet for the given currency; first throws when it is missing.
     */
    private fun stash(currency: String): JSONObject {
        val wallets = JSONObject(call("stash")).getJSONArray("data")
        return (0 until wallets.length()).map { wallets.getJSONObject(it) }.first { it.getString("currency") == currency }
    }

    /**
     * Depth-first walk of all nested fragments, parents before children.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /**
     * The first fragment of type T anywhere under the activity that has a view.
     */
    private inline fun <reified T : Fragment> HomeActivity.shown(): T? =
        all(supportFragmentManager).filterIsInstance<T>().firstOrNull { it.view != null }

    /**
     * The Stash tab (it shows the naira stash only), then the conversion sheet (no screen in the tree opens its graph),
     * once it shows the $100 in the dollar stash.
     */
    private fun conversionSheet(): Pair<HomeActivity, TransferToNairaStashFragment> {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        rule.server.markPaid("ref-usd-1")
        // 10,000 is in cents, the $100 the sheet later shows.
        call("plans/${stash("USD").getString("id")}/topup", "amount=10000&payment_reference=ref-usd-1")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Selecting this bottom navigation item switches the body to the Stash tab.
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_account
        idleUntil("the Stash tab") { home.shown<StashFragment>() != null }
        (home.supportFragmentManager.findFragmentById(R.id.fragment_body_frame) as NavHostFragment)
            .navController.navigate(R.id.nav_graph_transfer_to_naira_stash)
        // Waits for the balance ending in 100.00, then for the 1,520 rate, before the rates dialog
        // is handled.
        idleUntil("the dollar stash's balance on the sheet") { home.shown<TransferToNairaStashFragment>()?.view?.let { texts(it).any { t -> t.endsWith("100.00") } } == true }
        idleUntil { home.shown<TransferToNairaStashFragment>()?.view?.let { texts(it).any { t -> t.contains("1,520") } } == true }
        // The sheet first shows the buy and sell rates; "Got it" closes them.
        idleUntil { home.shown<ExchangeRateDialogFragment>() != null }
        val rates = home.shown<ExchangeRateDialogFragment>()!!.requireView()
        // The screen's texts serve as the failure message, so a mismatch shows what was on screen.
        assertTrue(texts(rates).toString(), texts(rates).containsAll(listOf("₦ 1,480", "₦ 1,520")))
        rates.findViewById<android.view.View>(R.id.got_it_button).performClick()
        idleUntil { home.shown<ExchangeRateDialogFragment>() == null }
        // The sheet is returned only after the rate dialog is gone, so callers work with the sheet
        // itself.
        return home to home.shown<TransferToNairaStashFragment>()!!
    }

    @Test
    fun dollarsMoveToNairaStashAtTheRate() {
        val (home, sheet) = conversionSheet()
        // The rate line uses the sell price.
        assertTrue(texts(sheet.view).toString(), texts(sheet.view).any { it.contains("$ 1 = ₦ 1,520") })
        sheet.requireView().findViewById<EditText>(R.id.amount_input).setText("10")
        // The preview works out 10 × 1,520 = ₦15,200 as soon as the text is set.
        assertEquals("₦ 15,200", sheet.requireView().findViewById<android.widget.TextView>(R.id.naira_value).text.toString())
        sheet.requireView().findViewById<android.view.View>(R.id.continue_btn).performClick()
        val confirm = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The confirmation names the naira sum the sheet previews.
        assertEquals("You are about to send ₦15,200 to Naira Stash.", confirm.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // Confirming sends the conversion.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { home.shown<AddMoneySuccessFragment>() != null }
        assertTrue(texts(home.shown<AddMoneySuccessFragment>()!!.view).contains("Your transfer to naira Stash was successful"))
        // $10 left the dollar stash; ₦15,200 (the sell price, ₦1,520 a dollar) reached the naira stash.
        assertEquals(9000.0, stash("USD").getDouble("available_balance"), 0.0)
        // In minor units, 10,000 − 1,000 cents leaves 9,000, and ₦15,200 is 1,520,000 kobo.
        assertEquals(1520000.0, stash("NGN").getDouble("available_balance"), 0.0)
    }

    @Test
    fun moreThanTheDollarBalanceIsRefused() {
        val (_, sheet) = conversionSheet()
        // $150 is more than the $100 balance.
        sheet.requireView().findViewById<EditText>(R.id.amount_input).setText("150")
        sheet.requireView().findViewById<android.view.View>(R.id.continue_btn).performClick()
        // The refusal comes as a snackbar on the sheet.
        assertTrue(snackbarIn(sheet.requireView()).startsWith("That's more than your balance"))
        // Still 10,000 cents: nothing left the dollar stash.
        assertEquals(10000.0, stash("USD").getDouble("available_balance"), 0.0)
    }
}
