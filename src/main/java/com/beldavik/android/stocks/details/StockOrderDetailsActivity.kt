/*
 * Shows one stock order in a Compose Scaffold: onCreate sets content, renderScreen applies
 * STBaseTheme, renderContent builds the top bar, snackbar host and scroll state, and renderBody
 * hands them to StockOrderDetailsScreen. One ScrollState drives both the body scrolling and the
 * top bar's shadow, and one SnackbarHostState is given to both AppSnackbarHost and the screen.
 */
package com.beldavik.android.stocks.details

import al.STBaseTheme
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import snackbar.AppSnackbarHost
import rk.StockOrderDetailsScreen
import sk.StockOrderViewModel

@AndroidEntryPoint
class StockOrderDetailsActivity : Hilt_StockOrderDetailsActivity() {

    private val stockOrderViewModel: StockOrderViewModel by viewModels()

    companion object

    @Composable
    private fun renderScreen(activity: StockOrderDetailsActivity) {
        STBaseTheme {
            renderContent(activity)
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun renderContent(activity: StockOrderDetailsActivity) {
        // scrollBehavior holds a SnackbarHostState; remember keeps the same instance across
        // recompositions so its state is not reset.
        val scrollBehavior = remember { SnackbarHostState() }
        val navController = rememberNavController()
        // The scroll state starts at 0, so canScrollBackward is false and the elevation target is
        // 0dp; after any downward scroll it turns true and the shadow animates to 4dp.
        val scrollState = rememberScrollState()
        // The top bar gets a shadow once the content is scrolled
        val elevationState = animateDpAsState(
            (if (scrollState.canScrollBackward) 4 else 0).dp,
            label = "stockOrderElevation"
        )

        // The back icon pops the nav controller first; popBackStack returns false when nothing
        // could be popped, and only then does the activity finish.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = { Text(text = "Order details") },
                    modifier = Modifier.shadow(getElevation(elevationState)),
                    navigationIcon = {
                        IconButton(onClick = { if (!navController.popBackStack()) activity.finish() }) {
                            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    }
                )
            },
            snackbarHost = { AppSnackbarHost(scrollBehavior, Modifier.padding(24.dp)) },
            content = { renderBody(activity, scrollBehavior, scrollState, it) }
        )
    }

    /**
     * Reads the animated value inside the topBar lambda, so each animation frame updates the
     * shadow there.
     */
    private fun getElevation(elevationState: State<Dp>): Dp {
        return elevationState.value
    }

    @Composable
    private fun renderBody(activity: StockOrderDetailsActivity, scrollBehavior: SnackbarHostState, scrollState: ScrollState, paddingValues: PaddingValues) {
        // fromHoldingsScreen defaults to false when the launching intent lacks it. verticalScroll
        // comes before both paddings, so they sit inside the scrolled content, and the fixed 24dp
        // adds to the Scaffold's insets, e.g. a 16dp bottom inset gives 40dp at the bottom.
        StockOrderDetailsScreen(
            activity.stockOrderViewModel,
            activity.intent.getBooleanExtra("fromHoldingsScreen", false),
            scrollBehavior,
            { activity.supportFragmentManager },
            Modifier.fillMaxSize()
                .verticalScroll(scrollState)
                .animateContentSize()
                .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
                .padding(paddingValues)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is set on every creation, including recreation, with no check of
        // savedInstanceState.
        setContent { renderScreen(this) }
    }
}
