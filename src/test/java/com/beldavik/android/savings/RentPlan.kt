package com.beldavik.android.savings

import android.content.Intent
import app.injection.signUpAndLogIn
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.savings.details.PlanDetailsActivity
import com.google.gson.JsonParser
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import testing.StandInServerRule
import testing.idleUntil
import testing.texts

/** Signs in with a plan "Rent" (₦5,000 a month) holding ₦15,000 that matures on [maturity], and opens its screen as Home does. */
internal fun openRentPlan(rule: StandInServerRule, maturity: String = "2027-12-01"): Pair<PlanDetailsActivity, String> {
    val plan = createRentPlan(rule, maturity)
    val intent = Intent(RuntimeEnvironment.getApplication(), PlanDetailsActivity::class.java).putExtra("planID", plan)
    val activity = Robolectric.buildActivity(PlanDetailsActivity::class.java, intent).setup().get()
    idleUntil { texts(activity.findViewById(android.R.id.content)).contains("15,000") }
    return activity to plan
}

/** Signs in with a plan "Rent" (₦5,000 a month) holding ₦15,000 that matures on [maturity]; returns its id. */
internal fun createRentPlan(rule: StandInServerRule, maturity: String = "2027-12-01"): String {
    signUpAndLogIn(rule, "ada@example.com", "password123")
    val token = TokenManager.accessToken
    val plan = JsonParser.parseString(rule.post("api/v2/plans/regular/", "plan_name=Rent&periodic_amount=500000&withdrawal_date=$maturity", token))
        .asJsonObject.getAsJsonObject("data").get("id").asString
    rule.server.markPaid("ref-rent")
    rule.post("api/v2/plans/$plan/topup/", "amount=1500000&payment_reference=ref-rent", token)
    return plan
}
