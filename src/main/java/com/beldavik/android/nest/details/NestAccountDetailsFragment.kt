/*
 * Shows a nest account's details as a Compose screen hosted in a fragment, and adds a toolbar menu
 * whose entries navigate to account, plan and fund destinations. The three view models are
 * activity-scoped, so this screen shares their state with other fragments of the same activity.
 * onCreateView first registers the menu provider and then builds the Compose tree. The screen
 * receives the view models, a shared snackbar state and lambdas for navigation, the child fragment
 * manager, a helper and menu invalidation, so it can ask for the menu to be rebuilt when the
 * account changes.
 */
package com.beldavik.android.nest.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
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
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController

import com.beldavik.android.data.models.NestAccount

import snackbar.AppSnackbarHost
import common.MenuResources
import res.NavDestinations

import vm.InvestmentType
import app.util.navigateSafely

import dagger.hilt.android.AndroidEntryPoint

import f6.composeContent

import nestaccount.NestAccountDetailsScreen
import nestaccount.NestAccountViewModel

import theme.AppTheme

import dashboard.AutomationViewModel
import nest.NestViewModel as NestFundViewModel

@AndroidEntryPoint
class NestAccountDetailsFragment : Hilt_NestAccountDetailsFragment() {
    /**
     * Activity-scoped, so the same instance and its account data survive navigation between
     * fragments of the hosting activity.
     */
    private val nestAccountViewModel: NestAccountViewModel by activityViewModels()
    private val automationViewModel: AutomationViewModel by activityViewModels()
    private val nestFundViewModel: NestFundViewModel by activityViewModels()

    /**
     * The provider is bound to viewLifecycleOwner, so it is removed when this fragment's view is
     * destroyed and a recreated view does not stack a second copy. With RESUMED, the entries show
     * only while the view is resumed.
     */
    private fun setupMenu() {
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // This reads the value held when the menu is created, so later changes appear only
                // after the menu is invalidated.
                val nestAccountData = nestAccountViewModel.nestAccount.value
                val nestAccount: NestAccount? = nestAccountData?.data

                // A null account (not loaded) and a transferred account both skip inflation and
                // get no entries. Only a loaded account with isTransferred false gets the menu.
                if (nestAccount?.isTransferred == false) {
                    menuInflater.inflate(MenuResources.nestAccountDetails, menu)
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning true consumes the click, while false for unknown ids leaves it to
                // other menu providers or the activity.
                return when (menuItem.itemId) {
                    NavDestinations.nestAccountMenuItem -> {
                        findNavController().navigateSafely(NavDestinations.nestAccountAction)
                        true

                    }

                    // The plan and fund destinations both receive planType NEST_FUND, while the
                    // account destination gets no arguments.
                    NavDestinations.nestPlanMenuItem -> {
                        findNavController().navigateSafely(
                            NavDestinations.nestPlanAction,
                            bundleOf("planType" to InvestmentType.NEST_FUND)
                        )
                        true
                    }

                    NavDestinations.nestFundMenuItem -> {
                        findNavController().navigateSafely(
                            NavDestinations.nestFundAction,
                            bundleOf("planType" to InvestmentType.NEST_FUND)
                        )
                        true
                    }

                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        setupMenu()
        return composeContent {
            AppTheme {
                // Remembered so the same state survives recomposition, and shared by the host that
                // renders snackbars and the screen that posts them.
                val snackbarState = remember { SnackbarHostState() }
                // Only the top content padding is passed on. The nested scroll interop connection
                // lets the screen's scrolling cooperate with the surrounding view hierarchy. The
                // lambdas look up the nav controller, child fragment manager and activity when
                // invoked, and a null activity makes invalidateMenu do nothing.
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    snackbarHost = {
                        AppSnackbarHost(
                            snackbarState,
                            Modifier.padding(
                                horizontal = 24.dp
                            )
                        )
                    },
                ) { paddingValues ->
                    NestAccountDetailsScreen(
                        nestAccountViewModel = nestAccountViewModel,
                        automationViewModel = automationViewModel,
                        nestFundViewModel = nestFundViewModel,
                        snackbarState = snackbarState,
                        findNavController = { findNavController() },
                        childFragmentManagerProvider = { childFragmentManager },
                        uiHelperProvider = { screenController() },
                        invalidateMenu = {
                            activity?.invalidateMenu()
                        },
                        topPadding = paddingValues.calculateTopPadding(),
                        modifier = Modifier
                            .nestedScroll(rememberNestedScrollInteropConnection())
                            .fillMaxSize(),
                    )
                }
            }
        }
    }
}
