/*
 * Static helpers that write an analytics tracker, a user session helper and a Firebase Analytics
 * instance into a TrackingActivity's fields. Each call overwrites its field with the argument
 * exactly as passed, null included.
 */
package app.tracking;

import analytics.AnalyticsTracker;

import app.util.UserSessionHelper;

import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class AnalyticsBinder implements dagger.MembersInjector {
    public static void injectAnalyticsTracker(TrackingActivity activity, AnalyticsTracker analyticsTracker) {
        activity.analyticsTracker = analyticsTracker;
    }

    public static void injectUserSessionHelper(TrackingActivity activity, UserSessionHelper userSessionHelper) {
        activity.customDataSource = userSessionHelper;
    }

    public static void injectFirebaseAnalytics(TrackingActivity activity, FirebaseAnalytics analytics) {
        activity.firebaseAnalytics = analytics;
    }
}
