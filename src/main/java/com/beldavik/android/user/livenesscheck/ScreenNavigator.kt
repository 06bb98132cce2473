package com.beldavik.android.user.livenesscheck

import android.app.Activity
import android.content.Intent

/** Opens the liveness check's web page for a session (the screen launches the intent for its result). */
class ScreenNavigator(private val activity: Activity) {
    fun livenessWebView(url: String, sessionId: String): Intent =
        Intent(activity, LivenessCheckWebViewActivity::class.java)
            .putExtra("url", url)
            .putExtra("livenessSessionId", sessionId)
}

fun Activity.screenNavigator() = ScreenNavigator(this)
