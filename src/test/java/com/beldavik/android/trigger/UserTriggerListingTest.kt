/*
 * Checks that an emergency fund with a connected trigger lists it on its detail screen, opens the
 * trigger's detail with the connection id, and offers to add another through discovery for that
 * fund. The fund and the connection are created through the API first, so the screen only has to
 * load them.
 */
package com.beldavik.android.trigger

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.emergencyfund.EmergencyFundPlanDetailsActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule
import testing.idleUntil
import testing.texts

@RunWith(RobolectricTestRunner::class)
class UserTriggerListingTest {
    @get:Rule val rule = StandInServerRule()

    @Test
    fun theEmergencyFundListsItsTriggersAndOpensOne() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        val fund = JsonParser.parseString(rule.post("api/v2/plans/emergency/", "monthly_expense=0&monthly_salary=0" +
            "&target_amount=50000000&periodic_amount=2000000&frequency=monthly&is_interest_enabled=true" +
            "&is_automated=false&default_card=false", token)).asJsonObject.getAsJsonObject("data").get("id").asString
        // The returned connection id is what the listed row must pass on as trigger_id.
        val id = JsonParser.parseString(rule.post("api/v2/triggers/trg-rain/connect/",
            "plan_id=$fund&card_id=card-1&amount=100000&channels=default", token)).asJsonObject.getAsJsonObject("data").get("id").asString

        // No extras are passed, yet the fund's id must come back on the discovery intent below.
        val activity = Robolectric.buildActivity(EmergencyFundPlanDetailsActivity::class.java).setup().get()
        idleUntil { activity.findViewById<View>(R.id.tv_saved_with_triggers)?.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.tv_saved_with_triggers).performClick()
        val list = { activity.findViewById<RecyclerView>(R.id.rv_triggers) }
        idleUntil { list()?.childCount == 1 }
        // Blank texts are dropped, leaving the source tag and then the trigger name.
        assertEquals(listOf("Weather", "Rainy day"), texts(list().getChildAt(0)).filter { it.isNotEmpty() })

        list().getChildAt(0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TriggerDetailActivity::class.java.name, started.component!!.className)
        assertEquals(id, started.getStringExtra("trigger_id"))

        // The add button's only text is its label.
        assertEquals(listOf("Add trigger"), texts(activity.findViewById(R.id.fab)))
        activity.findViewById<View>(R.id.fab).performClick()
        val discover = shadowOf(activity).nextStartedActivity
        assertEquals(DiscoverTriggersActivity::class.java.name, discover.component!!.className)
        // Discovery gets the fund's id as planID, so a trigger added there goes on this fund.
        assertEquals(fund, discover.getStringExtra("planID"))
    }
}
