package com.beldavik.android.bloomnote

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.bloomnote.creation.CreateBloomNoteActivity
import com.beldavik.android.bloomnote.creation.CreateBloomNoteAmountFragment
import com.beldavik.android.bloomnote.details.BloomNotePlanDetailsActivity
import com.beldavik.android.data.models.SessionManager
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.user.HomeActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BloomEndpoints
import stubs.server.ShellEndpoints
import testing.StandInServerRule
import testing.idleUntil
import testing.startedActivities
import testing.tap
import testing.texts

@RunWith(RobolectricTestRunner::class)
class CreateBloomNoteTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * Returns the fragment the flow's nav host currently shows; the cast throws if the container
     * holds anything else.
     */
    private fun CreateBloomNoteActivity.page(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.create_bloom_note_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * Fetches the user's stashes and takes the first, the one this test tops up and pays from.
     */
    private fun stash() =
        JsonParser.parseString(rule.get("api/v2/stash", TokenManager.accessToken)).asJsonObject.getAsJsonArray("data")[0].asJsonObject

    /**
     * Signs up as a Bloom member with ₦100,000 in the naira stash, opens the creation flow from Home's High Yield
     * Investment card (the Invest tab offers none) and goes past the intro.
     */
    private fun start(): CreateBloomNoteAmountFragment {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        rule.server.markPaid("ref-1")
        // 10000000 is ₦100,000 in hundredths of a naira, paid with the reference marked paid just
        // above.
        rule.post("api/v2/plans/${stash().get("id").asString}/topup", "amount=10000000&payment_reference=ref-1", TokenManager.accessToken)
        // Makes the account a Bloom member before Home is built.
        ShellEndpoints.upgradeToBloom(rule.server, "ada@example.com", "Tola", "+2348030000001")
        // The premium tier's introduction, already seen on this phone.
        SessionManager(RuntimeEnvironment.getApplication()).saveString("hasSeenBloomOnboarding", "1")
        // Home's card list loads asynchronously, so the card is searched for on every poll.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        var card: View? = null
        idleUntil("the High Yield Investment card") {
            // Laid out in full: Home is taller than the test's screen.
            val cards = home.findViewById<RecyclerView>(R.id.rv_home_cards)?.apply { measure(0, 0); layout(0, 0, 1080, measuredHeight) }
            // The card's title spans two lines, so the match includes the line break.
            card = cards?.let { r -> (0 until r.childCount).map { r.getChildAt(it) }.firstOrNull { "High Yield\nInvestment" in texts(it) } }
            card != null
        }
        tap(card!!)
        // The intent Home started is built into the activity, and it carries the entry point Home
        // gave it.
        val intent = startedActivities().last { it.component?.className == CreateBloomNoteActivity::class.java.name }
        assertEquals("bloom_home_screen", intent.getStringExtra("entryPoint"))
        val activity = Robolectric.buildActivity(CreateBloomNoteActivity::class.java, intent).setup().get()
        // The first page is the intro; continuing moves the nav host to the amount page.
        activity.findViewById<View>(R.id.continue_btn).performClick()
        idleUntil { activity.page() is CreateBloomNoteAmountFragment }
        return activity.page() as CreateBloomNoteAmountFragment
    }

    /** Invest ₦50,000 at the rate shown for that amount and pay from the stash. */
    @Test
    fun buyAHighYieldNotePaidFromTheStash() {
        val amount = start()
        val view = amount.requireView()
        // Typing ₦50,000 leads to that amount's rate, shown in returns.
        view.findViewById<EditText>(R.id.amount_input).setText("50,000")
        idleUntil { view.findViewById<TextView>(R.id.returns).text.isNotEmpty() }
        assertEquals("12.00% p.a.", view.findViewById<TextView>(R.id.returns).text.toString())
        tap(view.findViewById(R.id.continue_btn))

        idleUntil { (amount.childFragmentManager.findFragmentByTag("CreatePlanPaymentDialogFragment") as? DialogFragment)?.view != null }
        val pay = amount.childFragmentManager.findFragmentByTag("CreatePlanPaymentDialogFragment") as DialogFragment
        // The payment dialog is ready once one of its texts ends with the stash balance
        // ₦100,000.00.
        idleUntil { texts(pay.requireView()).any { it.endsWith("₦100,000.00") } }
        pay.requireView().findViewById<View>(R.id.stash).performClick()
        // After the stash is picked, the button label starts with PAY.
        idleUntil { texts(pay.requireView()).any { it.startsWith("PAY") } }
        pay.requireView().findViewById<View>(R.id.add_money).performClick()

        idleUntil { (amount.childFragmentManager.findFragmentByTag("InfoDialogFragment") as? DialogFragment)?.view != null }
        val done = amount.childFragmentManager.findFragmentByTag("InfoDialogFragment") as DialogFragment
        assert(texts(done.requireView()).contains("Your High Yield investment was successful"))
        val note = BloomEndpoints.notesOf(rule.server, "ada@example.com").single()
        // Both balances are ₦50,000 in hundredths: the note holds 5000000, and the stash keeps
        // 10000000 minus 5000000.
        assertEquals("5000000.00", note["available_balance"])
        assertEquals("5000000.00", stash().get("available_balance").asString)

        // View Investment opens Home with the note's screen on top, each once.
        startedActivities()
        tap(done.requireView().findViewById(R.id.primary_btn))
        // Runs the posted work so both starts happen before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            listOf(HomeActivity::class.java.name, BloomNotePlanDetailsActivity::class.java.name),
            startedActivities().map { it.component!!.className })
    }
}
