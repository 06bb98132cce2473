/*
 * Shows a plan's transactions in Compose, using a view model shared with the hosting activity.
 * Before the UI is built, onCreateView copies any "planID" argument into that view model so
 * TransactionsContent starts on the right plan. The scaffold then passes in the top padding, a
 * snackbar host, and lambdas that read the arguments and child fragment manager.
 */
package com.beldavik.android.user.transactions

import al.AppTheme
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import com.beldavik.android.user.other.base.BaseFragment
import f6.composeContent
import snackbar.AppSnackbarHost
import rm.TransactionsContent
import com.beldavik.android.savings.details.viewmodels.PlanTransactionsViewModel as PlanViewModel

abstract class BaseProductTransactionsFragment : BaseFragment(0) {

    /**
     * Scoped to the activity, so every fragment in it shares one instance and one plan id.
     */
    protected val planViewModel by activityViewModels<PlanViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        arguments?.getString("planID")?.let { planId ->
            if (planViewModel.getPlanId().value != planId) {
                planViewModel.getPlanId().value = planId
            }
        }

        return composeContent {
            AppTheme { TransactionsScaffold() }
        }
    }

    @Composable
    private fun TransactionsScaffold() {
        // Remembered across recompositions, so the content always reports snackbars through one
        // host.
        val snackbarHostState = remember { SnackbarHostState() }

        Scaffold(
            snackbarHost = { AppSnackbarHost(state = snackbarHostState, modifier = Modifier.padding(24.dp)) }
        ) { paddingValues ->
            TransactionsContent(
                planViewModel = planViewModel,
                topPadding = paddingValues.calculateTopPadding(),
                getFragmentArguments = { arguments },
                getChildFragmentManager = { childFragmentManager },
                getSnackbarHostState = { snackbarHostState }
            )
        }
    }
}
