package com.beldavik.android.earnings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.activityViewModels
import breakdown.BreakdownFragmentPage
import com.beldavik.android.savings.details.viewmodels.EarningsViewModel
import com.beldavik.android.user.other.base.BaseFragment
import f6.composeContent
import theme.AppTheme

class EarningBreakdownFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so this fragment and any other fragment of that activity share
     * one EarningsViewModel (the plan in the activity's "planID"), and its state survives the
     * fragment being recreated.
     */
    private val viewModel: EarningsViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeContent {
        AppTheme { breakdownContent() }
    }

    @Composable
    private fun breakdownContent() {
        // remember keeps the same snackbar host across recompositions; a new instance would drop
        // any snackbar being shown.
        val snackbarHostState = remember { SnackbarHostState() }
        BreakdownFragmentPage(
            viewModel = viewModel,
            mainScreenState = { snackbarHostState },
            childFragmentManager = { childFragmentManager },
            onNavigateBack = { dispatchBackPress() },
        )
    }

    private fun dispatchBackPress() {
        // Going through the dispatcher lets registered back callbacks run first. While detached,
        // activity is null and the tap does nothing.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
