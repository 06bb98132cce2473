/*
 * A sheet callback that, on any state other than expanded, posts a main-thread request to expand
 * the sheet again 100 ms later.
 */
package com.beldavik.android.user.settings.securityquestion

import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

// Puts the sheet back into the expanded state shortly after it leaves it
class BottomSheetSettleCallback : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState != BottomSheetBehavior.STATE_EXPANDED) {
            // Each non-expanded state, including dragging and settling, schedules its own reset,
            // so one drag can queue several.
            Handler(Looper.getMainLooper()).postDelayed({
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }, 100)
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
