/*
 * Tests the trigger detail screen on a connection made straight through the API: changing its
 * amount, channels and active state, refusing bad amounts, and deleting it. openTrigger creates a
 * plan and a ₦1,000 "Rainy day" connection and opens the screen once it shows that amount.
 * typeAmount opens the amount dialog and types without confirming, so each test decides whether to
 * press OK. Edits stay on screen until continue is pressed, and results are read back from the
 * server through connections().
 */
package com.beldavik.android.trigger

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import app.injection.signUpAndLogIn
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.getInputLayout
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.google.android.material.chip.ChipGroup
import com.google.gson.JsonObject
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.StandInServerRule
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class TriggerDetailActivityTest {
    @get:Rule val rule = StandInServerRule()

    /** Signs in with "Rainy day" saving ₦1,000 an event into a plan; opens that trigger's screen. */
    private fun openTrigger(): TriggerDetailActivity {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        val plan = JsonParser.parseString(rule.post("api/v2/plans/regular", "plan_name=Rent&periodic_amount=5000", token))
            .asJsonObject.getAsJsonObject("data").get("id").asString
        // amount=100000 is ₦1,000: amounts go to the server at a hundred times the naira value.
        val id = JsonParser.parseString(rule.post("api/v2/triggers/trg-rain/connect/",
            "plan_id=$plan&card_id=card-1&amount=100000&channels=default", token)).asJsonObject.getAsJsonObject("data").get("id").asString
        val activity = Robolectric.buildActivity(TriggerDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), TriggerDetailActivity::class.java).putExtra("trigger_id", id)
                .putExtra("planID", plan)).setup().get()
        // The shown amount proves the connection has loaded before a test edits it.
        idleUntil { activity.findViewById<TextView>(R.id.tv_amount).text == "₦1,000" }
        return activity
    }

    private fun connections(): List<JsonObject> = JsonParser.parseString(rule.get("api/v2/triggers/connections", TokenManager.accessToken))
        .asJsonObject.getAsJsonArray("data").map { it.asJsonObject }

    /** Types an amount in the amount dialog; returns the dialog. */
    private fun typeAmount(activity: TriggerDetailActivity, amount: String): MaterialDialog {
        activity.findViewById<View>(R.id.amount_selector).performClick()
        // The newest dialog is the one the selector just opened.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getInputField().setText(amount)
        return dialog
    }

    @Test
    fun aTriggerIsPausedWithANewAmount() {
        val activity = openTrigger()
        assertEquals("Rainy day", activity.findViewById<TextView>(R.id.trigger_connection_name).text.toString())
        assertEquals("Active", activity.findViewById<SwitchCompat>(R.id.status_switch).text.toString())
        // Tapping the switch turns the trigger off; the change is saved only by the continue
        // below.
        activity.findViewById<SwitchCompat>(R.id.status_switch).performClick()
        typeAmount(activity, "2000").getActionButton(WhichButton.POSITIVE).performClick()
        assertEquals("₦2,000", activity.findViewById<TextView>(R.id.tv_amount).text.toString())
        // Save on weekends as well as on every rainy day.
        activity.findViewById<View>(R.id.channels_selector).performClick()
        // Idling lets the channel sheet's fragment transaction commit, so it can be found by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = (activity.supportFragmentManager.findFragmentByTag("EditTriggerChannelFragment") as DialogFragment).requireDialog()
        // Chip 1 adds Weekends to the already chosen Default.
        sheet.findViewById<ChipGroup>(R.id.channel_chips).getChildAt(1).performClick()
        sheet.findViewById<View>(R.id.continue_button).performClick()
        // The chosen channels are listed one per line.
        assertEquals("Default\nWeekends", activity.findViewById<TextView>(R.id.tv_save_when_i).text.toString())
        activity.findViewById<View>(R.id.continue_button).performClick()

        // Worked: ₦2,000 typed is stored as 200000; polling waits for the save to reach the
        // server.
        idleUntil { connections().single().get("amount").asDouble == 200000.0 }
        assertFalse(connections().single().get("is_active").asBoolean)
        // Channels come back in chip order, Default then Weekends.
        assertEquals(listOf("default", "weekends"), connections().single().getAsJsonArray("channels").map { it.asString })
    }

    @Test
    fun anAmountTooShortOrAboveTheTriggersMostIsRefused() {
        val activity = openTrigger()
        val dialog = typeAmount(activity, "50")
        // "50" has two characters, under the four the field needs, so OK stays disabled.
        assertEquals("Minimum of 4 characters", dialog.getInputLayout().error.toString())
        assertFalse(dialog.getActionButton(WhichButton.POSITIVE).isEnabled)

        dialog.getInputField().setText("90000")
        // 90000 passes the length rule, so OK takes it; the trigger's limit is checked only on
        // continue.
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        activity.findViewById<View>(R.id.continue_button).performClick()
        val snackbar = { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }
        idleUntil { snackbar() != null }
        // ₦90,000 is over this trigger's ₦50,000 most, so the save is refused.
        assertTrue(snackbar()!!.startsWith("The most amount for this trigger is ₦50,000."))
        // The stored amount is still the opening 100000.
        assertEquals(100000.0, connections().single().get("amount").asDouble, 0.0)
    }

    @Test
    fun aTriggerIsDeleted() {
        val activity = openTrigger()
        shadowOf(activity).clickMenuItem(R.id.delete_trigger)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The screen closes once the delete is done.
        idleUntil { activity.isFinishing }
        assertTrue(connections().isEmpty())
    }
}
