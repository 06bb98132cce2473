/*
 * Hosts the emergency fund plan details screen, combining a Compose screen with a toolbar menu
 * that the activity supplies. onCreateView registers the menu and then builds a Scaffold whose
 * content is EmergencyFundPlanDetailsScreen. That screen gets the shared view models and lambdas
 * for navigation, snackbars, prompts and menu refresh, so it can read fragment state at the moment
 * it needs it. The screen calls back into showTargetDialog, which either ends the target dialog
 * through planViewModel or leads to the deposit flow. The menu items read the fund currently held
 * in planViewModel.fund and move to other destinations, passing a plan ID, a plan type or a
 * session ID.
 */
package com.beldavik.android.emergencyfund.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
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
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import automation.AutomationSettingsViewModel
import automation.AutomationViewModel
import com.beldavik.android.user.other.InfoDialogFragment
import common.PlanType
import app.util.navigateSafely as navigate
import core.AppSnackbarHost
import com.beldavik.android.R
import java.util.UUID
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import plandetails.EmergencyFundPlanDetailsScreen
import plandetails.PlanViewModel
import plansettings.PlanSettingsViewModel
import preferences.NestPlanPreferenceViewModel
import theme.AppTheme
import ui.composeView

/**
 * Draws everything from the five activity-scoped view models plus mainViewModel and promptManager,
 * which are used here but not declared in this class.
 */
class EmergencyFundPlanDetailsFragment : Hilt_EmergencyFundPlanDetailsFragment() {

