/*
 * Base bottom sheet that gives its sheet 90 percent of the screen height and expands it once its
 * dialog is shown. onCreateDialog installs a show listener, and that listener hands the dialog to
 * the sizing step. The sizing therefore runs each time the dialog is shown, after the dialog's
 * views have been set up.
 */
package com.beldavik.android.user.other.base

import analytics.AnalyticsTracker
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.beldavik.android.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import app.util.getScreenHeight

open class BasePeekBottomSheet : Hilt_BasePeekBottomSheet() {
    @Inject
    lateinit var beldavikEvent: AnalyticsTracker

    /** The name several screens use for beldavikEvent. */
    val eventTracker: AnalyticsTracker get() = beldavikEvent
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Setting this listener replaces any show listener set earlier on the same dialog.
        dialog.setOnShowListener { onDialogShown(it) }

        return dialog
    }

    private fun onDialogShown(di: DialogInterface) {
        // The cast throws ClassCastException if the dialog is not a BottomSheetDialog.
        this.applyPeekHeight(di as BottomSheetDialog)
    }

    // Stretches the sheet to 90% of the screen height and expands it.
    private fun applyPeekHeight(bottomSheetDialog: BottomSheetDialog) {
        // The non-null cast throws if the sheet container view is not found.
        val frameLayout =
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val bottomSheetBehavior = BottomSheetBehavior.from(frameLayout)
        val layoutParams = frameLayout.layoutParams
        val screenHeight = requireActivity().getScreenHeight()
        // Example: a 2000 px screen gives 1800 px; for 1999 px, 1799.1 is truncated to 1799.
        layoutParams?.height = (screenHeight * 0.9).toInt()
        // Assigning the params back to the view applies the new height on the next layout.
        frameLayout.layoutParams = layoutParams
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
