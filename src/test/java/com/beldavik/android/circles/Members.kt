package com.beldavik.android.circles

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import testing.StandInServerRule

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
fun createCircle(rule: StandInServerRule, token: String, name: String, tags: String): JsonObject =
    JsonParser.parseString(rule.post("circles/plans/", "name=$name&group_name=$name&amount=500000&start_date=2030-01-01" +
        "&ignore_downtime=false&duration=6&description=Weekend+ball&tags=$tags&is_save_for_me=false&frequency=weekly", token))
        .asJsonObject.getAsJsonObject("data").getAsJsonObject("plan_group")
