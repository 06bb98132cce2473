package com.beldavik.android.nest.details

import analytics.AnalyticsTracker
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import android.widget.Toast
import com.beldavik.android.user.other.base.BaseActivity
import m9.ClaimResult

/** Logs what a parent does on a Nest's screens: the screen opened for a Nest (its id, and its type or name), the avatar tapped. */
class NestTracker(private val analytics: AnalyticsTracker) {
    fun initialize(id: String?, detail: Any?) {
        analytics.logAnalyticsEvent("NEST_SCREEN_VIEWED", bundleOf("plan_id" to id, "detail" to detail?.toString()))
    }

    fun onAvatarClicked() {
        analytics.logAnalyticsEvent("NEST_AVATAR_CLICKED")
    }
}

fun BaseActivity.baseDelegate() = NestTracker(getAnalyticsManager())

/** The activity a Nest screen runs in, which logs its screens. */
fun Fragment.screenController() = requireActivity() as BaseActivity

/** Shows how handing a Nest over went. */
fun BaseActivity.handleClaimResult(result: ClaimResult) {
    Toast.makeText(this, result.message, Toast.LENGTH_LONG).show()
}
