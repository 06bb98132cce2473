/*
 * Shows the details of a savings circle plan as a Compose screen inside a fragment and adds plan
 * actions to the host activity's options menu. onCreateView first registers the menu provider and
 * then returns the Compose content, which hands three activity-scoped view models and a set of
 * callbacks to AutomationScreen. The menu reads planViewModel.plan to decide which items are
 * visible, and its selections either navigate or open confirmation dialogs. Closing a circle with
 * no balance starts observing closeCircleState, which shows an error or navigates on the result.
 * Info dialogs raised by the screen either refresh the plan through the view models or open the
 * payment flow.
 */
package com.beldavik.android.circles.details

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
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
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.fragment.compose.content
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import automation.ActionViewModel
import automation.AutomationViewModel
import com.beldavik.android.user.other.InfoDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.util.SavingsPlanType as PlanType
import app.util.navigateSafely
import app.util.showNoInternetSheet as showEmpty
import app.util.showErrorSnackbar as showError
import snackbar.AppSnackbarHost
import com.beldavik.android.R
import res.ColorIds
import core.MenuIds
import core.NavDestinations
import core.Strings
import com.beldavik.android.circles.viewmodel.CirclePlanDetailsViewModel as PlanViewModel
import resource.DialogState as EmptyResource
import resource.ErrorState as ErrorResource
import resource.DataResource as SuccessResource
import theme.AppTheme
import java.util.UUID

class SportCirclePlanDetailsFragment : Hilt_SportCirclePlanDetailsFragment() {

    /**
     * Each of these view models is scoped to the activity, so the same instances are shared with
     * other fragments in that activity, outlive this fragment's view, and are the objects passed
     * to AutomationScreen.
     */
    private val circleViewModel: AutomationViewModel by activityViewModels()

    private val planViewModel: PlanViewModel by activityViewModels()

    private val actionViewModel: ActionViewModel by activityViewModels()

