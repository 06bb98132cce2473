/*
 * Static helpers that set a BaseDialogFragment's analytics tracker and store the given session
 * helper in its customDataSource field. Each call replaces whatever that field held before.
 */
package app.tracking;

import analytics.AnalyticsTracker;

import app.util.UserSessionHelper;

import com.beldavik.android.user.other.base.BaseDialogFragment;

public abstract class BaseDialogBinder implements dagger.MembersInjector {
    public static void injectAnalyticsTracker(BaseDialogFragment fragment, AnalyticsTracker analyticsTracker) {
        fragment.beldavikEvent = analyticsTracker;
    }

    public static void injectUserSessionHelper(BaseDialogFragment fragment, UserSessionHelper userSessionHelper) {
        fragment.customDataSource = userSessionHelper;
    }
}
