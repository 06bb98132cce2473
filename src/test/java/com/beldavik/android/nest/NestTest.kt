/*
 * Exercises the Nest screens against the rule's server: creation through a Compose form,
 * withdrawal from the plan-details sheet (also across activity recreation), the account screen's
 * menu, avatar and hand-over, and the listing reached through Home's navigation graph. Every test
 * signs up and in first. Most then seed a Nest by posting to the API through newNest and add money
 * with NestEndpoints, so only the screen under test is driven. Assertions read Compose texts and
 * the server's stored Nest records. They wait with idleUntil because server answers arrive
 * asynchronously.
 */
package com.beldavik.android.nest

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.nest.details.NestAccountAvatarDialogFragment
import com.beldavik.android.nest.details.NestAccountDetailsActivity
import com.beldavik.android.nest.details.NestPlanDetailsActivity
import com.beldavik.android.nest.details.NestPlanWithdrawalFragment
import com.google.gson.JsonParser
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.beldavik.android.nest.creation.CreateNestActivity
import com.beldavik.android.savings.createplan.PlanCreationSuccessActivity
import com.beldavik.android.user.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.NestEndpoints
import testing.StandInServerRule
import testing.composeClick
import testing.composeTexts
import testing.composeType
import testing.idleUntil
import testing.startedActivities
import testing.tap
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class NestTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * A birth date exactly five years back makes the child's age 5, which aNestAccount expects in
     * its "is 5" and "Age: 5" texts. It is computed from today's date, once per test instance.
     */
    private val fiveYearsAgo = LocalDate.now().minusYears(5).toString()

    /** A parent names the child and gives the date of birth; the server opens the Nest and its plan. */
    @Test
    fun createANest() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val activity = Robolectric.buildActivity(CreateNestActivity::class.java).setup().get()
        idleUntil("the creation form") { composeTexts(activity).contains("Create my Nest") }

        // A blank first name is the server's to refuse; its answer shows and nothing is opened.
        composeType(activity, 2, fiveYearsAgo)
        composeClick(activity, "Create my Nest")
        idleUntil("the server's refusal") { composeTexts(activity).contains("Enter your child's first name.") }
        // An empty list proves the refusal came before any Nest record was made.
        assertTrue(NestEndpoints.nestsOf(rule.server, "ada@example.com").isEmpty())

        // Form fields are addressed by position: 0 and 1 are the names and 2 is the date. The date
        // typed earlier stays, so only the names are added here.
        composeType(activity, 0, "Tobi")
        composeType(activity, 1, "Obi")
        composeClick(activity, "Create my Nest")
        idleUntil("the Nest on the server") { NestEndpoints.nestsOf(rule.server, "ada@example.com").isNotEmpty() }
        // single() also fails if the retry made a second Nest next to the first.
        val nest = NestEndpoints.nestsOf(rule.server, "ada@example.com").single()
        assertEquals("Tobi", nest["first_name"])
        assertEquals(fiveYearsAgo, nest["date_of_birth"])

        // The form finishes itself once creation succeeds. The last started intent for the success
        // class is the one checked.
        idleUntil("the success page") { activity.isFinishing }
        val success = startedActivities().last { it.component?.className == PlanCreationSuccessActivity::class.java.name }
        // The plan id handed to the success page must be the one the server assigned to the new
        // Nest.
        assertEquals(nest["plan_id"], success.getStringExtra("planID"))
        assertTrue(success.getBooleanExtra("isNestPlan", false))
    }

    /** A Nest made on the server as the creation form makes it; its plan id. */
    private fun newNest(): String =
        JsonParser.parseString(rule.post("api/v2/nest/", "first_name=Tobi&last_name=Obi&date_of_birth=$fiveYearsAgo", TokenManager.accessToken))
            .asJsonObject.getAsJsonObject("data").get("plan_id").asString

    /** The Nest plan the success page opens shows the child's Nest; a withdrawal lowers its balance. */
    @Test
    fun withdrawFromANestPlan() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val planId = newNest()
        // The deposit sets a known balance: 50000.0 renders as "Balance: ₦50,000.00" below.
        NestEndpoints.deposit(rule.server, "ada@example.com", planId, 50000.0)
        // These are the same planID and isNestPlan extras the success page received in
        // createANest.
        val open = Intent(RuntimeEnvironment.getApplication(), NestPlanDetailsActivity::class.java)
            .putExtra("planID", planId).putExtra("isNestPlan", true)
        val activity = Robolectric.buildActivity(NestPlanDetailsActivity::class.java, open).setup().get()
        idleUntil("the child's name in the header") { activity.findViewById<TextView>(R.id.child_name).text == "Tobi's Nest" }
        idleUntil("the plan's details") { composeTexts(activity).contains("Balance: ₦50,000.00") }
        composeClick(activity, "Withdraw")

        // The withdrawal sheet is a destination of the plan's nav host, so it lives in that host's
        // child fragment manager, not the activity's.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nest_plan_nav_host_fragment) as NavHostFragment
        // A local function rather than a value, so each call rereads the fragment list. The sheet
        // does not exist until the click's navigation has run.
        fun sheet() = host.childFragmentManager.fragments.filterIsInstance<NestPlanWithdrawalFragment>().firstOrNull()
        idleUntil("the withdrawal sheet") { sheet()?.view != null }
        // The sheet is a dialog with its own window. Its Compose content hangs under that window's
        // decor view, where the activity's lookups do not reach.
        val form = sheet()!!.dialog!!.window!!.decorView

        // More than the balance is the server's to refuse; its answer shows and the balance stays.
        composeType(form, 0, "60000")
        composeClick(form, "Withdraw now")
        idleUntil("the server's refusal") { composeTexts(form).contains("You can't withdraw more than the Nest's balance.") }
        // The unchanged 50000.0 shows the refused request debited nothing.
        assertEquals(50000.0, NestEndpoints.nestsOf(rule.server, "ada@example.com").single()["balance"])

        composeType(form, 0, "20000")
        composeClick(form, "Withdraw now")
        // 50000 − 20000 = 30000. The test waits on the server's value rather than the screen.
        idleUntil("the withdrawal on the server") { NestEndpoints.nestsOf(rule.server, "ada@example.com").single()["balance"] == 30000.0 }
        // The success dialog is found by its "InfoDialogFragment" tag in the nav host's child
        // manager. A non-null view means it is showing.
        idleUntil("the success dialog") { (host.childFragmentManager.findFragmentByTag("InfoDialogFragment") as? DialogFragment)?.view != null }
        val done = host.childFragmentManager.findFragmentByTag("InfoDialogFragment") as DialogFragment
        assertEquals("Withdrawal Successful", done.requireView().findViewById<TextView>(R.id.header).text.toString())
        tap(done.requireView().findViewById(R.id.primary_btn))
        // Withdrawals read ₦20,000.00 after the refetch: only the accepted request counts, and the
        // refused 60,000 adds nothing.
        idleUntil("the plan fetched again") { composeTexts(activity).contains("Balance: ₦30,000.00") }
        assertTrue(composeTexts(activity).contains("Withdrawals: ₦20,000.00"))
    }

    /** The screen recreated while a withdrawal is still loading: the sheet offers its button again. */
    @Test
    fun aWithdrawalLoadingWhenTheScreenIsRecreated() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val planId = newNest()
        NestEndpoints.deposit(rule.server, "ada@example.com", planId, 50000.0)
        val open = Intent(RuntimeEnvironment.getApplication(), NestPlanDetailsActivity::class.java)
            .putExtra("planID", planId).putExtra("isNestPlan", true)
        // The controller is kept, not just the activity, because recreate() needs it and
        // afterwards controller.get() returns the new instance.
        val controller = Robolectric.buildActivity(NestPlanDetailsActivity::class.java, open).setup()
        idleUntil("the plan's details") { composeTexts(controller.get()).contains("Balance: ₦50,000.00") }
        composeClick(controller.get(), "Withdraw")
        // The lookup goes through controller.get() on each call, so after recreation it finds the
        // new activity's sheet. Each step is null-safe because the sheet may not exist yet.
        fun form() = (controller.get().supportFragmentManager.findFragmentById(R.id.nest_plan_nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<NestPlanWithdrawalFragment>().firstOrNull()?.dialog?.window?.decorView
        idleUntil("the withdrawal sheet") { form() != null }
        composeType(form()!!, 0, "20000")
        composeClick(form()!!, "Withdraw now")
        // Recreation comes straight after the click, while the request may still be loading. The
        // test then requires "Withdraw now" to be offered again rather than a stuck state.
        controller.recreate()
        idleUntil("the button offered again") { form()?.let { composeTexts(it).contains("Withdraw now") } == true }
    }

    /**
     * The Nest account the listing opens: its details, its level from the menu, a new avatar from the
     * child's card, and handing it over to the child (a mistyped e-mail is the server's to refuse).
     */
    @Test
    fun aNestAccount() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val planId = newNest()
        val open = Intent(RuntimeEnvironment.getApplication(), NestAccountDetailsActivity::class.java)
            .putExtra("planID", planId).putExtra("entryPoint", "global_nest_screen")
        val activity = Robolectric.buildActivity(NestAccountDetailsActivity::class.java, open).setup().get()
        idleUntil("the Nest's title") { activity.findViewById<TextView>(R.id.nest_title).text == "Tobi's Nest" }
        // The "is 5" text follows from the birth date newNest posted, fiveYearsAgo.
        idleUntil("the account's details") { composeTexts(activity).contains("Tobi is 5") }

        // The menu item opens the account-level page. The back press below returns to the details,
        // whose hand-over button shows they are back.
        shadowOf(activity).clickMenuItem(R.id.nest_account_menu_item)
        idleUntil("the account level") { composeTexts(activity).contains("Age: 5") }
        assertEquals("Nest Account Level", activity.findViewById<TextView>(R.id.plan_name).text.toString())
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil("the account's details again") { composeTexts(activity).contains("Hand over to Tobi") }

        tap(activity.findViewById(R.id.child_card_view))
        // The avatar sheet is looked up by tag in the activity's own fragment manager, unlike the
        // withdrawal sheet inside a nav host.
        fun avatarSheet() = activity.supportFragmentManager.findFragmentByTag("NestAccountAvatarDialogFragment") as? NestAccountAvatarDialogFragment
        idleUntil("the avatar sheet") { avatarSheet()?.view != null }
        val sheet = avatarSheet()!!.dialog!!.window!!.decorView
        composeClick(sheet, "Owl")
        idleUntil("the avatar on the server") { NestEndpoints.nestsOf(rule.server, "ada@example.com").single()["avatar_url"] == "avatar://owl" }
        idleUntil("the avatar's confirmation") { composeTexts(sheet).contains("Avatar updated") }
        // The sheet is dismissed before the hand-over steps, which drive the activity's own
        // content.
        avatarSheet()!!.dismiss()

        composeClick(activity, "Hand over to Tobi")
        idleUntil("the hand-over form") { composeTexts(activity).contains("Send transfer") }
        // Index 0 is the hand-over e-mail field. A malformed address first, then a valid one,
        // exercises the server's refusal and acceptance.
        composeType(activity, 0, "tobi")
        composeClick(activity, "Send transfer")
        idleUntil("the server's refusal") { composeTexts(activity).contains("Enter a valid e-mail address.") }
        composeType(activity, 0, "tobi@example.com")
        composeClick(activity, "Send transfer")
        // pending_transfer is a nested map on the Nest record. The safe cast keeps the wait false
        // until the map appears.
        idleUntil("the transfer on the server") {
            (NestEndpoints.nestsOf(rule.server, "ada@example.com").single()["pending_transfer"] as? Map<*, *>)?.get("transfer_email") == "tobi@example.com"
        }
        // Any "Balance:" text means the details page is back after the hand-over. Only then is the
        // latest toast checked.
        idleUntil("the account's details after the hand-over") { composeTexts(activity).any { it.startsWith("Balance:") } }
        assertEquals("We've sent tobi@example.com a code to accept Tobi's Nest.", ShadowToast.getTextOfLatestToast())
    }

    /**
     * The parent's Nests (a destination of Home's graph, which nothing opens) list the child's Nest
     * with its balance; a tap opens its account.
     */
    @Test
    fun theNestListingOpensANest() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val planId = newNest()
        NestEndpoints.deposit(rule.server, "ada@example.com", planId, 50000.0)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        (home.supportFragmentManager.findFragmentById(R.id.fragment_body_frame) as NavHostFragment).navController
            .navigate(R.id.my_nest_listing)
        idleUntil("the child's Nest") { composeTexts(home).containsAll(listOf("Tobi's Nest", "Balance: ₦50,000.00")) }

        composeClick(home, "Tobi's Nest")
        // Under Robolectric a tap only records the intent. The test builds the started activity
        // from it to prove it opens the tapped Nest.
        val open = startedActivities().last { it.component?.className == NestAccountDetailsActivity::class.java.name }
        val account = Robolectric.buildActivity(NestAccountDetailsActivity::class.java, open).setup().get()
        idleUntil("the Nest's title") { account.findViewById<TextView>(R.id.nest_title).text == "Tobi's Nest" }
        idleUntil("the account's details") { composeTexts(account).contains("Tobi is 5") }
    }
}
