/*
 * Renders the fragment's view entirely as Compose content: a themed, full-size Scaffold whose
 * snackbar host sits above NestPlanPreferenceScreen. Both view models are scoped to the host
 * activity, so this screen shares their state with other fragments of that activity. The screen
 * receives the same SnackbarHostState as the host, so messages it posts appear in the Scaffold's
 * snackbar area. It also gets the Scaffold's bottom inset, a lambda returning
 * childFragmentManager, and a nested-scroll interop modifier.
 */
package com.beldavik.android.nest.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels

import f6.composeContent as composeView

import dagger.hilt.android.AndroidEntryPoint

import snackbar.AppSnackbarHost as AppScrollbar

import nest.NestPlanPreferenceScreen
import nest.NestViewModel

import kj.NestPlanPreferenceViewModel

import theme.AppTheme

@AndroidEntryPoint
class NestPlanPreferenceFragment : Hilt_NestPlanPreferenceFragment() {
    /**
     * activityViewModels returns the activity's instance, so this state outlives this fragment and
     * is shared with it.
     */
    private val nestViewModel: NestViewModel by activityViewModels()

    private val preferenceViewModel: NestPlanPreferenceViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = composeView {
        AppTheme {
            // One state per composition, held across recompositions; the snackbar host and the
            // screen must use this same object.
            val snackbarHostState = remember { SnackbarHostState() }
            // Read once and remembered; with no arguments Bundle, or no such key, the flag is
            // false.
            val shouldEnableAutomation = remember {
                arguments?.getBoolean("shouldEnableAutomation") ?: false
            }

            // Only the bottom padding goes to the screen, not the top or side insets. The
            // nested-scroll interop connection lets the screen's scrolling cooperate with a
            // nested-scrolling parent View.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                snackbarHost = {
                    AppScrollbar(
                        snackbarHostState,
                        Modifier.padding(start = 14.dp, end = 14.dp, bottom = 100.dp),
                    )
                },
            ) { paddingValues ->
                NestPlanPreferenceScreen(
                    nestViewModel = nestViewModel,
                    preferenceViewModel = preferenceViewModel,
                    shouldEnableAutomation = shouldEnableAutomation,
                    snackbarHostState = snackbarHostState,
                    fragmentManagerProvider = { childFragmentManager },
                    paddingValues = paddingValues.calculateBottomPadding(),
                    modifier = Modifier
                        .nestedScroll(rememberNestedScrollInteropConnection())
                        .fillMaxSize(),
                )
            }
        }
    }
}