    /**
     * These are activity-scoped, so every fragment in the same activity that asks for these types
     * gets the same instances and the same plan state.
     */
    private val planViewModel by activityViewModels<PlanViewModel>()
    private val automationViewModel by activityViewModels<AutomationViewModel>()
    private val planSettingsViewModel by activityViewModels<PlanSettingsViewModel>()
    private val preferenceViewModel by activityViewModels<NestPlanPreferenceViewModel>()
    private val automationSettingsViewModel by activityViewModels<AutomationSettingsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The provider is tied to viewLifecycleOwner, so a recreated view registers a fresh
        // provider and the old one is removed with its view.
        setUpMenu()
        return composeView {
            AppTheme {
                // remember keeps one SnackbarHostState across recompositions, and the screen
                // reaches it only through the lambda passed below.
                val snackbarHostState = remember { SnackbarHostState() }
                // Only the top inset is passed to the screen; the 90dp bottom padding on the
                // snackbar host lifts snackbars above content near the bottom edge.
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    snackbarHost = {
                        AppSnackbarHost(
                            snackbarHostState,
                            Modifier.padding(start = 14.dp, end = 8.dp, bottom = 90.dp),
                        )
                    },
                ) { paddingValues ->
                    EmergencyFundPlanDetailsScreen(
                        planViewModel,
                        automationViewModel,
                        preferenceViewModel,
                        planSettingsViewModel,
                        automationSettingsViewModel,
                        { isTargetReached, amount -> showTargetDialog(isTargetReached, amount) },
                        { mainViewModel },
                        { findNavController() },
                        { childFragmentManager },
                        { snackbarHostState },
                        { promptManager },
                        { activity?.invalidateMenu() },
                        paddingValues.calculateTopPadding(),
                        Modifier
                            .nestedScroll(rememberNestedScrollInteropConnection())
                            .animateContentSize()
                            .fillMaxSize(),
                    )
                }
            }
        }
    }

    /**
     * Title and message both follow isTargetReached, and the Top up button is given only when the
     * target has not been reached, since negativeButtonText is null otherwise.
     */
    private fun showTargetDialog(isTargetReached: Boolean, amount: Double?) {
        InfoDialogFragment.show(
            fragmentManager = childFragmentManager,
            icon = R.drawable.ic_info,
            title = getString(
                if (isTargetReached) R.string.target_reached_title else R.string.target_not_reached_title
            ),
            message = getString(
                if (isTargetReached) R.string.target_reached_message else R.string.target_not_reached_message
            ),
            positiveButtonText = getString(R.string.okay),
            negativeButtonText = if (isTargetReached) null else getString(R.string.top_up),
            onDismiss = {
                if (isTargetReached) {
                    // The dismiss path and the OK path run the same steps: a prompt appears only
                    // once the target is reached, and planViewModel is always told the dialog
                    // closed.
                    promptManager.showPrompt()
                }
                planViewModel.onTargetDialogClosed()
            },
            onNegativeClick = {
                val navController = findNavController()
                val bundle = bundleOf(
                    "planID" to planViewModel.planId.value,
                    "planType" to PlanType.EMERGENCY,
                    "sessionID" to UUID.randomUUID().toString(),
                    "entryPoint" to "emergency_plan",
                    "dynamicAmountEntryPoint" to "emergency_plan",
                )
                if (amount != null) {
                    // The amount is optional and goes as a string, so 250.0 arrives as "250.0";
                    // when amount is null the deposit screen gets no amount key at all.
                    bundle.putString("amount", amount.toString())
                }
                navigate(navController, R.id.action_to_deposit, bundle)
            },
            onPositiveClick = {
                if (isTargetReached) {
                    promptManager.showPrompt()
                }
                planViewModel.onTargetDialogClosed()
            },
        )
    }

    private fun setUpMenu() {
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    // The `!= true` check keeps the third item visible when the fund, its data or
                    // isClosed is still null, and hides it only for a fund known to be closed.
                    menuInflater.inflate(R.menu.emergency_fund_menu, menu)

                    // the third item is hidden for closed funds
                    menu.getItem(2).isVisible = planViewModel.fund.value?.data?.isClosed != true
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    when (menuItem.itemId) {
                        // The id_deposit item opens a confirmation dialog and, on "Yes", leads to
                        // the emergency withdrawal destination; nothing happens while the fund
                        // data is null.
                        R.id.id_deposit -> {
                            planViewModel.fund.value?.data?.let { fund ->
                                val sessionID = UUID.randomUUID().toString()
                                // The same session ID is stored in mainViewModel before the dialog
                                // opens and is later passed in the withdrawal bundle, so both
                                // sides share one value.
                                mainViewModel.setSessionId(sessionID)
                                // Balance below target picks the first message: a balance of 300
                                // against a target of 500 asks whether the withdrawal is really
                                // needed, while 500 against 500 asks about the emergency. The
                                // positive button only closes the dialog.
                                MaterialAlertDialogBuilder(requireContext())
                                    .setTitle("Are you sure?")
                                    .setMessage(
                                        if (fund.balance.toDouble() < fund.targetAmount.toDouble()) {
                                            "Your target hasn't been met. Do you really need to make this withdrawal?"
                                        } else {
                                            "Is there really an emergency you need to settle?"
                                        }
                                    )
                                    .setPositiveButton("No, I’ll keep saving") { _, _ -> }
                                    .setNegativeButton("Yes") { _, _ ->
                                        navigate(
                                            findNavController(), R.id.action_to_emergency_withdrawal, bundleOf(
                                                "sessionID" to sessionID
                                            )
                                        )
                                    }
                                    .show()
                            }
                        }

                        R.id.action_settings -> {
                            navigate(findNavController(), R.id.action_to_plan_settings)
                        }

                        // Edit and withdraw both need a non-null fund and fund id; when either is
                        // null nothing is opened, yet the item still counts as handled.
                        R.id.edit -> {
                            planViewModel.fund.value?.data?.let { fund ->
                                fund.id?.let {
                                    navigate(
                                        findNavController(),
                                        R.id.action_to_edit_plan,
                                        bundleOf(
                                            "planID" to it,
                                            "planType" to PlanType.EMERGENCY
                                        )
                                    )
                                }
                            }
                        }

                        R.id.id_withdraw -> {
                            planViewModel.fund.value?.data?.let { fund ->
                                fund.id?.let {
                                    navigate(
                                        findNavController(), R.id.action_to_withdraw, bundleOf(
                                            "planID" to it,
                                            "planType" to PlanType.EMERGENCY,
                                        )
                                    )
                                }
                            }
                        }

                        else -> {
                            // Returning false for unknown items leaves them to other menu
                            // providers or the activity.
                            return false
                        }
                    }

                    // Every listed item returns true here, even when a null fund meant nothing was
                    // opened.
                    return true
                }
            }, viewLifecycleOwner, Lifecycle.State.RESUMED
        )
    }
}
