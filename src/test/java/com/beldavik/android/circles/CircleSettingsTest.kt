package com.beldavik.android.circles

import android.os.Looper
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.beldavik.android.R
import com.beldavik.android.circles.details.CircleSettingsFragment
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.StandInServerRule
import testing.idleUntil
import testing.texts

@RunWith(RobolectricTestRunner::class)
class CircleSettingsTest {
    @get:Rule val rule = StandInServerRule()

    /** A12-7: the circle's Preferences show its saving amount; a new amount saved there is what the server holds. */
    @Test
    fun changeTheCirclesSavingAmount() {
        val (circle, token) = openJoinedCircle(rule)
        shadowOf(circle).clickMenuItem(R.id.edit_plan)
        val host = circle.supportFragmentManager.findFragmentById(R.id.circle_detail_container)!!
        var settings: CircleSettingsFragment? = null
        idleUntil {
            settings = host.childFragmentManager.fragments.filterIsInstance<CircleSettingsFragment>().firstOrNull()
            settings?.view?.let { v -> texts(v).any { it.startsWith("₦5,000") } } == true
        }
        settings!!.requireView().findViewById<View>(R.id.option_periodic_amount).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getInputField().setText("8000")
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        settings!!.requireView().findViewById<View>(R.id.save_button).performClick()
        fun amount() = JsonParser.parseString(rule.get("circles/plans", token)).asJsonObject
            .getAsJsonArray("data")[0].asJsonObject.get("amount").asString
        idleUntil { amount() == "800000" }
        assertEquals("800000", amount())
    }
}
