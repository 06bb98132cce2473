/*
 * Hosts the stock listing screen: on a fresh start it reports that the listing was opened with the
 * view model's title and data, then sets a themed Compose tree that hands the screen the view
 * model, the "pos" intent extra and lambdas for events, the fragment manager and finishing.
 */
package com.beldavik.android.stocks

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dagger.hilt.android.AndroidEntryPoint
import screens.StockListingScreen
import theme.YOTheme
import viewmodels.StockListingViewModel

@AndroidEntryPoint
class StockListingActivity : Hilt_StockListingActivity() {
    private val viewModel: StockListingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skipped when restoring saved state, so recreation such as a rotation does not report the
        // opening again.
        if (savedInstanceState == null) {
            screenEvents().onStockListingOpened(
                viewModel.title(),
                viewModel.data(),
            )
        }

        setContent {
            StockListingRoot()
        }
    }

    @Composable
    private fun StockListingRoot() {
        YOTheme {
            StockListingContent()
        }
    }

    @Composable
    private fun StockListingContent() {
        // Without a "pos" extra the screen receives 0.
        StockListingScreen(
            getStockListingViewModel(),
            intent.getIntExtra("pos", 0),
            { screenEvents() },
            { supportFragmentManager },
            { finish() },
            Modifier.fillMaxSize(),
        )
    }

    private fun getStockListingViewModel(): StockListingViewModel = viewModel
}
