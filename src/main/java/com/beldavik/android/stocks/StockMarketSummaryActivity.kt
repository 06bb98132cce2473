/*
 * Hosts the stock market summary screen inside a Material 3 Scaffold. On a fresh start it reports
 * the summary as opened, then builds a themed tree whose snackbar host state, lazy list state and
 * coroutine scope are created once in SummaryContent and passed down. The list state drives the
 * top bar's shadow, the snackbar state backs both the host and the screen's message callback, and
 * the scope launches the snackbar calls. Scaffold padding is split so the top and sides pad the
 * screen itself while the bottom goes into the list's content padding.
 */
package com.beldavik.android.stocks

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import screens.StockMarketSummaryScreen
import screens.StockMarketSummarySingletons
import snackbar.AppSnackbarHost
import snackbar.showSnackbarMessage
import theme.YOTheme
import viewmodels.StockMarketSummaryViewModel

@AndroidEntryPoint
class StockMarketSummaryActivity : Hilt_StockMarketSummaryActivity() {

    /**
     * Scoped to this activity by viewModels, so it survives configuration changes;
     * SummaryScaffoldContent reads it through getSummaryViewModel.
     */
    private val viewModel by viewModels<StockMarketSummaryViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on first creation, not after restoring saved state.
        if (savedInstanceState == null) {
            screenEvents().onStockMarketSummaryOpened()
        }

        setContent {
            SummaryRoot()
        }
    }

    @Composable
    private fun SummaryRoot() {
        YOTheme {
            SummaryContent()
        }
    }

    private fun getSummaryViewModel(): StockMarketSummaryViewModel = viewModel

    @Composable
    private fun SummaryContent() {
        // remember keeps one SnackbarHostState across recompositions; a new one on each pass would
        // lose the message being shown.
        val summaryState = remember {
            SnackbarHostState()
        }

        val scrollState = rememberLazyListState()

        // Animates between 0.dp and 4.dp instead of jumping whenever scrollState.canScrollBackward changes.
        val elevation = animateDpAsState(
            targetValue = if (scrollState.canScrollBackward) 4.dp else 0.dp,
            label = "stockMarketSummaryElevation",
        )

        // Tied to this composition, so snackbar jobs launched from it are cancelled when it
        // leaves.
        val coroutineScope = rememberCoroutineScope()

        Scaffold(
            modifier = Modifier
                .fillMaxSize(),
            topBar = {
                SummaryTopBarContent(
                    elevation = elevation,
                )
            },
            snackbarHost = {
                SummaryHeader(
                    summaryState,
                )
            },
            content = {
                SummaryScaffoldContent(
                    scope = coroutineScope,
                    listState = scrollState,
                    summaryState = summaryState,
                    paddingValues = it,
                )
            },
        )
    }

    /**
     * Reading the State here, inside the top bar's composition, makes TopAppBar recompose as the
     * shadow animates between 0.dp and 4.dp.
     */
    private fun getAnimatedElevation(elevation: State<Dp>): Dp = elevation.value

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun SummaryTopBarContent(
        elevation: State<Dp>,
    ) {
        TopAppBar(
            title = StockMarketSummarySingletons.title(),
            modifier = Modifier.shadow(getAnimatedElevation(elevation)),
            navigationIcon = {
                SummaryTopBarLeadingContent()
            },
        )
    }

    @Composable
    private fun SummaryTopBarLeadingContent() {
        // Tapping the navigation icon finishes the activity.
        IconButton(
            onClick = ::finish,
            content = StockMarketSummarySingletons.navigationIcon(),
        )
    }

    @Composable
    private fun SummaryHeader(
        summaryState: SnackbarHostState,
    ) {
        // The host is inset by 24.dp on every side.
        AppSnackbarHost(
            summaryState,
            Modifier
                .padding(24.dp),
        )
    }

    @Composable
    private fun SummaryScaffoldContent(
        scope: CoroutineScope,
        listState: LazyListState,
        summaryState: SnackbarHostState,
        paddingValues: PaddingValues,
    ) {
        val summaryViewModel = getSummaryViewModel()

        // Wraps the call in scope.launch so the screen gets a plain (String) -> Unit callback;
        // each message starts its own coroutine.
        fun showMessage(message: String) {
            scope.launch {
                summaryState.showSnackbarMessage(message)
            }
        }

        // The Scaffold's bottom inset goes into the PaddingValues argument along with 24.dp start
        // and end, while its top, start and end insets become outer Modifier padding resolved with
        // LocalLayoutDirection, so right-to-left layouts get the correct sides.
        StockMarketSummaryScreen(
            summaryViewModel,
            ::showMessage,
            { supportFragmentManager },
            listState,
            PaddingValues(
                start = 24.dp,
                end = 24.dp,
                bottom = paddingValues.calculateBottomPadding(),
            ),
            Modifier
                .padding(
                    start = paddingValues.calculateStartPadding(LocalLayoutDirection.current),
                    top = paddingValues.calculateTopPadding(),
                    end = paddingValues.calculateEndPadding(LocalLayoutDirection.current),
                )
                .fillMaxSize(),
        )
    }
}
