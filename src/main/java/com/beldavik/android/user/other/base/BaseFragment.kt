package com.beldavik.android.user.other.base

import analytics.AnalyticsTracker
import androidx.annotation.LayoutRes
import javax.inject.Inject
import app.util.UserSessionHelper

/**
 * Reading either lateinit field before injection has run throws instead of returning null.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int) : Hilt_BaseFragment(contentLayoutId) {
    @Inject
    lateinit var beldavikEvent: AnalyticsTracker

    @Inject
    lateinit var customDataSource: UserSessionHelper

    /** The name several screens use for beldavikEvent. */
    val eventTracker: AnalyticsTracker get() = beldavikEvent

    /** The name the registration screens use for beldavikEvent. */
    val analytics: AnalyticsTracker get() = beldavikEvent
}
