/*
 * Shows a Compose screen that lists fixed placement investments and opens a plan's details in a
 * separate activity when one is picked. The fragment builds a themed scaffold with a back-only top
 * bar, a snackbar host and the list, which reads from a view model shared with the host activity.
 * Other code can ask for a reload through the companion's flag. The flag is only read in onResume,
 * where it is cleared and the banks and funds are requested once.
 */
package com.beldavik.android.investments.custominvestment.listing.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.fragment.compose.content
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.beldavik.android.investments.custominvestment.details.FixedPlacementPlanDetailsActivity
import dagger.hilt.android.AndroidEntryPoint
import snackbar.AppSnackbarHost
import theme.AppTheme as AppMaterialTheme
import ui.FixedPlacementInvestmentList
import viewmodel.ChooseLinkableBankViewModel

@AndroidEntryPoint
@SuppressLint("ComposableNaming")
class FixedPlacementInvestmentListingFragment : Hilt_FixedPlacementInvestmentListingFragment() {
    /**
     * Scoped to the host activity, so other fragments of that activity see the same view model
     * instance and its loaded data.
     */
    private val viewModel: ChooseLinkableBankViewModel by activityViewModels()

    companion object {
        // Static, so it is shared by every instance of this fragment and is not saved in any
        // bundle; a request made before this fragment resumes waits here until then.
        private var refreshPending: Boolean = false
        // Passing false drops a request that has not yet been handled.
        fun requestRefresh(refresh: Boolean) {
            refreshPending = refresh
        }
    }

    @Composable
    private fun renderScreen() {
        AppMaterialTheme {
            renderScaffold()
        }
    }

    @Composable
    private fun renderScaffold() {
        // Applied only to the snackbar host; the list gets the scaffold's own inner padding
        // instead.
        val paddingValues = PaddingValues(top = 12.dp, start = 24.dp, end = 24.dp)
        // Remembered so recompositions keep one host; the same object reaches both the snackbar
        // host and the list, letting the list show its messages there.
        val snackbarHostState = remember { SnackbarHostState() }
        val navController = findNavController()

        // Animate elevation based on scroll state for header
        val elevation by animateDpAsState(
            targetValue = if (rememberScrollState().canScrollBackward) 4.dp else 0.dp,
            label = "fixedPlacementListingElevation"
        )

        // The scaffold hands innerPadding to the content so the list starts below the top bar.
        Scaffold(
            modifier = Modifier
                .fillMaxSize(),
            topBar = { renderHeader(elevation, navController) },
            snackbarHost = { AppSnackbarHost(snackbarHostState, Modifier.padding(paddingValues)) },
            content = { innerPadding -> renderInvestmentList(snackbarHostState, innerPadding) },
        )
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun renderHeader(elevation: Dp, navController: NavController) {
        // The title is empty, so the bar only holds the back button.
        TopAppBar(
            modifier = Modifier
                .shadow(elevation),
            title = { },
            navigationIcon = {
                renderBackButton(navController)
            },
        )
    }

    @Composable
    private fun renderBackButton(navController: NavController) {
        IconButton(
            onClick = {
                if (!navController.popBackStack()) {
                    // Reached when popBackStack returns false because nothing is left to pop; if
                    // the fragment is detached, activity is null and nothing happens.
                    activity?.finish()
                }
            }
        ) {
            Icon(
                modifier = Modifier.semantics { contentDescription = "BackButton" },
                imageVector = Icons.Outlined.ArrowBack,
                contentDescription = null,
            )
        }
    }

    @Composable
    private fun renderInvestmentList(snackbarHostState: SnackbarHostState, paddingValues: PaddingValues) {
        // isDollar is false when the fragment has no arguments or lacks the key.
        FixedPlacementInvestmentList(
            viewModel = viewModel,
            state = { snackbarHostState },
            isDollar = arguments?.getBoolean("isDollar", false) ?: false,
            onPlanSelect = ::openPlanDetails,
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        )
    }

    /**
     * The plan string goes to the details activity under the "planID" extra; requireContext throws
     * if the fragment is not attached.
     */
    private fun openPlanDetails(plan: String) {
        startActivity(
            Intent(
                requireContext(),
                FixedPlacementPlanDetailsActivity::class.java
            ).putExtra("planID", plan)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Builds a ComposeView that hosts the whole screen instead of inflating a layout.
        return content {
            renderScreen()
        }
    }

    override fun onResume() {
        super.onResume()
        if (refreshPending) {
            // Cleared before the request so a later resume does not reload again unless
            // requestRefresh(true) is called anew.
            refreshPending = false
            viewModel.requestBanksAndFunds()
        }
    }
}
