package com.beldavik.android.user.transactions

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.StandInServerRule
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class AddCardTest {
    @get:Rule val rule = StandInServerRule()

    private fun title(dialog: AlertDialog) = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()

    /** A09-4: a card whose verification charge is not paid is not added, and the user is told. */
    @Test
    fun aCardWhoseChargeFailsIsNotAdded() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val activity = Robolectric.buildActivity(BanksCardsActivity::class.java).setup().get()
        activity.findViewById<TabLayout>(R.id.banks_cards_tab_layout).getTabAt(0)!!.select()
        idleUntil { activity.findViewById<View>(R.id.add_card_fab) != null }
        activity.findViewById<View>(R.id.add_card_fab).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.card_input) != null }
        val form = ShadowDialog.getLatestDialog()
        form.findViewById<EditText>(R.id.card_input).setText("4084084084084081")
        form.findViewById<EditText>(R.id.card_expiry_date).setText("12/30")
        form.findViewById<EditText>(R.id.card_cvv).setText("408")
        form.findViewById<View>(R.id.continue_button).performClick()
        idleUntil { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().any { it.isShowing && title(it) == "Unable to add your card" } }
        val cards = JsonParser.parseString(rule.get("api/v2/cards", TokenManager.accessToken)).asJsonObject.getAsJsonArray("data")
        assertEquals(0, cards.size())
    }
}
