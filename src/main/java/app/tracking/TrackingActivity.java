package app.tracking;

import analytics.AnalyticsTracker;

import app.util.UserSessionHelper;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Base of the app's activities: holds the analytics tracker and the session helper that
 * AnalyticsBinder sets when the screen's injector runs.
 */
public abstract class TrackingActivity extends ComponentManagerActivity {
    protected AnalyticsTracker analyticsTracker;
    protected UserSessionHelper customDataSource;
    protected FirebaseAnalytics firebaseAnalytics;

    // The screens reach the tracker and the session helper under these names.

    public AnalyticsTracker getEventTracker() {
        return analyticsTracker;
    }

    public AnalyticsTracker getBeldavikEvent() {
        return analyticsTracker;
    }

    public AnalyticsTracker analytics() {
        return analyticsTracker;
    }

    public AnalyticsTracker eventLogger() {
        return analyticsTracker;
    }

    public AnalyticsTracker tracker() {
        return analyticsTracker;
    }

    public UserSessionHelper getSessionManager() {
        return customDataSource;
    }

    public UserSessionHelper getUserSession() {
        return customDataSource;
    }

    public UserSessionHelper getTracker() {
        return customDataSource;
    }

    public UserSessionHelper userPreferences() {
        return customDataSource;
    }

    public UserSessionHelper preferences() {
        return customDataSource;
    }

    public UserSessionHelper session() {
        return customDataSource;
    }
}
