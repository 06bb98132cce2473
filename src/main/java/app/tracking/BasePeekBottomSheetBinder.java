/*
 * Single static helper that stores an analytics tracker on a BasePeekBottomSheet, replacing any
 * value set earlier.
 */
package app.tracking;

import analytics.AnalyticsTracker;

import com.beldavik.android.user.other.base.BasePeekBottomSheet;

public abstract class BasePeekBottomSheetBinder implements dagger.MembersInjector {
    public static void injectAnalyticsTracker(BasePeekBottomSheet sheet, AnalyticsTracker analyticsTracker) {
        sheet.beldavikEvent = analyticsTracker;
    }
}
