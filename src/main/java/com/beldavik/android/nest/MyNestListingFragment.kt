/*
 * Shows the nest listing as a Compose screen inside a Hilt-injected fragment, and turns taps on
 * that screen into activity launches. NestListingScreen draws the list from the activity-scoped
 * NestListingViewModel. The fragment builds the scaffold around it: an app bar whose shadow
 * appears once the list has scrolled, a create button that hides while scrolling down, and a
 * snackbar host. The list state, the snackbar state and the coroutine scope are each created once
 * in the composition and shared by the scaffold pieces and the screen. Every intent built here
 * carries the extra entryPoint set to global_nest_screen, plus the plan and owner ids or the names
 * and birth date of the tapped item.
 */
package com.beldavik.android.nest

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.compose.content
import com.beldavik.android.data.models.NestAccount
import com.beldavik.android.data.models.UnresolvedNestName
import com.beldavik.android.data.models.UnsyncedNestProfile
import com.beldavik.android.nest.creation.CreateNestActivity
import com.beldavik.android.nest.details.NestAccountDetailsActivity
import com.beldavik.android.user.livenesscheck.screenNavigator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import nestlisting.NestListingComposables
import nestlisting.NestListingScreen
import snackbar.AppSnackbarHost
import snackbar.showSnackbarMessage
import theme.AppTheme
import viewmodel.NestListingViewModel

/**
 * Hilt can only inject members into this fragment if the activity hosting it is an entry point as
 * well; otherwise attaching the fragment fails.
 */
@AndroidEntryPoint
class MyNestListingFragment :
    Hilt_MyNestListingFragment() {

    /**
     * The ViewModel is taken from the activity's store with the activity's factory and extras, so
     * it outlives this fragment's view. Any other fragment of the same activity that asks for
     * NestListingViewModel this way gets the same instance.
     */
    private val viewModel: NestListingViewModel by createViewModelLazy(
        NestListingViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory },
    )

    /**
     * The whole view is Compose. No layout is inflated, so inflater and container go unused.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        AppTheme {
            // Remembered, so later passes reuse the same holder, and the snackbar host and the
            // main content are both handed that one object.
            val snackbarState = remember { SnackbarHostState() }
            // Despite its name this is the list's scroll state, and it is handed to
            // NestListingScreen as listState. Its position drives both the app-bar shadow and the
            // button's visibility. For example, at the top canScrollBackward is false and the
            // elevation animates to 0.dp; once the first item has scrolled away it becomes true
            // and the shadow animates to 4.dp.
            val scaffoldState = rememberLazyListState()
            // The same animated value drives both the app-bar surface and its title.
            val notificationElevation by animateDpAsState(
                (if (scaffoldState.canScrollBackward) 4 else 0).dp,
                label = "notificationElevation",
            )
            // The scope belongs to this composition, so snackbars launched into it are cancelled
            // when the composition is disposed.
            val coroutineScope = rememberCoroutineScope()
            // Scaffold places the top bar, the snackbar host and the floating button. The
            // paddingValues it hands to the content hold the space those take, and the screen adds
            // them to its modifier so list items do not sit under the app bar. The
            // fragmentManager, screenNavigator, snackbarHostState and screenAnalytics arguments
            // are lambdas, so each value is read only when the screen calls for it, and
            // requireActivity throws if that happens after the fragment is detached. The details
            // launch sets FLAG_ACTIVITY_CLEAR_TOP. If NestAccountDetailsActivity is already in the
            // task, the activities above it are closed instead of another copy being stacked on
            // top.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    Surface(Modifier.shadow(notificationElevation)) {
                        Row {
                            // TopAppBar is marked experimental in Material3, which is why
                            // onCreateView carries the opt-in annotation.
                            TopAppBar(
                                title = NestListingComposables.topBarTitle,
                                modifier = Modifier.shadow(notificationElevation),
                                navigationIcon = {
                                    // activity is nullable, so a click after detaching does nothing.
                                    IconButton(
                                        onClick = { activity?.onBackPressedDispatcher?.onBackPressed() },
                                        content = NestListingComposables.backIcon,
                                    )
                                },
                            )
                        }
                    }
                },
                snackbarHost = { AppSnackbarHost(snackbarState, Modifier.padding(24.dp)) },
                floatingActionButton = {
                    // The button slides away while the list scrolls down and comes back at the top
                    // or when it scrolls up; the offset is twice the button's height.
                    AnimatedVisibility(
                        scaffoldState.firstVisibleItemIndex == 0 || scaffoldState.lastScrolledBackward,
                        enter = slideInVertically { offset -> offset * 2 },
                        exit = slideOutVertically { offset -> offset * 2 },
                    ) {
                        // The entryPoint value here is duplicated in onCreateNest below. Both taps
                        // should report the same value, so change the two copies together.
                        FloatingActionButton(
                            onClick = {
                                startActivity(
                                    Intent(requireContext(), CreateNestActivity::class.java)
                                        .putExtra("entryPoint", "global_nest_screen"),
                                )
                            },
                            shape = RoundedCornerShape(100),
                            content = NestListingComposables.createNestFabContent,
                        )
                    }
                },
            ) { paddingValues ->
                NestListingScreen(
                    viewModel,
                    fragmentManager = { childFragmentManager },
                    listState = scaffoldState,
                    // The call only launches the snackbar into coroutineScope and returns at once.
                    onShowMessage = { message ->
                        coroutineScope.launch { snackbarState.showSnackbarMessage(message) }
                    },
                    onRefresh = { viewModel.refresh() },
                    onCreateNest = {
                        startActivity(
                            Intent(requireContext(), CreateNestActivity::class.java)
                                .putExtra("entryPoint", "global_nest_screen"),
                        )
                    },
                    onNestClick = { nestAccount: NestAccount ->
                        val intent = Intent(requireContext(), NestAccountDetailsActivity::class.java)
                        intent.putExtra("planID", nestAccount.planId)
                        intent.putExtra("entryPoint", "global_nest_screen")
                        intent.putExtra("ownerId", nestAccount.ownerId)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(intent)
                    },
                    onUnsyncedNestClick = { unSyncedNest: UnsyncedNestProfile ->
                        val intent = Intent(requireContext(), CreateNestActivity::class.java)
                        intent.putExtra("firstName", unSyncedNest.firstName)
                        intent.putExtra("lastName", unSyncedNest.lastName)
                        intent.putExtra("dateOfBirth", unSyncedNest.dateOfBirth)
                        intent.putExtra("entryPoint", "global_nest_screen")
                        startActivity(intent)
                    },
                    onUnresolvedNameClick = { unresolvedNestName: UnresolvedNestName ->
                        val intent = Intent(requireContext(), CreateNestActivity::class.java)
                        intent.putExtra("firstName", unresolvedNestName.firstName)
                        intent.putExtra("lastName", unresolvedNestName.lastName)
                        intent.putExtra("entryPoint", "global_nest_screen")
                        startActivity(intent)
                    },
                    screenNavigator = { requireActivity().screenNavigator() },
                    snackbarHostState = { snackbarState },
                    screenAnalytics = { analyticsTracker },
                    modifier = Modifier.fillMaxSize().padding(paddingValues),
                )
            }
        }
    }
}
