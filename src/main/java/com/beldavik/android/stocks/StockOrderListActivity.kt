/*
 * Shows the stock order list as Compose content inside StocksTheme, run on every creation. The
 * screen gets the activity-scoped OrderListViewModel and callbacks for the fragment manager,
 * navigator and finish.
 */
package com.beldavik.android.stocks

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint
import theme.StocksTheme
import ui.StockOrderListScreen
import viewmodel.OrderListViewModel
import com.beldavik.android.user.other.base.BaseActivity

@AndroidEntryPoint
class StockOrderListActivity : BaseActivity() {

    /**
     * Created lazily by viewModels on first access and kept across configuration changes.
     */
    private val orderListViewModel by viewModels<OrderListViewModel>()

    /**
     * Creates the top-level Compose content shell for this activity.
     */
    @Composable
    private fun buildActivityContent(activity: StockOrderListActivity) {
        StocksTheme {
            StockOrderListScreen(
                viewModel = activity.orderListViewModel,
                fragmentManager = activity::getSupportFragmentManager,
                navigator = activity::getStockNavigator,
                onBackPress = activity::finish
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            buildActivityContent(activity = this)
        }
    }
}
