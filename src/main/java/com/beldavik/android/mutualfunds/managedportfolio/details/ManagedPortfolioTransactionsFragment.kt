/*
 * Hosts the managed portfolio transactions screen inside a Fragment by returning a Compose view
 * from onCreateView. The composable tree wraps the screen in the app theme and a Scaffold whose
 * snackbar host is built around a remembered SnackbarHostState. The screen receives the shared
 * details view model, the Scaffold's top padding, and lambdas that hand out the navigation
 * controller, the child fragment manager and that snackbar state whenever the screen asks for
 * them.
 */
package com.beldavik.android.mutualfunds.managedportfolio.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.animation.animateContentSize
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
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController

import dagger.hilt.android.AndroidEntryPoint

import portfolio.ManagedPortfolioDetailsViewModel

import screens.ManagedPortfolioTransactionsScreen

import theme.AppTheme

import snackbar.AppSnackbarHost as AppSnackBarHost

@AndroidEntryPoint
class ManagedPortfolioTransactionsFragment : Hilt_ManagedPortfolioTransactionsFragment() {

    /**
     * Scoped to the host activity, so every fragment of that activity using activityViewModels
     * gets the same details view model instance and sees the same portfolio state.
     */
    private val viewModel: ManagedPortfolioDetailsViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return content {
            AppTheme {
                // Remembered so the snackbar state survives recomposition; a new one is made only
                // when this composable leaves and re-enters composition.
                val snackbarHostState = remember { SnackbarHostState() }
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    snackbarHost = {
                        AppSnackBarHost(
                            snackbarHostState,
                            Modifier.padding(24.dp),
                        )
                    },
                ) { padding ->
                    ManagedPortfolioTransactionsScreen(
                        viewModel = viewModel,
                        topPadding = padding.calculateTopPadding(),
                        findNavController = this@ManagedPortfolioTransactionsFragment::findNavController,
                        fragmentManager = { childFragmentManager },
                        showSnackBar = { snackbarHostState },
                        modifier = Modifier
                            .nestedScroll(rememberNestedScrollInteropConnection())
                            .animateContentSize()
                            .fillMaxSize(),
                    )
                }
            }
        }
    }
}
