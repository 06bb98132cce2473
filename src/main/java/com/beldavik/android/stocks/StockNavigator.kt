/*
 * Wraps an Activity and an AnalyticsTracker. The methods that start activities launch them from
 * that activity and pass a symbol or order id as an extra where the target needs one. The other
 * methods only log an analytics event, some with a bundle of parameters.
 */
package com.beldavik.android.stocks

import android.app.Activity
import android.content.Intent
import analytics.AnalyticsTracker
import com.beldavik.android.stocks.details.StockActivity
import com.beldavik.android.stocks.details.StockOrderDetailsActivity
import com.beldavik.android.stocks.offer.StockOfferOrderListActivity

/**
 * Opens the stock screens from a stock screen, and logs the openings.
 */
class StockNavigator(private val activity: Activity, private val tracker: AnalyticsTracker) {
    fun onFirstCreate() {
        tracker.logAnalyticsEvent("STOCK_PORTFOLIO_OPENED")
    }

    fun openOnboarding(type: String, source: String) {
        // The source argument is logged under the key entryPoint, not source.
        tracker.logAnalyticsEvent("STOCK_ONBOARDING_OPENED", androidx.core.os.bundleOf("type" to type, "entryPoint" to source))
    }

    fun openListing() {
        activity.startActivity(Intent(activity, StockListingActivity::class.java))
    }

    fun openStock(symbol: String) {
        activity.startActivity(Intent(activity, StockActivity::class.java).putExtra("symbol", symbol))
    }

    /** Logs the start of a flow, under its own session. */
    fun startFlow(entryPoint: String, sessionId: String) {
        // The only event here sent with an explicit sessionId, which ties it to the caller's
        // session.
        tracker.logAnalyticsEvent("FLOW_STARTED", androidx.core.os.bundleOf("entryPoint" to entryPoint), sessionId = sessionId)
    }

    fun onInitialCreate() {
        tracker.logAnalyticsEvent("STOCK_OFFER_ORDERS_OPENED")
    }

    fun openOfferOrders() {
        activity.startActivity(Intent(activity, StockOfferOrderListActivity::class.java))
    }

    fun openOrder(id: String) {
        activity.startActivity(Intent(activity, StockOrderDetailsActivity::class.java).putExtra("orderId", id))
    }
}
