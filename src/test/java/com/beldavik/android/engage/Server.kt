package com.beldavik.android.engage

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.beldavik.android.data.models.TokenManager
import org.json.JSONObject
import testing.StandInServerRule
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** A call to the stand-in server as the signed-in user (test set-up or a read of what it holds). */
fun call(rule: StandInServerRule, method: String, path: String, vararg form: Pair<String, String>): JSONObject {
    val http = URL(rule.server.baseUrl() + "api/v2/" + path).openConnection() as HttpURLConnection
    http.requestMethod = method
    http.setRequestProperty("Authorization", "Bearer " + TokenManager.accessToken)
    if (method != "GET") {
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        http.outputStream.use { out ->
            out.write(form.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }.toByteArray())
        }
    }
    val stream = if (http.responseCode < 400) http.inputStream else http.errorStream
    return JSONObject(stream.bufferedReader().readText())
}

/** Every text the view shows. */
