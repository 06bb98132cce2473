/*
 * Tests a savings plan's preferences screen, reached from the automation card on
 * PlanDetailsActivity. openPreferences creates a card and a "Rent" plan through the API, tops the
 * plan up by a given number of kobo, and waits for PlanPreferenceFragment to show the name. The
 * tests then either rename through the Material dialog and save, or delete from the toolbar menu.
 * They check the result in the plan and stash the server stores. The card-less case checks that
 * saving is refused and that Delete stays hidden.
 */
package com.beldavik.android.savings

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.injection.signUpAndLogIn
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.savings.details.PlanDetailsActivity
import com.beldavik.android.savings.details.PlanPreferenceFragment
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import testing.StandInServerRule
import testing.idleUntil
import testing.texts

/** A savings plan's preferences, opened from the plan screen's automation card: change them, or delete the plan. */
@RunWith(RobolectricTestRunner::class)
class PlanPreferenceTest {
    /**
     * A new rule for each test method, so each test starts with a fresh server.
     */
    @get:Rule val rule = StandInServerRule()

    /**
     * Returns the "data" member as a JsonElement, and callers choose object or array.
     */
    private fun data(body: String) = JsonParser.parseString(body).asJsonObject.get("data")

    /** Signs in with a plan "Rent" holding [kobo] (on a linked card when [withCard]), opens its screen and its preferences. */
    private fun openPreferences(kobo: Long, withCard: Boolean = true): Triple<PlanDetailsActivity, String, View> {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        // ref-card is marked paid before the card is posted. A card is created on every call, but
        // its id goes on the plan only when withCard is true.
        rule.server.markPaid("ref-card")
        val card = data(rule.post("api/v2/cards/", "amount=10000&reference=ref-card&use_as_signature=true", token)).asJsonObject.get("id").asString
        // A monthly plan of 500000 kobo, with debit_card_id appended only when withCard is true.
        // The id in the response is what the screen is opened with.
        val plan = data(rule.post("api/v2/plans/regular/", "plan_name=Rent&periodic_amount=500000&frequency=MONTHLY" +
            (if (withCard) "&debit_card_id=$card" else ""), token)).asJsonObject.get("id").asString
        rule.server.markPaid("ref-rent")
        // kobo sets what the plan holds: 1_500_000 is ₦15,000 and 5_000 is ₦50, either side of the
        // ₦100 limit that decides whether Delete is offered.
        rule.post("api/v2/plans/$plan/topup/", "amount=$kobo&payment_reference=ref-rent", token)
        // PlanDetailsActivity is given the plan id in the planID extra.
        val intent = Intent(RuntimeEnvironment.getApplication(), PlanDetailsActivity::class.java).putExtra("planID", plan)
        val activity = Robolectric.buildActivity(PlanDetailsActivity::class.java, intent).setup().get()
        idleUntil { activity.binding.planName.text.toString() == "Rent" }
        activity.findViewById<View>(R.id.automation_card).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.plan_details_container)!!
        // Waits until the preference fragment, a child of the details host, has a view showing the
        // plan name, so its data has loaded.
        idleUntil { host.childFragmentManager.fragments.filterIsInstance<PlanPreferenceFragment>().firstOrNull()?.view?.let { texts(it).contains("Rent") } == true }
        return Triple(activity, plan, host.childFragmentManager.fragments.filterIsInstance<PlanPreferenceFragment>().single().requireView())
    }

    /** Taps the plan name, types [name] in the dialog and confirms. */
    private fun rename(screen: View, name: String) {
        screen.findViewById<View>(R.id.option_group_name).performClick()
        // The rename prompt is the latest dialog shown, a MaterialDialog with an input field.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getInputField().setText(name)
        // Confirming only fills in the new name. Callers press Save afterwards.
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
    }

    /**
     * Reads the plan back from the server, so tests check what was stored rather than what the
     * screen shows.
     */
    private fun savedPlan(plan: String) = data(rule.get("api/v2/plans/regular/$plan", TokenManager.accessToken)).asJsonObject

    @Test
    fun renameAPlan() {
        val (activity, plan, screen) = openPreferences(1_500_000)
        // Waits for the linked card's masked number and bank to show, so the preferences have
        // loaded before the rename.
        idleUntil { texts(screen).contains("408408******4081 - Stand-in Bank") }
        rename(screen, "Rent 2027")
        screen.findViewById<View>(R.id.save_button).performClick()
        // The server is polled until the new name is stored, and then the plan screen's title must
        // follow.
        idleUntil { savedPlan(plan).get("name").asString == "Rent 2027" }
        assertEquals("Rent 2027", savedPlan(plan).get("name").asString)
        idleUntil { activity.binding.planName.text.toString() == "Rent 2027" }
        assertEquals("Rent 2027", activity.binding.planName.text.toString())
    }

    /** A plan holding less than ₦100 offers Delete; its money goes to the stash and the plan is gone. */
    @Test
    fun deleteAPlan() {
        val (activity, plan, _) = openPreferences(5_000)
        // The Delete item turns visible once the screen knows the plan holds ₦50, under ₦100.
        idleUntil { activity.binding.planDetailsToolbar.menu.findItem(R.id.delete)?.isVisible == true }
        // Delete opens an AlertDialog, and its positive button confirms the deletion.
        activity.binding.planDetailsToolbar.menu.performIdentifierAction(R.id.delete, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The activity finishing marks the end of the deletion on the screen side.
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        val plans = data(rule.get("api/v2/plans/regular", TokenManager.accessToken)).asJsonArray
        assertFalse(plans.any { it.asJsonObject.get("id").asString == plan })
        val stash = data(rule.get("api/v2/stash", TokenManager.accessToken)).asJsonArray[0].asJsonObject
        // The stash receives the 5000 kobo the plan held. asBigDecimal accepts a value such as
        // "5000.00", and toInt drops the fraction.
        assertEquals(5000, stash.get("available_balance").asBigDecimal.toInt())
    }

    /** An active plan needs a card: without one nothing is saved; and a plan holding ₦100 or more offers no Delete. */
    @Test
    fun anActivePlanWithoutACardIsNotSaved() {
        val (activity, plan, screen) = openPreferences(1_500_000, withCard = false)
        rename(screen, "Rent 2027")
        screen.findViewById<View>(R.id.save_button).performClick()
        // The refusal is shown on the preference screen itself.
        idleUntil { texts(screen).contains("Please add a card to this plan") }
        assertTrue(texts(screen).toString(), texts(screen).contains("Please add a card to this plan"))
        // The stored name is still "Rent", so the rename was not saved.
        assertEquals("Rent", savedPlan(plan).get("name").asString)
        idleUntil { activity.binding.planDetailsToolbar.menu.findItem(R.id.delete) != null }
        // With ₦15,000 in the plan, the Delete menu item exists but stays hidden.
        assertFalse(activity.binding.planDetailsToolbar.menu.findItem(R.id.delete).isVisible)
    }
}
