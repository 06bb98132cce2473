package com.beldavik.android.user.settings

import android.view.View
import android.widget.TextView
import app.injection.signUpAndLogIn
import com.beldavik.android.data.models.TokenManager
import java.net.HttpURLConnection
import java.net.URL
import testing.StandInServerRule
import testing.idleUntil

/**
 * Signs Ada up and in (see signUpAndLogIn), then sets her PIN 2580 and, when asked, her security questions
 * (pet "Rex", city "Lagos") on the server as the sign-up screens would; returns her user id.
 */
fun signedInWithPin(rule: StandInServerRule, questions: Boolean = false): String {
    signUpAndLogIn(rule, "ada@example.com", "Secret123!")
    val token = TokenManager.accessToken
    rule.post("misc/pin/set/", "pin=2580", token)
    val id = rule.server.userByEmail("ada@example.com")!!["id"] as String
    if (questions) {
        rule.post("users/$id/security-questions/", "security_question_one_id=1&security_answer_one=Rex" +
            "&security_question_two_id=2&security_answer_two=Lagos", token)
    }
    return id
}

/** A request with a form body in any method (the app's DELETE with body), as the signed-in user. */
fun send(rule: StandInServerRule, method: String, path: String, form: String): Int {
    val c = URL(rule.server.baseUrl() + path).openConnection() as HttpURLConnection
    c.requestMethod = method
    c.setRequestProperty("Authorization", "Bearer " + TokenManager.accessToken)
    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
    c.doOutput = true
    c.outputStream.use { it.write(form.toByteArray()) }
    return c.responseCode.also { c.disconnect() }
}

/** The snackbar text shown in this view's window, once one shows. */
fun snackbarIn(view: View): String {
    idleUntil { view.rootView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
    return view.rootView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString()
}
