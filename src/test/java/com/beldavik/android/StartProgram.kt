package com.beldavik.android

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.beldavik.android.auth.login.LoginOrSignupActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/**
 * The program's start in its host (the README's start command; left out of the test run): the stand-in
 * server on a free loopback port, then the launcher activity, and what its screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram {
    @Test
    fun start() {
        val server = StandInServer().start(0)
        System.setProperty("api.base.url", server.baseUrl())
        try {
            val activity = Robolectric.buildActivity(LoginOrSignupActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            println("== ${activity.javaClass.simpleName} shows:")
            print(activity.window.decorView)
        } finally {
            server.stop()
        }
    }

    private fun print(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  [${view.javaClass.simpleName}] ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i))
    }
}
