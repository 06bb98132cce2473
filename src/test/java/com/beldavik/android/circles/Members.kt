package com.beldavik.android.circles

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.circles.joincircle.JoinCircleActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule
import testing.idleUntil
import testing.texts

/** Another account on the stand-in server, signed in there (test set-up): returns its access token. */
fun otherMember(rule: StandInServerRule, email: String, firstName: String): String {
    rule.signUp(email, "password123", firstName)
    return tokenOf(rule, email)
}

/** An access token of an account signed up with password123, as the server issues it (test set-up). */
fun tokenOf(rule: StandInServerRule, email: String): String =
    JsonParser.parseString(rule.post("token/", "email=$email&password=password123", phone = "phone-$email"))
        .asJsonObject.get("access").asString

/** A circle that account creates through the server's own endpoint: returns the circle plan's plan_group. */
fun createCircle(rule: StandInServerRule, token: String, name: String, tags: String, extra: String = ""): JsonObject =
    JsonParser.parseString(rule.post("circles/plans/", "name=$name&group_name=$name&amount=500000&start_date=2030-01-01" +
        "&ignore_downtime=false&duration=6&description=Weekend+ball&tags=$tags&is_save_for_me=false&frequency=weekly$extra", token))
        .asJsonObject.getAsJsonObject("data").getAsJsonObject("plan_group")

internal fun shown(activity: FragmentActivity): Fragment? = activity.supportFragmentManager
    .findFragmentById(R.id.join_circle_container)?.childFragmentManager?.primaryNavigationFragment

/**
 * From a shared circle link, Join Circle opens the circle's first join step (the summary, for a challenge);
 * [extra] adds to the circle's making (its type, price...), [ready] tells when that step shows.
 */
internal fun openJoin(
    rule: StandInServerRule, extra: String = "",
    ready: (Fragment) -> Boolean = { texts(it.requireView()).contains("Lagos Ballers") }
): Pair<FragmentActivity, String> {
    val group = createCircle(rule, otherMember(rule, "bola@example.com", "Bola"), "Lagos Ballers", "football", extra)
    signUpAndLogIn(rule, "ada@example.com", "password123")
    val circle = Robolectric.buildActivity(CircleActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), CircleActivity::class.java).putExtra("linkCode", group.get("link_code").asString)).setup().get()
    var dialog: DialogFragment? = null
    idleUntil {
        dialog = circle.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()
        dialog?.view?.let { texts(it).contains("Lagos Ballers") } == true
    }
    // The circle's plan group pays 10% a year.
    assertTrue(texts(dialog!!.requireView()).toString(), texts(dialog!!.requireView()).contains("10.00% per annum"))
    dialog!!.requireView().findViewById<View>(R.id.button).performClick()
    val activity = Robolectric.buildActivity(JoinCircleActivity::class.java, shadowOf(circle).nextStartedActivity).setup().get()
    idleUntil("the first join step") { shown(activity)?.let { it.view != null && ready(it) } == true }
    return activity to group.get("id").asString
}

/** Puts ₦50,000 into the signed-in user's naira stash by a bank transfer the test marks paid (test set-up). */
internal fun fundStash(rule: StandInServerRule, token: String?) {
    val stash = JsonParser.parseString(rule.get("api/v2/stash", token)).asJsonObject.getAsJsonArray("data")[0]
        .asJsonObject.get("id").asString
    rule.server.markPaid("trf-1")
    rule.post("api/v2/plans/$stash/topup/", "amount=5000000&payment_reference=trf-1", token)
}

/** Funds the signed-in user's stash, opens the payment sheet from the summary and pays from the stash. */
internal fun payFromStash(rule: StandInServerRule, summary: Fragment, token: String?): DialogFragment {
    fundStash(rule, token)
    assertEquals(listOf("Pay"), texts(summary.requireView().findViewById(R.id.button)))
    summary.requireView().findViewById<View>(R.id.button).performClick()
    idleUntil { summary.childFragmentManager.findFragmentByTag("CreatePlanPaymentDialogFragment")?.view != null }
    val sheet = summary.childFragmentManager.findFragmentByTag("CreatePlanPaymentDialogFragment") as DialogFragment
    sheet.requireView().findViewById<View>(R.id.stash).performClick()
    idleUntil { texts(sheet.requireView()).any { it.endsWith("₦50,000.00") } }
    sheet.requireView().findViewById<View>(R.id.add_money).performClick()
    return sheet
}
