/*
 * Hosts a Compose eurobond listing screen inside a fragment, wrapping it in the app theme and a
 * scaffold with a top app bar, a back button and a snackbar host. Tapping a plan in the listing
 * opens a details activity with that plan's id. The back button moves up the navigation graph, or
 * closes the activity when there is nowhere to go. A process-wide flag, set from outside through
 * the companion, makes the next resume ask the shared view model to reload the listing once.
 */
package com.beldavik.android.investments.custominvestment.listing.fragments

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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.fragment.compose.content
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import com.beldavik.android.investments.custominvestment.details.EurobondPlanDetailsActivity

import dagger.hilt.android.AndroidEntryPoint

import screens.EurobondListingComposables
import screens.EurobondListingScreen
import snackbar.AppSnackbarHost
import theme.AppTheme
import viewmodel.EurobondListingViewModel

@AndroidEntryPoint
class EurobondInvestmentListingFragment : Hilt_EurobondInvestmentListingFragment() {

    /**
     * Scoped to the host activity, so every fragment of that activity that asks for this view
     * model type gets the same instance and listing state.
     */
    private val viewModel by activityViewModels<EurobondListingViewModel>()

    companion object {
        /**
         * Whether the view should be refreshed on resume
         * */
        private var refreshOnResume = false

        // Lets other code request a reload on the next resume without holding a reference to any
        // fragment instance.
        fun setRefreshOnResume(value: Boolean) {
            refreshOnResume = value
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,

        savedInstanceState: Bundle?
    ): View {
        // Returns a view that hosts the composition, so the whole UI below is built in Compose
        // rather than inflated from a layout.
        return content {
            ContentHost()
        }
    }

    @Suppress("METHOD_NAME_CONTAIN_SPACE_OR_UNDERSCORE")
    @Composable
    private fun ContentHost() {
        AppTheme {
            TopLevelContent()
        }
    }

    @Suppress("METHOD_NAME_CONTAIN_SPACE_OR_UNDERSCORE")
    @Composable
    private fun TopLevelContent() {
        // Only start, top and end insets are set and the bottom stays zero; these values pad the
        // snackbar host, not the listing.
        val paddingValues = PaddingValues(
            start = 24.dp,
            top = 12.dp,
            end = 24.dp
        )

        // remember keeps one host state across recompositions, so snackbars queued by the listing
        // are not dropped when the UI recomposes.
        val snackbarHostState = remember { SnackbarHostState() }
        val navController = findNavController()

        // Animates the top bar shadow between 0 dp and 4 dp, depending on whether the scroll state
        // reports it can scroll backward.
        val elevation = animateDpAsState(
            if (rememberScrollState().canScrollBackward) 4.dp else 0.dp,
            label = "eurobondListingElevation"
        )

        // The scaffold's inner padding arrives as it and is passed on to ListingScreen, so the
        // listing is laid out below the top bar.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                BodyContent(elevation, navController)
            },
            snackbarHost = {
                AppSnackbarHost(snackbarHostState, Modifier.padding(paddingValues))
            },
            content = {
                ListingScreen(snackbarHostState, it)
            }
        )
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("METHOD_NAME_CONTAIN_SPACE_OR_UNDERSCORE")
    @Composable
    private fun BodyContent(
        elevation: State<Dp>,
        navController: NavController
    ) {

        TopAppBar(
            title = EurobondListingComposables.title,
            modifier = Modifier.shadow(elevation.value),
            navigationIcon = {
                BackButtonContent(navController)
            }
        )
    }

    @Suppress("METHOD_NAME_CONTAIN_SPACE_OR_UNDERSCORE")
    @Composable
    private fun BackButtonContent(navController: NavController) {
        IconButton(
            onClick = {
                if (!navController.navigateUp()) {
                    activity?.finish()
                }
            },
            content = EurobondListingComposables.backIcon
        )
    }

    @Composable
    private fun ListingScreen(
        snackbarHostState: SnackbarHostState,
        paddingValues: PaddingValues,
    ) {
        // The snackbar host state is handed over as a lambda, so the screen reads it only when it
        // needs to show a message.
        EurobondListingScreen(
            viewModel = viewModel,
            onPlanClick = ::openPlanDetails,
            snackbarHostState = { snackbarHostState },
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        )
    }

    /**
     * The id is stored under the key "planID", so the details activity must read that exact key to
     * find it.
     */
    private fun openPlanDetails(planId: String) {
        startActivity(
            Intent(requireContext(), EurobondPlanDetailsActivity::class.java)
                .putExtra("planID", planId)
        )
    }

    override fun onResume() {
        super.onResume()

        if (refreshOnResume) {
            // The flag is cleared before refreshing, so later resumes do not reload again unless
            // the flag is set anew.
            refreshOnResume = false

            // refresh the listing
            viewModel.refresh()
        }
    }

}
