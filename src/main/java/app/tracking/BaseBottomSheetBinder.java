/*
 * Static helpers that write an analytics tracker and a user session helper into a
 * BaseBottomSheetDialogFragment. The session helper goes into the customDataSource field, and each
 * call replaces the field's current value.
 */
package app.tracking;

import analytics.AnalyticsTracker;

import app.util.UserSessionHelper;

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment;

public abstract class BaseBottomSheetBinder implements dagger.MembersInjector {
    public static void injectAnalyticsTracker(BaseBottomSheetDialogFragment fragment, AnalyticsTracker analyticsTracker) {
        fragment.beldavikEvent = analyticsTracker;
    }

    public static void injectUserSessionHelper(BaseBottomSheetDialogFragment fragment, UserSessionHelper userSessionHelper) {
        fragment.customDataSource = userSessionHelper;
    }
}
