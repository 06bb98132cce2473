/*
 * Base bottom sheet that receives an analytics tracker and a session helper by injection and
 * exposes them through accessors. Once its view exists, it opens its sheet fully expanded.
 */
package com.beldavik.android.user.other.base

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import app.util.UserSessionHelper
import com.beldavik.android.data.models.SessionManager

open class BaseBottomSheetDialogFragment : Hilt_BaseBottomSheetDialogFragment() {
    /**
     * Lateinit, so reading it before injection throws.
     */
    @Inject
    lateinit var beldavikEvent: AnalyticsTracker

    @Inject
    lateinit var customDataSource: UserSessionHelper

    /** The name several screens use for beldavikEvent. */
    val eventTracker: AnalyticsTracker get() = beldavikEvent

    fun analytics(): AnalyticsTracker = beldavikEvent

    /**
     * Creates a new SessionManager on every call, and requireContext throws if the fragment is not
     * attached.
     */
    fun userPreferences(): SessionManager = SessionManager(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast leaves the sheet untouched when the dialog is missing or is not a
        // BottomSheetDialog.
        val bottomSheetDialog = dialog as? BottomSheetDialog
        bottomSheetDialog?.let {
            val behaviour = bottomSheetDialog.behavior
            if (behaviour != null) {
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                // With skipCollapsed set, dragging the sheet down hides it instead of stopping at
                // the collapsed peek height.
                behaviour.skipCollapsed = true
            }
        }
    }
}
