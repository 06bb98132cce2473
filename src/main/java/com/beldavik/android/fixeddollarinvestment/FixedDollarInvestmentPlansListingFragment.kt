/*
 * Shows a plans listing screen in Compose, wrapped in the app theme, as this fragment's view. A
 * Scaffold holds a top bar with a back button, a snackbar host and the listing content, and all of
 * them draw from a view model shared with the host activity. The listing reports results through
 * callbacks. Submitted messages become snackbars, and requests for child fragments go to this
 * fragment's own child fragment manager.
 */
package com.beldavik.android.fixeddollarinvestment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.fragment.compose.content
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import plandetails.RolloverViewModel
import plans.PlansListingComposables
import plans.plansListing
import snackbar.AppSnackbarHost
import snackbar.showSnackbarMessage
import theme.AppTheme
import views.showChildFragments

@AndroidEntryPoint
class FixedDollarInvestmentPlansListingFragment() : Hilt_FixedDollarInvestmentPlansListingFragment() {

    /**
     * Scoped to the host activity, so every fragment in the same activity gets this one
     * RolloverViewModel, and its state outlives this fragment's view.
     */
    private val viewModel: RolloverViewModel by activityViewModels()

    /**
     * The opt-in covers the experimental Material 3 top bar and scroll-behavior APIs; content
     * returns a ComposeView holding the composition below.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = content {
        AppTheme {
            // Remembered so queued snackbars survive recomposition instead of being dropped with a
            // fresh host state.
            val snackbarHostState = remember { SnackbarHostState() }
            // With enter-always behavior the bar collapses as content scrolls up and comes back on
            // any downward scroll.
            val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
            // the top bar gets a shadow once the list can scroll back
            val notificationElevation by animateDpAsState(
                targetValue = (if (rememberLazyListState().canScrollBackward) 4 else 0).dp,
                label = "notificationElevation"
            )
            // nestedScroll feeds the content's scroll deltas into scrollBehavior; without it
            // collapsedFraction stays at 0f. The listing's initialIsExpanded is true only at
            // exactly 0f, so a bar that is half collapsed (0.5) passes false.
            Scaffold(
                modifier = Modifier
                    .nestedScroll(scrollBehavior.nestedScrollConnection)
                    .fillMaxSize(),
                topBar = {
                    Surface(modifier = Modifier.shadow(notificationElevation)) {
                        Column {
                            // The back button goes through the activity's back dispatcher, so
                            // registered back callbacks run as on a system back. If the fragment
                            // is detached, activity is null and nothing happens.
                            TopAppBar(
                                title = PlansListingComposables.title,
                                modifier = Modifier.shadow(notificationElevation),
                                navigationIcon = {
                                    IconButton(
                                        onClick = {
                                            activity?.onBackPressedDispatcher?.onBackPressed()
                                        },
                                        content = PlansListingComposables.backIcon
                                    )
                                }
                            )
                        }
                    }
                },
                snackbarHost = {
                    AppSnackbarHost(snackbarHostState, Modifier.padding(horizontal = 8.dp))
                },
                content = { paddingValues ->
                    val coroutineScope = rememberCoroutineScope()
                    plansListing(
                        viewModel = viewModel,
                        initialIsExpanded = scrollBehavior.state.collapsedFraction == 0f,
                        onSubmit = { message ->
                            coroutineScope.launch {
                                // Launched in the composition's scope so the callback returns at
                                // once; the scope is cancelled when this content leaves
                                // composition.
                                snackbarHostState.showSnackbarMessage(message)
                            }
                        },
                        showChildFragments = {
                            with(childFragmentManager) {
                                // childFragmentManager is the receiver, so the fragments shown are
                                // nested under this one and follow its lifecycle.
                                showChildFragments()
                            }
                        },
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues)
                    )
                }
            )
        }
    }

}
