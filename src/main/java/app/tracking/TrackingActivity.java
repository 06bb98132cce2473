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

    public AnalyticsTracker getEventTracker() {
        return analyticsTracker;
    }

    public UserSessionHelper getSessionManager() {
        return customDataSource;
    }
}
