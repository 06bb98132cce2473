package com.beldavik.android.jalrotia

import android.content.Intent
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.injection.signUpAndLogIn
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.jalrotia.details.UsdPlanDetailsActivity
import com.beldavik.android.jalrotia.preference.UsdPlanPreferenceFragment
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
import stubs.server.UsdEndpoints
import testing.StandInServerRule
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class UsdPlanPreferenceTest {
    /**
     * A new server per test, so each test's single plan is the only one found by plansOf.
     */
    @get:Rule val rule = StandInServerRule()

    /** Signs up with a $50-a-month Global Portfolio (paid by a new card if asked) and opens its preferences from the plan screen's menu. */
    private fun openPreferences(withCard: Boolean = false): android.view.View {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // With no card an empty string is appended, so the plan is created with no card_id.
        val card = if (!withCard) "" else {
            // The card's reference must be marked paid before the card is posted with it.
            rule.server.markPaid("ref-card")
            "&card_id=" + JsonParser.parseString(rule.post("api/v2/cards/", "amount=10000&reference=ref-card", TokenManager.accessToken))
                .asJsonObject.getAsJsonObject("data").get("id").asString
        }
        // Same plan as in the other dollar tests: amount=5000, monthly, with "&card_id=…" added
        // only when a card was made.
        val plan = JsonParser.parseString(rule.post("api/v2/index/plans", "amount=5000&frequency=MONTHLY&status=Active&risk_level=2&asset_code=USD-BALANCED$card", TokenManager.accessToken))
            .asJsonObject.getAsJsonObject("data").get("id").asString
        val intent = Intent(RuntimeEnvironment.getApplication(), UsdPlanDetailsActivity::class.java).putExtra("planID", plan)
        val activity = Robolectric.buildActivity(UsdPlanDetailsActivity::class.java, intent).setup().get()
        // The menu is used only after the plan has loaded, shown by its name.
        idleUntil { activity.findViewById<TextView>(R.id.plan_name)?.text?.isNotEmpty() == true }
        // The settings menu item navigates the plan's NavHostFragment to
        // UsdPlanPreferenceFragment.
        shadowOf(activity).clickMenuItem(R.id.action_settings)
        val host = (activity.supportFragmentManager.findFragmentById(R.id.plan_details_container) as NavHostFragment).childFragmentManager
        // The preference screen's own plan name view fills after it loads; its view is returned
        // only then.
        idleUntil { host.fragments.filterIsInstance<UsdPlanPreferenceFragment>().firstOrNull()?.view?.findViewById<TextView>(R.id.plan_name)?.text?.isNotEmpty() == true }
        return host.fragments.filterIsInstance<UsdPlanPreferenceFragment>().first().requireView()
    }

    private fun answerDialog(text: String) {
        // Runs pending main-thread work so the dialog opened by the previous click exists before
        // getLatestDialog reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Only a MaterialDialog with an input field works here; any other latest dialog fails the
        // cast.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getInputField().setText(text)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
    }

    /** The plan's new name and amount are saved on the server. */
    @Test
    fun changeMyGlobalPortfolioPreferences() {
        // A rename only, to check that a name change alone reaches the server.
        val screen = openPreferences()
        screen.findViewById<android.view.View>(R.id.option_group_name).performClick()
        answerDialog("Dollar Dreams")
        screen.findViewById<android.view.View>(R.id.save_button).performClick()
        idleUntil { UsdEndpoints.plansOf(rule.server, "ada@example.com").single()["name"] == "Dollar Dreams" }
        // The amount stays 5000 because only the name was changed.
        assertEquals("5000", UsdEndpoints.plansOf(rule.server, "ada@example.com").single()["amount"])
    }

    /** Automation on with a card: a frequency chosen and nothing else changed is saved. */
    @Test
    fun aNewFrequencyAloneIsSaved() {
        val screen = openPreferences(withCard = true)
        // Opens ChooseAutomationDialogFragment as a child of the preference fragment.
        screen.findViewById<android.view.View>(R.id.option_frequency).performClick()
        // Lets the dialog fragment commit so findFragmentByTag below can find it.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The fragment owning the preference view, whose child manager holds the dialog.
        val preferences = androidx.fragment.app.FragmentManager.findFragment<UsdPlanPreferenceFragment>(screen)
        (preferences.childFragmentManager.findFragmentByTag("ChooseAutomationDialogFragment") as androidx.fragment.app.DialogFragment)
            .requireView().findViewById<android.view.View>(R.id.daily).performClick()
        screen.findViewById<android.view.View>(R.id.save_button).performClick()
        // The server stores frequency as an object; its name becomes Daily once the save lands.
        idleUntil { (UsdEndpoints.plansOf(rule.server, "ada@example.com").single()["frequency"] as Map<*, *>)["name"] == "Daily" }
    }

    /** Automation switched on with no frequency set is refused, and nothing is saved. */
    @Test
    fun automationNeedsAFrequency() {
        val screen = openPreferences()
        // The plan was created with status=Active, and the switch shows that before it is touched.
        assertEquals("Active", screen.findViewById<TextView>(R.id.status_swith).text.toString())
        // Clicking the switch before setting an amount leads to the missing-frequency refusal on
        // save.
        screen.findViewById<android.view.View>(R.id.status_swith).performClick()
        screen.findViewById<android.view.View>(R.id.option_periodic_amount).performClick()
        answerDialog("80")
        screen.findViewById<android.view.View>(R.id.save_button).performClick()
        // The snackbar is attached near the root, so it is searched from screen.rootView.
        idleUntil { screen.rootView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals("Please update your investment frequency",
            screen.rootView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        // The amount is still 5000, not the 80 typed, so nothing was saved.
        assertEquals("5000", UsdEndpoints.plansOf(rule.server, "ada@example.com").single()["amount"])
    }
}
