/*
 * Shows stock details as Compose content: onCreate logs an opening event on a fresh start and sets
 * content, which wraps StockScreen in STBaseTheme with a remembered back stack, both view models
 * and callbacks. A companion flag shared by all instances asks the next onResume to refresh once.
 */
package com.beldavik.android.stocks.details

import al.STBaseTheme
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kf.rememberBackStack
import analytics.AnalyticsTracker
import sk.StockViewModel
import um.OrderViewModel

@AndroidEntryPoint
class StockActivity : Hilt_StockActivity() {

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    private val stockViewModel: StockViewModel by viewModels()
    private val orderViewModel: OrderViewModel by viewModels()

    @Composable
    private fun renderScreen(activity: StockActivity) {
        STBaseTheme {
            renderContent(activity)
        }
    }

    @Composable
    private fun renderContent(activity: StockActivity) {
        // Each callback from the back stack passes "Stock" plus its argument to trackScreen, so an
        // argument Chart becomes StockChart.
        val backStack = rememberBackStack(StockDestination.initial()) { activity.trackScreen("Stock$it") }

        // The fragment manager and tracker are passed as lambdas, so StockScreen gets them only
        // when it calls them rather than at composition.
        StockScreen(
            backStack,
            activity.stockViewModel,
            activity.orderViewModel,
            { activity.supportFragmentManager },
            { activity.eventTracker() },
            {
                // Pop the back stack, or close the activity on the last screen
                if (backStack.size > 1) backStack.removeLastOrNull() else activity.finish()
            },
            Modifier.fillMaxSize()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A non-null bundle means the activity is being recreated, so the opening is logged once
        // per launch rather than again on each rotation.
        if (savedInstanceState == null) {
            eventTracker().logStockOpened(stockViewModel.stockId(), stockViewModel.stockName())
        }

        setContent { renderScreen(this) }
    }

    override fun onResume() {
        super.onResume()
        // Refresh stock data if a refresh was requested while away
        if (refreshPending) {
            stockViewModel.refresh(true)
            refreshPending = false
        }
    }

    companion object {
        /**
         * When set, stock data is refreshed on the next resume.
         */
        private var refreshPending = false

        fun setRefreshPending(value: Boolean) {
            refreshPending = value
        }
    }
}
