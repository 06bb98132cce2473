/*
 * Hosts the stock offer flow in an activity whose whole UI is built with Compose. onCreate wraps
 * everything in the app theme and a Scaffold, then creates the state that the top bar and the
 * screen content share: the snackbar state, the scroll state and the back stack. These are passed,
 * together with the view model, into StockOfferScreen. The top-bar arrow and the screen act on the
 * same back stack, and the screen's scroll position drives the bar's shadow.
 */
package com.beldavik.android.stocks.offer

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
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
import androidx.fragment.app.FragmentManager
import snackbar.AppSnackbarHost
import kf.rememberBackStack
import dagger.hilt.android.AndroidEntryPoint
import stocks.StockOfferViewModel
import theme.AppTheme

/**
 * Lets Hilt inject into this activity, including the factory that builds the view model below.
 */
@AndroidEntryPoint
class StockOfferActivity : Hilt_StockOfferActivity() {

    /**
     * Created lazily on first access and scoped to the activity, so it survives configuration
     * changes such as rotation.
     */
    private val viewModel by viewModels<StockOfferViewModel>()

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme {
                // remember keeps one SnackbarHostState across recompositions, so the host and the
                // screen use the same instance.
                val snackbarHostState = remember {
                    SnackbarHostState()
                }

                // Hoisted here rather than inside the screen so the top bar can read how far the
                // content has scrolled.
                val scrollViewState = rememberScrollState()
                // The top bar only casts a shadow once the content is scrolled
                val topBarElevation by animateDpAsState(
                    if (scrollViewState.canScrollBackward) 4.dp else 0.dp,
                    label = "stockOfferElevation"
                )

                // Built at activity level so the navigation arrow pops the same stack the screen
                // pushes routes onto. It starts at StockOfferRoute.initial(), and logScreen is
                // passed in as the onScreenChanged callback.
                val backStack = rememberBackStack(StockOfferRoute.initial(), onScreenChanged = ::logScreen)

                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = {
                        TopAppBar(
                            title = {},
                            modifier = Modifier.shadow(topBarElevation),
                            navigationIcon = {
                                IconButton(onClick = {
                                    // Pop the inner back stack first; leave the screen from its root
                                    if (backStack.size > 1) {
                                        backStack.removeLastOrNull()
                                    } else {
                                        // With a single entry left, the arrow closes the whole
                                        // activity.
                                        finish()
                                    }
                                }) {
                                    Icon(
                                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                        contentDescription = null
                                    )
                                }
                            }
                        )
                    },
                    snackbarHost = {
                        AppSnackbarHost(
                            modifier = Modifier.padding(24.dp),
                            state = snackbarHostState
                        )
                    }
                ) { paddingValues ->
                    val viewModel = viewModel
                    // These lambdas read supportFragmentManager and call navigator() only when the
                    // screen invokes them, not while this block composes.
                    val fragmentManagerProvider: () -> FragmentManager = {
                        supportFragmentManager
                    }
                    val navigatorProvider = {
                        navigator()
                    }

                    // padding(paddingValues) keeps the content clear of the top bar, and the
                    // screen gets its own callback to close the activity.
                    StockOfferScreen(
                        viewModel = viewModel,
                        backStack = backStack,
                        snackbarHostState = snackbarHostState,
                        fragmentManagerProvider = fragmentManagerProvider,
                        navigatorProvider = navigatorProvider,
                        finish = { finish() },
                        modifier = Modifier
                            .padding(paddingValues)
                            .fillMaxSize(),
                        scrollViewState = scrollViewState
                    )
                }
            }
        }
    }
}
