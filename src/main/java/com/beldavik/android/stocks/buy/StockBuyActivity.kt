/*
 * Hosts the stock purchase flow as a Compose screen. onCreate builds a themed Scaffold whose top
 * bar, snackbar host and body share state that is created once in the composition. The scroll
 * state is handed to BuyContent and read back to animate the top bar's shadow. The navigation
 * controller is shared so the back arrow pops the flow's own back stack. Both activity-scoped view
 * models go into BuyContent together with lambdas for the fragment manager, the data sources and
 * finish.
 */
package com.beldavik.android.stocks.buy

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import automation.AutomationViewModel
import buymodel.BuyViewModel
import dagger.hilt.android.AndroidEntryPoint
import theme.StocksTheme
import snackbar.AppSnackbarHost
import stockbuy.BuyContent
import stockbuy.LinkableBankAdapter
import com.beldavik.android.user.other.base.BaseActivity

/**
 * Hilt needs this annotation and the Hilt_ superclass to inject this activity, and it supplies the
 * default factory that the viewModels() lookups below use.
 */
@AndroidEntryPoint
class StockBuyActivity : Hilt_StockBuyActivity() {

    /**
     * viewModels() scopes both instances to this activity, so they survive configuration changes
     * and BuyContent gets the same objects after recreation.
     */
    private val buyViewModel: BuyViewModel by viewModels()
    /**
     * This is passed to BuyContent as paymentViewModel, while buyViewModel goes in as
     * autoViewModel, so trace uses through the parameter names.
     */
    private val portfolioViewModel: AutomationViewModel by viewModels()

    /**
     * The opt-in is required because TopAppBar is an experimental Material 3 API.
     */
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            StocksTheme {
                // remember keeps one SnackbarHostState across recompositions, so messages that
                // BuyContent posts show up in AppSnackbarHost.
                val sheetState = remember { SnackbarHostState() }
                // The back arrow and BuyContent use this one controller, so they act on the same
                // back stack.
                val navController = rememberNavController()
                // BuyContent scrolls this state and the top bar reads it. At the top,
                // canScrollBackward is false and the elevation is 0.dp. After any downward scroll
                // it animates to 4.dp.
                val sheetScrollState = rememberScrollState()
                // The top bar only casts a shadow once the content has been scrolled
                val sheetElevation by animateDpAsState(
                    targetValue = if (sheetScrollState.canScrollBackward) 4.dp else 0.dp,
                    label = "stockBuyElevation"
                )

                // BuyContent's modifier applies paddingValues before fillMaxSize, which keeps the
                // body below the top bar. Its callbacks are lambdas, so they run only when
                // BuyContent calls them.
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = {
                        TopAppBar(
                            title = LinkableBankAdapter.title,
                            modifier = Modifier.shadow(sheetElevation),
                            navigationIcon = {
                                IconButton(
                                    onClick = {
                                        // Close the screen when there is no earlier destination to go back to
                                        if (!navController.popBackStack()) {
                                            finish()
                                        }
                                    }
                                ) {
                                    // With no visible text, screen readers announce this button by
                                    // its contentDescription.
                                    Icon(
                                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                        contentDescription = "Back",
                                    )
                                }
                            }
                        )
                    },
                    snackbarHost = {
                        AppSnackbarHost(
                            state = sheetState,
                            modifier = Modifier.padding(24.dp)
                        )
                    },
                    content = { paddingValues ->
                        BuyContent(
                            autoViewModel = buyViewModel,
                            paymentViewModel = portfolioViewModel,
                            navController = navController,
                            snackbarHostState = sheetState,
                            onNavHostReadyForScreenLogging = { navHostController ->
                                setupScreenLogging(navHostController)
                            },
                            provideFragmentManager = { supportFragmentManager },
                            customDataSource = { getCustomDataSource() },
                            bankSource = { getBankSource() },
                            finishSetup = { finish() },
                            modifier = Modifier
                                .padding(paddingValues).fillMaxSize(),
                            scrollState = sheetScrollState
                        )
                    }
                )
            }
        }
    }
}
