package com.beldavik.android.circles

import android.os.Looper
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.beldavik.android.R
import com.beldavik.android.circles.details.CircleSettingsFragment
import com.beldavik.android.circles.details.SportCirclePlanDetailsFragment
import com.beldavik.android.user.HomeActivity
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import com.google.android.material.chip.Chip
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.StandInServerRule
import testing.composeClick
import testing.composeTexts
import testing.idleUntil
import testing.tap
import testing.texts

@RunWith(RobolectricTestRunner::class)
class CircleSettingsTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * The circle's Preferences show its saving amount and weekday; a new amount, and Fridays chosen on the weekly
     * day sheet (where the circle's Mondays is checked), saved there are what the server holds.
     */
    @Test
    fun changeTheCirclesSavingAmountAndDay() {
        val (circle, token) = openJoinedCircle(rule)
        // The edit_plan menu item brings up CircleSettingsFragment among the detail host's child
        // fragments; it counts as ready once a text starts with ₦5,000.
        shadowOf(circle).clickMenuItem(R.id.edit_plan)
        val host = circle.supportFragmentManager.findFragmentById(R.id.circle_detail_container)!!
        var settings: CircleSettingsFragment? = null
        idleUntil {
            settings = host.childFragmentManager.fragments.filterIsInstance<CircleSettingsFragment>().firstOrNull()
            settings?.view?.let { v -> texts(v).any { it.startsWith("₦5,000") } } == true
        }
        settings!!.requireView().findViewById<View>(R.id.option_periodic_amount).performClick()
        // Idling the main looper lets the click show the amount dialog before getLatestDialog
        // reads it; the cast expects a MaterialDialog with an input field.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // 8000 is typed in naira; the server stores it as 800,000 kobo, which the poll below waits
        // for.
        dialog.getInputField().setText("8000")
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        tap(settings!!.requireView().findViewById(R.id.option_frequency))
        var days: View? = null
        // The day picker is a child of the settings fragment, found by its tag once its view
        // exists.
        idleUntil { days = settings!!.childFragmentManager.findFragmentByTag("ChooseWeeklyAutomationDialogFragment")?.view; days != null }
        // Mondays starts checked because the circle saves weekly on Mondays.
        assertTrue(days!!.findViewById<Chip>(R.id.mondays).isChecked)
        tap(days!!.findViewById(R.id.fridays))
        tap(days!!.findViewById(R.id.done_button))
        // Done writes the chosen day back into the frequency row before anything is saved.
        assertEquals("Every Friday", settings!!.requireView().findViewById<TextView>(R.id.frequency).text.toString())
        settings!!.requireView().findViewById<View>(R.id.save_button).performClick()
        // plan() re-reads the server on each call, so the poll below sees the save once it has
        // landed.
        fun plan() = JsonParser.parseString(rule.get("circles/plans", token)).asJsonObject.getAsJsonArray("data")[0].asJsonObject
        idleUntil { plan().get("amount").asString == "800000" }
        // The Friday choice reaches the server as bysetpos 5.
        assertEquals(5, plan().getAsJsonObject("recurrence").get("bysetpos").asInt)
    }

    /**
     * A sport circle's plan screen (opened directly: nothing opens it). Close circle with ₦5,000 in
     * it asks for the money to be withdrawn first; Pause plan opens Preferences, where the plan goes on hold; with the
     * money moved out, Close circle closes the plan on the server and shows that it is closed.
     */
    @Test
    fun pauseThenCloseASportCirclePlan() {
        val (circle, token) = openJoinedCircle(rule)
        // Navigates to the sport plan screen directly; its amount and status are read with
        // composeTexts rather than from view texts.
        circle.findNavController(R.id.circle_detail_container).navigate(R.id.sportCirclePlanDetailsFragment)
        val host = circle.supportFragmentManager.findFragmentById(R.id.circle_detail_container)!!
        // sport() counts only an instance with a view, so it is null while another destination is
        // shown.
        fun sport() = host.childFragmentManager.fragments.filterIsInstance<SportCirclePlanDetailsFragment>().firstOrNull { it.view != null }
        idleUntil { sport() != null && composeTexts(circle).any { it.startsWith("₦5,000") } }
        fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
        fun plan() = JsonParser.parseString(rule.get("circles/plans", token)).asJsonObject.getAsJsonArray("data")[0].asJsonObject

        // The first close, with ₦5,000 still in the plan, only shows the withdraw-first message
        // and is dismissed.
        shadowOf(circle).clickMenuItem(R.id.close_circle)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Please withdraw your funds before continuing.", dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog().dismiss()

        // The money leaves the circle (the withdrawal itself is CircleWithdrawTest's).
        val stash = stashOf(rule, token).get("id").asString
        // 500,000 kobo moves the whole ₦5,000 to the stash through the server, leaving the plan
        // empty for the second close.
        rule.post("api/v2/plans/${plan().get("id").asString}/transfer", "amount=500000&destination_plan_id=$stash", token)

        // Pause plan opens Preferences, whose status reads Active before the switch is tapped.
        shadowOf(circle).clickMenuItem(R.id.pause_plan)
        var settings: CircleSettingsFragment? = null
        idleUntil {
            settings = host.childFragmentManager.fragments.filterIsInstance<CircleSettingsFragment>().firstOrNull()
            settings?.view?.let { v -> texts(v).contains("Active") } == true
        }
        // Tapping the switch and saving puts the plan on hold; the poll waits for the sport screen
        // to be back and show it.
        tap(settings!!.requireView().findViewById(R.id.status_swith))
        tap(settings!!.requireView().findViewById(R.id.save_button))
        idleUntil { sport() != null && composeTexts(circle).contains("On hold") }
        assertEquals("On hold", plan().getAsJsonObject("status").get("value").asString)

        shadowOf(circle).clickMenuItem(R.id.close_circle)
        shadowOf(Looper.getMainLooper()).idle()
        // With the plan empty, the second close offers to close it, and its positive button does.
        assertEquals("You can close your circle now. Your savings stop here.", dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        tap(dialog().getButton(DialogInterface.BUTTON_POSITIVE))
        idleUntil { plan().getAsJsonObject("status").get("value").asString == "Closed" }
        // It ends on the plan-closed screen, whose Okay goes to the savings tab.
        idleUntil("the plan-closed screen") { composeTexts(circle).contains("Your plan is closed") }
        composeClick(circle, "Okay")
        // Okay starts HomeActivity and finishes the circle's activity.
        assertEquals(HomeActivity::class.java.name, shadowOf(circle).nextStartedActivity.component!!.className)
        assertTrue(circle.isFinishing)
    }
}