    /**
     * Observes the close-circle result against the view lifecycle, so updates stop when the view
     * is destroyed. An ErrorResource shows a snackbar with its message, an EmptyResource opens the
     * sheet on the child fragment manager, and a SuccessResource navigates. This is started only
     * from the close confirmation dialog, not when the view is created.
     */
    private fun observePlanState() {
        planViewModel.closeCircleState.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ErrorResource -> showError(event.message)

                is EmptyResource -> showEmpty(childFragmentManager)

                is SuccessResource -> {
                    // The flags mark a sport circle that is not a duo and has no partner who left,
                    // and partnerName is put in the bundle as an explicit null.
                    findNavController().navigateSafely(
                        NavDestinations.sportCirclePlanDetails,
                        bundleOf(
                            "isSportCircle" to true,
                            "isDuo" to false,
                            "isPartnerLeft" to false,
                            "partnerName" to null
                        )
                    )
                }
            }
        }
    }

    @Composable
    private fun composeScreen() {
        AppTheme {
            composeScaffold()
        }
    }

    @Composable
    private fun composeScaffold() {
        // remember keeps one SnackbarHostState across recompositions; without it, each
        // recomposition would create a new host and drop queued snackbars.
        val snackbarHostState = remember { SnackbarHostState() }
        Scaffold(
            modifier = Modifier
                .fillMaxSize(),
            snackbarHost = { composeSnackbarHost(snackbarHostState) },
            content = { padding -> composeBody(padding) }
        )
    }

    @Composable
    private fun composeSnackbarHost(
        snackbarHostState: SnackbarHostState,
    ) {
        AppSnackbarHost(
            snackbarHostState,
            Modifier
                .padding(horizontal = 24.dp)
        )
    }

    @Composable
    private fun composeBody(padding: PaddingValues) {
        // getNavController is passed as a function reference, so the controller is looked up only
        // when it is called. Only the scaffold's bottom padding is applied. The nested scroll
        // interop connection lets Compose scrolling cooperate with View-based scrolling parents
        // around the fragment.
        AutomationScreen(
            planViewModel = planViewModel,
            circleViewModel = circleViewModel,
            actionViewModel = actionViewModel,
            getNavController = this::findNavController,
            modifier = Modifier
                .nestedScroll(rememberNestedScrollInteropConnection())
                .padding(bottom = padding.calculateBottomPadding())
                .fillMaxSize(),
            invalidateActivityMenu = { invalidateActivityMenu() },
            onDialog = ::showInfoDialog,
            onTopBarAnalyticsTrack = { analyticsTracker },
            onTopBarTransactions = { actionViewModel }
        )
    }

    /**
     * Rebuilding the activity menu re-runs onCreateMenu, so item visibility reflects the latest
     * plan data; if the fragment is detached, activity is null and nothing happens.
     */
    private fun invalidateActivityMenu() {
        activity?.invalidateMenu()
    }

    /**
     * With isPurse true, the dialog shows the autosave-closed texts and only an OK button. With
     * isPurse false, it shows the plan-closed texts plus a reactivate-autofund button that opens
     * payment with autoFund. Tapping OK and dismissing the dialog lead to the same refresh.
     */
    private fun showInfoDialog(isPurse: Boolean, autoFund: Double?) {
        InfoDialogFragment.show(
            fragmentManager = childFragmentManager,
            imageResId = R.drawable.ic_payment,
            title = getString(if (isPurse) Strings.sport_autosave_close_title else Strings.your_plan_closed),
            subText = getString(if (isPurse) Strings.sport_autosave_close_desc else Strings.your_plan_closed_successfully_description),
            primaryCtaLabel = getString(Strings.okay),
            secondaryCtaLabel = if (isPurse) null else getString(Strings.reactivate_autofund),
            onDismiss = { onDialogSecondary(isPurse) },
            secondaryListener = { navigateToPayment(autoFund) },
            primaryListener = { onDialogPrimary(isPurse) }
        )
    }

    /**
     * For a purse, the plan list is reloaded first; in both cases the plan view model is then
     * retriggered.
     */
    private fun onDialogPrimary(isPurse: Boolean) {
        if (isPurse) {
            actionViewModel.reloadPlans()
        }
        planViewModel.retrigger()
    }

    /**
     * The plan ID is the current value of planViewModel.planId and may be null if it has not
     * loaded. A new random session ID is made on every call.
     */
    private fun navigateToPayment(dynamicAmount: Double?) {
        findNavController().navigateSafely(
            NavDestinations.payment,
            bundleOf(
                "planID" to planViewModel.planId.value,
                "planType" to PlanType.CIRCLE,
                "sessionID" to UUID.randomUUID().toString(),
                "entryPoint" to "savings_circle",
                "dynamicAmountEntryPoint" to "savings_circle",
            ).apply {
                // The amount key is added only when an amount exists; for example, 2500.0 is
                // passed as "2500.0".
                dynamicAmount?.let {
                    putString("amount", it.toString()) // Convert Double to String
                }
            }
        )
    }

    private fun onDialogSecondary(isPurse: Boolean) {
        if (isPurse) {
            actionViewModel.reloadPlans()
        }
        planViewModel.retrigger()
    }

    /**
     * The provider is bound to viewLifecycleOwner with RESUMED, so its items appear only while the
     * view is resumed and are removed automatically afterwards, with no manual removal.
     */
    private fun setupMenuProvider() {
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(MenuIds.menu, menu)
                    // This item is used without a null check, so the inflated menu is expected to
                    // contain it.
                    val newPlanOption = menu.findItem(NavDestinations.menuNewPlan)
                    newPlanOption.isVisible = true

                    // Until plan data has loaded, the pause and transfer items keep the visibility
                    // they have in the menu resource.
                    val plan = planViewModel.plan.value?.data
                    plan?.let {
                        // A null isPaused also counts as not pausable, because only an explicit
                        // false shows the pause item.
                        val canPause = it.isPaused == false

                        menu.findItem(NavDestinations.menuPausePlan)?.isVisible = canPause

                        val transferOption =
                            menu.findItem(NavDestinations.menuTransferFunds)

                        // Transfer is shown only when there is no pending request, the plan is not
                        // locked and the balance is strictly above 10000; a balance of 10000 hides
                        // it and 10000.01 shows it.
                        transferOption.isVisible = it.pendingRequestId.isNullOrEmpty() && !it.locked && it.balance.toDouble() > 10000
                    }

                    // The whole title is coloured with the alert colour, from the start offset to
                    // the end of the appended text. Because onCreateMenu inflates a fresh menu
                    // each time, the span is not applied twice.
                    menu.findItem(NavDestinations.menuCloseCircle)?.apply {
                        val color = ContextCompat.getColor(requireContext(), ColorIds.alertText)
                        val titleText = SpannableStringBuilder().apply {
                            val start = length
                            append(title)
                            setSpan(ForegroundColorSpan(color), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                        title = SpannedString(titleText)
                    }
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    // A new session ID is made for each selection; only the transfer, new plan and
                    // close-circle paths pass it to analyticsTracker.
                    val sessionId = UUID.randomUUID().toString()

                    when (menuItem.itemId) {
                        NavDestinations.menuPlanSettings -> {
                            findNavController().navigateSafely(
                                NavDestinations.planSettings,
                            )
                            return true
                        }

                        NavDestinations.menuPausePlan -> {
                            // The pause screen opens only when plan data is loaded, but the click
                            // is consumed either way.
                            planViewModel.plan.value?.data?.let {
                                findNavController().navigateSafely(
                                    NavDestinations.pausePlan,
                                    bundleOf(
                                        "planID" to it.id,
                                        "planType" to PlanType.CIRCLE,
                                    ),
                                )
                            }
                            return true
                        }

                        NavDestinations.menuTransferFunds -> {
                            analyticsTracker.setSessionId(sessionId)
                            findNavController().navigateSafely(NavDestinations.transferFunds)
                            return true
                        }

                        NavDestinations.menuNewPlan -> {
                            analyticsTracker.setSessionId(sessionId)
                            findNavController().navigateSafely(
                                NavDestinations.newPlan,
                                bundleOf(
                                    "planType" to PlanType.CIRCLE,
                                ),
                            )
                            return true
                        }

                        NavDestinations.menuCloseCircle -> {
                            // A missing plan or balance counts as 0.0. The value is truncated to
                            // Int before the comparison, so 10000.9 becomes 10000, is not above
                            // 10000, and leads to the close confirmation.
                            val balance = planViewModel.plan.value?.data?.balance?.toDouble() ?: 0.0
                            val hasBalance = balance.toInt() > 10000
                            MaterialAlertDialogBuilder(requireContext())
                                .apply {
                                    // With funds present, the positive button opens withdrawal,
                                    // and the button labelled close circle sets the session ID and
                                    // opens transfer instead.
                                    if (hasBalance) {
                                        setTitle(getString(Strings.cant_cancel_circle))
                                            .setMessage(getString(Strings.please_withdraw_your_funds_before_continuing))
                                            .setPositiveButton(getString(Strings.withdraw_funds)) { _, _ ->
                                                findNavController().navigateSafely(
                                                    NavDestinations.withdrawFunds,
                                                )
                                            }
                                            .setNegativeButton(getString(Strings.close_circle)) { _, _ ->
                                                analyticsTracker.setSessionId(sessionId)
                                                findNavController().navigateSafely(NavDestinations.transferFunds)
                                            }
                                    } else {
                                        // With no funds, OK starts observing closeCircleState, and
                                        // add money only dismisses the dialog because its listener
                                        // is null.
                                        setTitle(getString(Strings.close_savings_circle))
                                            .setMessage(getString(Strings.you_can_close_your_circle))
                                            .setPositiveButton(getString(Strings.okay)) { _, _ ->
                                                observePlanState()
                                            }
                                            .setNegativeButton(getString(Strings.add_money), null)
                                    }
                                }
                                .show()
                            return true
                        }

                        else -> return false
                    }
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    /**
     * The menu provider is registered before the Compose view is returned; content builds a
     * ComposeView that renders composeScreen.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        setupMenuProvider()
        return content { composeScreen() }
    }
}
