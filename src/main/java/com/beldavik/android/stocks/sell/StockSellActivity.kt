/*
 * Hosts the sell-stock flow. onCreate builds a themed Compose scaffold with a top bar whose shadow
 * grows once the content scrolls, a snackbar host and StockSellScreen. That screen gets the
 * activity's view model, the shared navigation, snackbar and scroll state, and lambdas for the
 * fragment manager, the other view models and the in-progress dialog. When an order goes through
 * that dialog, the sale is reported to the stock view model. Confirming or dismissing the dialog
 * then runs finishAfterOrder, which asks the stock and portfolio screens to refresh before
 * closing.
 */
package com.beldavik.android.stocks.sell

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import com.beldavik.android.stocks.details.StockActivity
import com.beldavik.android.stocks.portfolio.StockPortfolioActivity
import com.beldavik.android.user.other.InfoDialogFragment
import components.AppIcon
import snackbar.AppSnackbarHost
import dagger.hilt.android.AndroidEntryPoint
import theme.StocksTheme
import viewmodel.StockSellViewModel

@AndroidEntryPoint
class StockSellActivity : Hilt_StockSellActivity() {
    /**
     * Resolved lazily and scoped to this activity, so the same instance survives configuration
     * changes and is the one StockSellScreen and the dialog path read.
     */
    private val viewModel by viewModels<StockSellViewModel>()

    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            StocksTheme {
                // remember keeps one SnackbarHostState across recompositions. Both AppSnackbarHost
                // and StockSellScreen receive it, so messages the screen posts show in the
                // scaffold's host.
                val snackbarHostState = remember { SnackbarHostState() }
                val navController = rememberNavController()
                // Hoisted here so the top bar can watch the same scroll position the screen
                // content uses.
                val scrollState = rememberScrollState()
                // canScrollBackward is false at the top of the content, giving 0.dp. After any
                // scroll down it is true, giving 4.dp, and the change is animated instead of
                // jumping.
                val elevation by animateDpAsState(
                    targetValue = if (scrollState.canScrollBackward) 4.dp else 0.dp,
                    label = "stockBuyElevation",
                )
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = {
                        TopAppBar(
                            title = {
                                Text(text = "Sell stock")
                            },
                            modifier = Modifier.shadow(elevation),
                            navigationIcon = {
                                IconButton(
                                    onClick = {
                                        // Close the screen once there is nothing left to pop
                                        if (!navController.popBackStack()) finish()
                                    },
                                ) {
                                    Icon(
                                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                        contentDescription = null,
                                    )
                                }
                            },
                        )
                    },
                    snackbarHost = {
                        AppSnackbarHost(
                            state = snackbarHostState,
                            modifier = Modifier.padding(24.dp),
                        )
                    },
                ) { paddingValues: PaddingValues ->
                    StockSellScreen(
                        vm = viewModel,
                        navController = navController,
                        snackbarHostState = snackbarHostState,
                        events = ::setupScreenLogging,
                        fragmentManager = { supportFragmentManager },
                        orderViewModel = { getOrderViewModel() },
                        stockViewModel = { getStockViewModel() },
                        showOrderInProgressDialog = { message: String -> showOrderInProgressDialog(message) },
                        modifier = Modifier.padding(paddingValues).fillMaxSize(),
                        scrollState = scrollState,
                    )
                }
            }
        }
    }

    /**
     * Receives the message text from StockSellScreen. The dialog is attached to this activity's
     * supportFragmentManager.
     */
    private fun showOrderInProgressDialog(message: String) {
        // Shared by the Ok button and onDismiss, so either way out of the dialog ends in the same
        // refresh-and-finish path.
        val onDone: () -> Unit = { finishAfterOrder() }
        InfoDialogFragment.show(
            fragmentManager = supportFragmentManager,
            imageResId = AppIcon.IN_PROGRESS.resId,
            title = "Order in progress",
            subText = message,
            primaryCtaLabel = "Ok",
            primaryListener = { onDone() },
            onDismiss = onDone,
        )
        // Runs right after the dialog is shown, before the user responds. It passes the current
        // stock and the current isDollarTrading value.
        getStockViewModel().onSellOrderPlaced(viewModel.stock, viewModel.isDollarTrading.value)
    }

    /**
     * The refresh requests are issued before finish() so they are set by the time this activity
     * closes.
     */
    private fun finishAfterOrder() {
        StockActivity.setRefreshPending(true)
        StockPortfolioActivity.requestRefresh(true)
        finish()
    }
}
