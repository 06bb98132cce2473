/*
 * Buys a Bloom note through the server rule and reaches its plan screen the way a user does: Home,
 * then the Invest tab, then the "High Yield Investment" row. The open helper marks a card payment
 * as paid and creates the note from it. If asked, it ends the holding period on the server. It
 * returns the plan screen once the balance is shown. The tests then read the details, withdraw
 * after the hold, meet the hold dialog during the hold, and open the report. Amounts are sent and
 * stored in hundredths of a naira: 5000000 is ₦50,000.
 */
package com.beldavik.android.bloomnote

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.bloomnote.details.BloomNotePlanDetailsActivity
import com.beldavik.android.bloomnote.details.BloomNotePlanWithdrawalFragment
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.user.HomeActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.BloomEndpoints
import testing.StandInServerRule
import testing.idleUntil
import testing.startedActivities
import testing.tap
import testing.texts

@RunWith(RobolectricTestRunner::class)
class BloomNotePlanDetailsTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * Signs up, buys a ₦50,000 note with a card payment (its hold over if asked) and opens its plan screen from Home's
     * Invest tab, whose High Yield Investment row opens the user's note.
     */
    private fun open(holdOver: Boolean = false): BloomNotePlanDetailsActivity {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // The payment reference must be marked paid before the note is created with it.
        rule.server.markPaid("ref-1")
        val created = rule.post("api/v2/plans/bloom-notes", "amount=5000000&frequency=one-time&payment_reference=ref-1", TokenManager.accessToken)
        val id = JsonParser.parseString(created).asJsonObject.getAsJsonObject("data").get("id").asString
        // Only the withdrawal test ends the hold; the others keep the 90-day stay in place.
        if (holdOver) BloomEndpoints.endHoldingPeriod(rule.server, "ada@example.com")

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Selecting the Invest tab loads its rows asynchronously, so the row is looked for inside
        // the wait below.
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_invest
        var intent: Intent? = null
        idleUntil("the note opened from the Invest tab") {
            val rows = home.findViewById<RecyclerView>(R.id.card_rv)
            // The row is clicked again on each pass until an intent appears, because the list may
            // still be empty or unbound on earlier passes.
            rows?.let { r -> (0 until r.childCount).map { r.getChildAt(it) }.firstOrNull { "High Yield Investment" in texts(it) } }?.performClick()
            // lastOrNull takes the newest matching intent in case repeated clicks started more
            // than one.
            intent = startedActivities().lastOrNull { it.component?.className == BloomNotePlanDetailsActivity::class.java.name }
            intent != null
        }
        // The row opens the note created above, passed under "planID".
        assertEquals(id, intent!!.getStringExtra("planID"))
        val activity = Robolectric.buildActivity(BloomNotePlanDetailsActivity::class.java, intent).setup().get()
        // The plan screen is returned only after its balance text has loaded.
        idleUntil { activity.findViewById<TextView>(R.id.plan_balance)?.text?.isNotEmpty() == true }
        return activity
    }

    /** A ₦50,000 note bought with a card payment shows its name, balance, rate and holding period. */
    @Test
    fun viewABloomNote() {
        val activity = open()

        assertEquals("High Yield Investment", activity.findViewById<TextView>(R.id.fund_title).text.toString())
        // 5000000 hundredths are shown as "50,000", with no decimals.
        assertEquals("50,000", activity.findViewById<TextView>(R.id.plan_balance).text.toString())
        assertEquals("12.00 %", activity.findViewById<TextView>(R.id.returns).text.toString())
        assertEquals("There’s a 90-day stay on your first investment", activity.findViewById<TextView>(R.id.holding_period_sub_text).text.toString())
    }

    /** Once the hold is over, withdraw ₦20,000 from the note into the stash. */
    @Test
    fun withdrawFromABloomNoteAfterItsHold() {
        val activity = open(holdOver = true)
        shadowOf(activity).clickMenuItem(R.id.withdraw)
        val host = activity.supportFragmentManager.findFragmentById(R.id.plan_details_container) as NavHostFragment
        // Waits until the withdrawal fragment is on top of the nav host and its view exists.
        idleUntil { (host.childFragmentManager.fragments.lastOrNull() as? BloomNotePlanWithdrawalFragment)?.view != null }
        val sheet = host.childFragmentManager.fragments.last().requireView()
        // "20000" is typed in naira; the server records it as 2000000.00 hundredths.
        sheet.findViewById<EditText>(R.id.amount_input).setText("20000")
        tap(sheet.findViewById(R.id.continue_btn))
        // The continue button raises a confirmation dialog, and the withdrawal proceeds only after
        // its positive button is pressed.
        idleUntil { ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // 5000000 − 2000000 leaves 3000000.00 in the note; the wait lasts until the server shows
        // that balance.
        idleUntil { BloomEndpoints.notesOf(rule.server, "ada@example.com").single()["available_balance"] == "3000000.00" }
        // The first stash in the list receives the 2000000.00 taken out of the note.
        val stash = JsonParser.parseString(rule.get("api/v2/stash", TokenManager.accessToken)).asJsonObject.getAsJsonArray("data")[0].asJsonObject
        assertEquals("2000000.00", stash.get("available_balance").asString)
    }

    /** During the holding period the withdraw item explains the hold and opens no withdrawal. */
    @Test
    fun noWithdrawalDuringTheHold() {
        val activity = open()
        shadowOf(activity).clickMenuItem(R.id.withdraw)
        idleUntil { ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        val hold = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // While the hold is in place, the withdraw item shows this dialog.
        assertEquals("90-day hold in place", hold.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        val host = activity.supportFragmentManager.findFragmentById(R.id.plan_details_container) as NavHostFragment
        // No withdrawal fragment was added to the nav host.
        assertEquals(false, host.childFragmentManager.fragments.any { it is BloomNotePlanWithdrawalFragment })
    }

    /** The note's report from its plan screen: the ₦50,000 put in and nothing taken out, as the server works them out. */
    @Test
    fun seeABloomNotesReport() {
        val activity = open()
        tap(activity.findViewById(R.id.plan_report_btn))
        val host = activity.supportFragmentManager.findFragmentById(R.id.plan_details_container) as NavHostFragment
        // The report's deposits read "₦ 50,000.00" once the server's figures arrive.
        idleUntil { host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<TextView>(R.id.deposits_balance)?.text?.toString() == "₦ 50,000.00" }
        // With nothing taken out, the withdrawals read "₦ 0.00".
        assertEquals("₦ 0.00", host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<TextView>(R.id.withdrawals_balance).text.toString())
    }
}
