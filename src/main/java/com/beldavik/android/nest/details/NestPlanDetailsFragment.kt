/*
 * Hosts the Nest plan details Compose screen inside a fragment and adds a toolbar menu that leads
 * to help, preference, settings and onboarding destinations. The three view models are shared with
 * the activity and handed to NestPlanDetailsScreen, together with a snackbar state that the
 * Scaffold renders through NestHeader, so messages the screen posts show in the Scaffold's
 * snackbar slot. onCreateView registers the menu first and then returns the Compose view. Each
 * menu choice calls navigateSafely on the fragment's nav controller, and two of them pass the plan
 * type as an argument.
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
import androidx.fragment.compose.content
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import snackbar.AppSnackbarHost as NestHeader
import com.beldavik.android.R
import dagger.hilt.android.AndroidEntryPoint
import nest.NestPlanDetailsScreen
import nest.NestViewModel
import dashboard.AutomationViewModel
import com.beldavik.android.user.viewmodels.BalanceSummaryViewModel as SummaryViewModel
import theme.AppTheme
import vm.InvestmentType
import app.util.navigateSafely

@AndroidEntryPoint
class NestPlanDetailsFragment : Hilt_NestPlanDetailsFragment() {
    /**
     * Scoped to the activity, so other fragments in the same activity that use these view models
     * see the same instances and state as this screen.
     */
    private val planViewModel: AutomationViewModel by activityViewModels()
    private val detailsViewModel: NestViewModel by activityViewModels()
    private val summaryViewModel: SummaryViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The provider is tied to viewLifecycleOwner, so each new view registers its own provider
        // and the old one is dropped when that view is destroyed, which avoids duplicate menu
        // entries.
        setupMenu()
        return content {
            AppTheme {
                // remember keeps the same SnackbarHostState across recompositions, so a snackbar
                // already showing is not lost when the UI redraws.
                val snackbarHostState = remember { SnackbarHostState() }
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    snackbarHost = {
                        NestHeader(
                            snackbarHostState,
                            Modifier.padding(horizontal = 24.dp),
                        )
                    },
                ) { paddingValues ->
                    NestPlanDetailsScreen(
                        detailsViewModel,
                        planViewModel,
                        summaryViewModel,
                        snackbarHostState,
                        this::findNavController,
                        { childFragmentManager },
                        { screenController() },
                        paddingValues.calculateTopPadding(),
                        // Lets the compose content take part in nested scrolling of the hosting views
                        Modifier
                            .nestedScroll(rememberNestedScrollInteropConnection())
                            .fillMaxSize()
                    )
                }
            }
        }
    }

    private fun setupMenu() {
        // With Lifecycle.State.RESUMED, the menu items are shown only while this fragment's view
        // is resumed and are removed when it pauses.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    // Returning true marks the item as handled, while false for an unknown id lets
                    // other menu providers or the activity handle it.
                    when (menuItem.itemId) {
                        R.id.help -> {
                            findNavController().navigateSafely(R.id.action_nest_help)
                            return true
                        }

                        R.id.preference -> {
                            // The preference and settings destinations both get "planType" set to
                            // NEST_PLAN, so they open for this plan type.
                            findNavController().navigateSafely(
                                R.id.action_nest_preference,
                                bundleOf("planType" to InvestmentType.NEST_PLAN)
                            )
                            return true
                        }

                        R.id.settings -> {
                            findNavController().navigateSafely(
                                R.id.action_nest_settings,
                                bundleOf("planType" to InvestmentType.NEST_PLAN)
                            )
                            return true
                        }

                        R.id.overview -> {
                            findNavController().navigateSafely(R.id.action_nest_onboarding_steps)
                            return true
                        }
                    }
                    return false
                }

                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    // Uses the shared home menu resource, so the ids checked above must exist in
                    // that menu for the items to appear.
                    menuInflater.inflate(R.menu.home, menu)
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }
}
