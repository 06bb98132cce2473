/*
 * Shows the order history screen with a Hilt-provided view model and closes the activity when the
 * screen reports a back press.
 */
package com.beldavik.android.stocks.offer

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import screens.StockOfferOrderHistoryScreen
import theme.AppTheme
import viewmodels.StockOfferOrderHistoryViewModel

@AndroidEntryPoint
class StockOfferOrderListActivity : Hilt_StockOfferOrderListActivity() {
    private val viewModel by viewModels<StockOfferOrderHistoryViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null bundle means a fresh start rather than recreation after a configuration change or
        // process restore, so onInitialCreate runs only for a newly started activity.
        if (savedInstanceState == null) {
            navigator().onInitialCreate()
        }
        setContent {
            AppTheme {
                StockOfferOrderHistoryScreen(
                    viewModel,
                    { supportFragmentManager },
                    onBackPress = {
                        finish()
                    }
                )
            }
        }
    }
}
