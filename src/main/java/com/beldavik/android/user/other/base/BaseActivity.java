package com.beldavik.android.user.other.base;

import analytics.AnalyticsTracker;
import com.beldavik.android.stocks.StockNavigator;

/**
 * The activity base the app's screens extend: session timeout and login check
 * (LogoutActivityBase), analytics and the session helper (TrackingActivity).
 */
public abstract class BaseActivity extends LogoutActivityBase {

    // The stock screens reach the tracker under these names.

    public AnalyticsTracker screenEvents() {
        return analyticsTracker;
    }

    public AnalyticsTracker eventTracker() {
        return analyticsTracker;
    }

    public AnalyticsTracker getAnalyticsManager() {
        return analyticsTracker;
    }

    /** Logs that the screen with this name came into view. */
    public void trackScreen(String name) {
        analyticsTracker.logAnalyticsEvent("SCREEN_VIEWED", androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("screen", name)), null, null);
    }

    public void logScreen(String name) {
        trackScreen(name);
    }

    public StockNavigator navigator() {
        return new StockNavigator(this, analyticsTracker);
    }

    public StockNavigator getStockNavigator() {
        return navigator();
    }

    public StockNavigator getStockRouter() {
        return navigator();
    }

    // The buy and sell screens reach the tracker under these names.

    public AnalyticsTracker getCustomDataSource() {
        return analyticsTracker;
    }

    public AnalyticsTracker getBankSource() {
        return analyticsTracker;
    }

    public AnalyticsTracker getOrderViewModel() {
        return analyticsTracker;
    }

    public AnalyticsTracker getStockViewModel() {
        return analyticsTracker;
    }

    /** Logs each destination of a Compose navigation graph as a screen. */
    public void setupScreenLogging(androidx.navigation.NavHostController navController) {
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> trackScreen(destination.getRoute()));
    }

    /** Counts the visits to parts of the app, to choose when to ask for a review. */
    public engagement.EngagementCounter engagementCounter() {
        return new engagement.EngagementCounter(this);
    }

    /** Asks Play for the in-app review flow and logs where it was asked from. */
    public void requestAppReview(String source) {
        com.google.android.play.core.review.ReviewManager manager = com.google.android.play.core.review.ReviewManagerFactory.create(this);
        manager.requestReviewFlow().addOnCompleteListener(request -> {
            if (request.isSuccessful()) {
                manager.launchReviewFlow(this, request.getResult());
                analyticsTracker.logAnalyticsEvent("REVIEW_FLOW_SHOWN", androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("source", source)), null, null);
            }
        });
    }
}
