/*
 * Hosts an order-details screen in a Compose scaffold whose top bar gains a shadow once the body
 * is scrolled. The activity gets its view model through Hilt and builds a snackbar host state, a
 * navigation controller and a scroll state inside the theme. It hands the view model, the snackbar
 * state and a fragment manager supplier to StockOfferOrderDetailsScreen. One scroll state drives
 * both the body's scrolling and the top bar elevation, so the two must keep sharing it.
 */
package com.beldavik.android.stocks.offer

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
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
import snackbar.AppSnackbarHost
import dagger.hilt.android.AndroidEntryPoint
import screens.StockOfferOrderDetailsScreen
import theme.AppTheme
import viewmodels.StockOfferOrderDetailsViewModel

@AndroidEntryPoint
class StockOfferOrderDetailsActivity : Hilt_StockOfferOrderDetailsActivity() {

    /**
     * Scoped to this activity by viewModels, so the same instance survives configuration changes
     * and is the one passed to the screen below.
     */
    private val viewModel by viewModels<StockOfferOrderDetailsViewModel>()

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                // Kept with remember so the snackbar state is not recreated on every
                // recomposition; the screen shows messages through it and AppSnackbarHost renders
                // them.
                val snackbarHostState = remember { SnackbarHostState() }
                val navController = rememberNavController()
                val scrollState = rememberScrollState()
                // canScrollBackward is false at the top of the content and true once any offset
                // exists, so scrolling down by even one pixel animates the shadow from 0.dp to
                // 4.dp, and returning to the top animates it back to 0.dp.
                val elevation by animateDpAsState(
                    targetValue = if (scrollState.canScrollBackward) 4.dp else 0.dp,
                    label = "stockOrderElevation"
                )

                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = {
                        TopAppBar(
                            title = { Text(text = "Order details") },
                            modifier = Modifier.shadow(elevation),
                            navigationIcon = {
                                IconButton(
                                    onClick = {
                                        // Close the screen once there is nothing left to pop
                                        if (!navController.popBackStack()) {
                                            finish()
                                        }
                                    }
                                ) {
                                    Icon(
                                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                        contentDescription = null
                                    )
                                }
                            }
                        )
                    },
                    snackbarHost = {
                        AppSnackbarHost(snackbarHostState, Modifier.padding(24.dp))
                    },
                ) {
                    // The fragment manager is passed as a lambda so it is read only when the
                    // screen asks for it. Padding comes after verticalScroll, so the 24.dp margins
                    // and the scaffold insets are inside the scrolling content and move with it
                    // instead of staying fixed.
                    StockOfferOrderDetailsScreen(
                        viewModel,
                        snackbarHostState,
                        { supportFragmentManager },
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(scrollState)
                            .animateContentSize()
                            .padding(
                                start = 24.dp,
                                end = 24.dp,
                                bottom = 24.dp
                            )
                            .padding(it)
                    )
                }
            }
        }
    }
}
