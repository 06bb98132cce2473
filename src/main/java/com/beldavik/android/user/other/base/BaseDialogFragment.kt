/*
 * Base dialog fragment that receives an analytics tracker and a session helper by injection, and
 * shows its dialog with a full-screen theme.
 */
package com.beldavik.android.user.other.base

import analytics.AnalyticsTracker
import android.os.Bundle
import com.beldavik.android.R
import javax.inject.Inject
import app.util.UserSessionHelper

open class BaseDialogFragment : Hilt_BaseDialogFragment() {
    @Inject
    lateinit var beldavikEvent: AnalyticsTracker

    @Inject
    lateinit var customDataSource: UserSessionHelper

    /** The name several screens use for beldavikEvent. */
    val eventTracker: AnalyticsTracker get() = beldavikEvent
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogFullScreenTheme)
    }
}
