package com.beldavik.android.nest.details

import analytics.AnalyticsTracker
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.beldavik.android.user.other.base.BaseActivity

/** Logs what a parent does on a Nest's screens: the screen opened for a Nest (its id, and its type or name). */
class NestTracker(private val analytics: AnalyticsTracker) {
    fun initialize(id: String?, detail: Any?) {
        analytics.logAnalyticsEvent("NEST_SCREEN_VIEWED", bundleOf("plan_id" to id, "detail" to detail?.toString()))
    }
}

fun BaseActivity.baseDelegate() = NestTracker(getAnalyticsManager())

/** The activity a Nest screen runs in, which logs its screens. */
fun Fragment.screenController() = requireActivity() as BaseActivity
