package com.beldavik.android.user.other.base

import analytics.AnalyticsTracker
import androidx.annotation.LayoutRes
import javax.inject.Inject
import app.util.UserSessionHelper

/**
 * Reading either lateinit field before injection has run throws instead of returning null.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : Hilt_BaseFragment(contentLayoutId) {
    @Inject
    lateinit var beldavikEvent: AnalyticsTracker

    @Inject
    lateinit var customDataSource: UserSessionHelper

    /** The names several screens use for beldavikEvent (registration and home screens). */
    val eventTracker: AnalyticsTracker get() = beldavikEvent
    val analytics: AnalyticsTracker get() = beldavikEvent
    val analyticsTracker: AnalyticsTracker get() = beldavikEvent
    val appEvents get() = app.events.AppEvents
    fun tracker(): AnalyticsTracker = beldavikEvent
    fun eventLogger(): AnalyticsTracker = beldavikEvent
    val plansAnalytics: AnalyticsTracker get() = beldavikEvent
    val mainActivity: AnalyticsTracker get() = beldavikEvent

    /** The context the fragment is attached to (throws when it is not attached). */
    val attachedContext: android.content.Context get() = requireContext()
}
