package com.beldavik.android.user.transactions

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import testing.StandInServerRule
import testing.idleUntil

/**
 * Retrofit answers an enqueued call on the main thread on Android (its platform for Dalvik), on OkHttp's thread on the
 * JVM: the Paystack SDK's answer would reach the card form off the main thread.
 */
@Implements(className = "retrofit2.Platform")
class ShadowRetrofitPlatform {
    @Implementation fun defaultCallbackExecutor(): Executor = Executor { Handler(Looper.getMainLooper()).post(it) }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRetrofitPlatform::class])
class AddCardTest {
    @get:Rule val rule = StandInServerRule()

    private fun title(dialog: AlertDialog) = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()

    /** A card whose verification charge is not paid is not added, and the user is told. */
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
        // The hub's card is charged into the default plan: the user first agrees to the charge.
        idleUntil("the charge to agree to") { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().any { it.isShowing && title(it) == "Way to go!" } }
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().first { title(it) == "Way to go!" }.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil("the failed charge reported") { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().any { it.isShowing && title(it) == "Unable to add your card" } }
        val cards = JsonParser.parseString(rule.get("api/v2/cards", TokenManager.accessToken)).asJsonObject.getAsJsonArray("data")
        assertEquals(0, cards.size())
    }
}
