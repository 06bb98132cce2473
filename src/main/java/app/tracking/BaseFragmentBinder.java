/*
 * Static helpers that set a BaseFragment's analytics tracker and store the session helper in its
 * customDataSource field. Arguments are kept exactly as passed and overwrite earlier values.
 */
package app.tracking;

import analytics.AnalyticsTracker;

import app.util.UserSessionHelper;

import com.beldavik.android.user.other.base.BaseFragment;

public abstract class BaseFragmentBinder implements dagger.MembersInjector {
    public static void injectAnalyticsTracker(BaseFragment fragment, AnalyticsTracker analyticsTracker) {
        fragment.beldavikEvent = analyticsTracker;
    }

    public static void injectUserSessionHelper(BaseFragment fragment, UserSessionHelper userSessionHelper) {
        fragment.customDataSource = userSessionHelper;
    }
}
