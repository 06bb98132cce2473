/*
 * Shows the Global Portfolio terms-of-use step as Compose content inside a fragment. onCreateView
 * builds a themed Scaffold with a snackbar host, and the body passes
 * GlobalPortfolioTermsOfUseScreen the activity-scoped view model, the snackbar state, a navigation
 * callback and a supplier for the child fragment manager. The screen's onBackClick navigates
 * forward to NavDestinations.nextAfterTermsOfUse.
 */
package com.beldavik.android.jalrotia.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController

import snackbar.AppSnackbarHost
import resources.NavDestinations

import dagger.hilt.android.AndroidEntryPoint

import theme.AppTheme as ThemedContent

import portfolio.GlobalPortfolioOnboardingViewModel
import ui.GlobalPortfolioTermsOfUseScreen

@AndroidEntryPoint
class GlobalPortfolioOnboardingTermsOfUseFragment : Hilt_GlobalPortfolioOnboardingTermsOfUseFragment() {

    /**
     * Scoped to the host activity, so every fragment of that activity using activityViewModels()
     * gets this same instance.
     */
    private val viewModel: GlobalPortfolioOnboardingViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content { ComposeRoot() }

    @Composable
    private fun ComposeRoot() {
        ThemedContent {
            ComposeScaffold()
        }
    }

    @Composable
    private fun ComposeScaffold() {
        // remember keeps one SnackbarHostState across recompositions, so queued snackbars are not
        // lost.
        val snackbarHostState = remember { SnackbarHostState() }
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            snackbarHost = { ComposeSnackbarHost(snackbarHostState) },
        ) { padding ->
            ComposeTermsBody(snackbarHostState, padding)
        }
    }

    @Composable
    private fun ComposeSnackbarHost(state: SnackbarHostState) {
        // The 80dp bottom padding places snackbars above the bottom of the screen.
        AppSnackbarHost(
            state = state,
            modifier =
                Modifier.padding(
                    start = 8.dp,
                    end = 8.dp,
                    bottom = 80.dp,
                ),
        )
    }

    @Composable
    private fun ComposeTermsBody(
        snackbarHostState: SnackbarHostState,
        padding: PaddingValues,
    ) {
        GlobalPortfolioTermsOfUseScreen(
            viewModel = viewModel,
            state = snackbarHostState,
            onBackClick = { navigateToNextScreen() },
            childFragmentManager = { resolveChildFragmentManager() },
            modifier =
                Modifier
                    .padding(bottom = padding.calculateBottomPadding())
                    .fillMaxSize(),
        )
    }

    private fun navigateToNextScreen() {
        findNavController().navigate(NavDestinations.nextAfterTermsOfUse)
    }

    private fun resolveChildFragmentManager() = childFragmentManager
}
