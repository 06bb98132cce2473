/*
 * Hosts the stock portfolio screens as Compose content, with two view models scoped to this
 * activity. A fresh start calls navigator().onFirstCreate(), then the content is built around a
 * back stack that starts with one ChooseLinkableBankViewModel entry. Back presses pop that stack
 * until one entry is left, then close the activity. A flag set through requestRefresh makes the
 * next onResume refresh stockViewModel once.
 */
package com.beldavik.android.stocks.portfolio

import al.ScreenHost
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import dagger.hilt.android.AndroidEntryPoint
import kf.rememberBackStack
import portfolio.PortfolioViewModel
import sk.StockViewModel

/**
 * Activity that hosts the stock portfolio screens.
 */
@AndroidEntryPoint
class StockPortfolioActivity : Hilt_StockPortfolioActivity() {
    
    private val stockViewModel: StockViewModel by viewModels()

    private val portfolioViewModel: PortfolioViewModel by viewModels()
    
    companion object {
        /**
         * When true, [onResume] refreshes the stock view model on the next
         * return to foreground.
         */
        private var pendingRefresh = false

        // The flag lives in the companion object, so it is shared by every instance of this
        // activity and can be set before one resumes; passing false cancels a pending refresh.
        fun requestRefresh(shouldRefresh: Boolean) {
            pendingRefresh = shouldRefresh
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on a fresh start, not when restoring saved state
        if (savedInstanceState == null) {
            navigator()
                .onFirstCreate()
        }

        setContent {
            ScreenHost {
                val backStack = rememberBackStack(
                    arrayOf(ChooseLinkableBankViewModel.create()),
                    ::logScreen,
                )
                StockPortfolioContent(
                    backStack = backStack,
                    stockViewModel = stockViewModel,
                    portfolioViewModel = portfolioViewModel,
                    portfolioFragmentManager = { supportFragmentManager },
                    navigator = { navigator() },
                    onBackPress = {
                        if (backStack.size > 1) {
                            // Pop the top screen; the last one closes the activity
                            backStack.removeLastOrNull()
                        } else {
                            finish()
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            // The flag is cleared before refreshing, so one request gives one refresh. For
            // example, requestRefresh(true) followed by two resumes refreshes only on the first.
            pendingRefresh = false
            stockViewModel.refresh()
        }
    }
}
