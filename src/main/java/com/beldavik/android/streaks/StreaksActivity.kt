/*
 * Shows the streaks screen inside a Compose scaffold with a top bar, a snackbar host and a
 * scrolling body. onCreate sets the content, and the content wraps the scaffold in the app theme.
 * MainScaffold creates one scroll state and hands it to two places: the body's verticalScroll
 * modifier and the top bar's elevation animation. Because both read the same state, the bar's
 * shadow follows the body's scroll position. The activity's view model, a deferred tracker lookup
 * and finish are passed down to StreaksScreen.
 */
package com.beldavik.android.streaks

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import automation.AutomationViewModel
import dagger.hilt.android.AndroidEntryPoint
import snackbar.AppSnackbarHost
import screens.StreaksScreen
import screens.ThemeDefaults
import theme.AppTheme

@AndroidEntryPoint
class StreaksActivity : Hilt_StreaksActivity() {
    /**
     * Obtained through the viewModels delegate, so it is scoped to this activity and kept across
     * configuration changes. It is public because the composables read it through the activity
     * parameter.
     */
    val viewModel: AutomationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            Content(activity = this)
        }
    }

    @Composable
    private fun Content(activity: StreaksActivity) {
        AppTheme {
            MainScaffold(activity = activity)
        }
    }

    @Composable
    private fun MainScaffold(activity: StreaksActivity) {
        // remember keeps the same host instance across recompositions, so the snackbar slot always
        // observes one host.
        val snackbarHostState = remember { SnackbarHostState() }
        val scrollState = rememberScrollState()
        // The top bar gets a shadow once the content has been scrolled.
        val elevation by animateDpAsState(
            targetValue = if (scrollState.canScrollBackward) 4.dp else 0.dp,
            label = "StreaksElevation"
        )

        // The content lambda receives the scaffold's insets, such as the top bar's height, as
        // paddingValues, which the body must apply.
        Scaffold(
            modifier = Modifier.fillMaxWidth(),
            topBar = {
                TopBarContent(
                    elevation = elevation,
                    activity = activity
                )
            },
            snackbarHost = { StreaksHeader(snackbarHostState = snackbarHostState) }
        ) { paddingValues ->
            StreaksBody(activity = activity, scrollState = scrollState, paddingValues = paddingValues)
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun TopBarContent(
        elevation: Dp,
        activity: StreaksActivity
    ) {
        TopAppBar(
            title = ThemeDefaults.Default.title(),
            modifier = Modifier.shadow(elevation),
            navigationIcon = {
                BackButton(activity)
            }
        )
    }

    @Composable
    private fun BackButton(activity: StreaksActivity) {
        // Tapping the button closes this activity instead of navigating inside it.
        IconButton(
            onClick = activity::finish,
            content = ThemeDefaults.Default.background()
        )
    }

    @Composable
    private fun StreaksHeader(snackbarHostState: SnackbarHostState) {
        AppSnackbarHost(
            snackbarHostState,
            Modifier.padding(horizontal = 24.dp)
        )
    }

    @Composable
    private fun StreaksBody(
        activity: StreaksActivity,
        scrollState: ScrollState,
        paddingValues: PaddingValues,
    ) {
        // The lambda defers calling activity.tracker() until StreaksScreen invokes it. In the
        // modifier chain, both paddings come after verticalScroll, so they pad the scrolled
        // content instead of shrinking the viewport. The bottom 24dp plus the scaffold insets
        // therefore scroll with the content, and animateContentSize animates height changes of the
        // scrollable column.
        StreaksScreen(
            activity.viewModel,
            { activity.tracker() },
            activity::finish,
            Modifier.fillMaxWidth()
                .verticalScroll(scrollState)
                .animateContentSize()
                .padding(bottom = 24.dp)
                .padding(paddingValues),
        )
    }
}
