/*
 * Shows one fixed placement plan in a Compose scaffold: a top bar with the plan name and tabs sits
 * over a two-page pager. The first page summarises the plan and the second lists its paged
 * transactions. Plan data and action results come from view-model flows collected during
 * composition, and LaunchedEffect blocks react to each new value. Stopping a plan runs in order:
 * the confirm dialog calls stopPlan and shows the shared loading dialog. The action-state effect
 * then either hides it and reports the problem, or dismisses it, asks the listing to refresh and
 * closes the activity.
 */
package com.beldavik.android.investments.custominvestment.details

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import androidx.paging.compose.collectAsLazyPagingItems
import balance.BalanceVisibilityViewModel
import com.beldavik.android.investments.custominvestment.listing.fragments.FixedPlacementInvestmentListingFragment
import com.beldavik.android.user.transactions.details.TransactionDetailsActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import vm.InvestmentType as PlanType
import app.util.createLoadingDialog as buildLoadingDialog
import common.showStopReview
import core.CustomSnackbarHost
import com.beldavik.android.R
import core.showSnackbarMessage
import dagger.hilt.android.AndroidEntryPoint
import placement.FixedPlacementPlanDetailsViewModel
import placement.PlanDetailsTabs
import placement.PlanDetailsTopBar
import placement.PlanSummaryPage
import placement.TransactionsPage
import resource.ErrorState as ResourceError
import resource.DialogState as ResourceFailure
import resource.DataResource as ResourceSuccess
import theme.AppTheme

/**
 * Hilt supplies the view models that the viewModels() delegates below obtain.
 */
@AndroidEntryPoint
class FixedPlacementPlanDetailsActivity : Hilt_FixedPlacementPlanDetailsActivity() {

    private val detailsViewModel: FixedPlacementPlanDetailsViewModel by viewModels()
    private val balanceViewModel: BalanceVisibilityViewModel by viewModels()
    /**
     * The dialog is built on first access and then reused, so the show in the confirm dialog and
     * the hide or dismiss in the action-state effect all act on the same instance.
     */
    private val loadingDialog by lazy { createLoadingDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                val activity = this@FixedPlacementPlanDetailsActivity

                val snackbarPadding = PaddingValues(top = 12.dp, start = 24.dp, end = 24.dp)

                val snackbarHostState = remember { SnackbarHostState() }

                val navController = rememberNavController()

                val elevation by animateDpAsState(
                    targetValue = (if (rememberScrollState().canScrollBackward) 4 else 0).dp,
                    label = "fixedPlacementPlanDetailsElevation",
                )

                // Page 0 shows the plan summary, page 1 its transactions.
                val pagerState = rememberPagerState(
                    initialPage = 0,
                    pageCount = { 2 },
                )

                val scope = rememberCoroutineScope()
                // The ?. chains below handle a missing value, and each new value restarts the
                // first LaunchedEffect.
                val investmentState by detailsViewModel.investmentState
                    .collectAsStateWithLifecycle()

                // Used only by the stop flow; each change restarts the second LaunchedEffect.
                val actionState by detailsViewModel.actionState
                    .collectAsState()

                // Lazy paging items for the transactions page; the same object is also passed with
                // its refresh function.
                val dialogState = detailsViewModel.transactions
                    .collectAsLazyPagingItems()

                // Starts as true, so amounts stay hidden until the flow first emits.
                val isBalanceHidden by balanceViewModel.hideBalance
                    .collectAsStateWithLifecycle(
                        initialValue = true,
                    )

                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = {
                        Column(
                            modifier = Modifier
                                .shadow(elevation)
                                .padding(bottom = 0.dp),
                        ) {
                            // The name falls back to an empty string while nothing is loaded. The
                            // empty flag compares strings exactly: "0" or "0.0" gives true, while
                            // "0.00" gives false, and a missing value also gives false because let
                            // runs even on null.
                            PlanDetailsTopBar(
                                investmentState?.data?.name ?: "",
                                navController,
                                // A plan without any value yet is treated as empty.
                                investmentState?.data?.currentValue.let { it == "0.0" || it == "0" },
                                {
                                    // This only opens the confirmation; nothing is stopped until
                                    // the user picks the stop button there.
                                    showConfirmDialog(activity)
                                },
                                {
                                    // Back first pops the local nav stack; when popBackStack
                                    // returns false, nothing was popped and the activity closes
                                    // instead.
                                    if (!navController.popBackStack()) {
                                        finish()
                                    }
                                },
                                Modifier,
                            )

                            // The tabs and the pager share pagerState, and the scope lets a tab
                            // tap move the pager.
                            PlanDetailsTabs(pagerState, scope)
                        }
                    },
                    snackbarHost = {
                        CustomSnackbarHost(snackbarHostState, Modifier.padding(snackbarPadding))
                    },
                ) { scaffoldPadding ->
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.fillMaxSize()
                            .padding(scaffoldPadding),
                        beyondViewportPageCount = 1,
                    ) { page ->
                        when (page) {
                            // Any page other than 0 falls to the transactions branch. With
                            // beyondViewportPageCount 1 and only two pages, both pages stay
                            // composed.
                            0 -> {
                                // Passes null data while the plan is loading, and the setter lets
                                // the page toggle balance visibility in the shared view model.
                                PlanSummaryPage(
                                    investmentState?.data,
                                    isBalanceHidden,
                                    balanceViewModel::setHideBalance,
                                )
                            }

                            else -> {
                                // Tapping a transaction opens its details screen.
                                TransactionsPage(
                                    dialogState,
                                    dialogState::refresh,
                                    { transaction ->
                                        activity.startActivity(
                                            Intent(
                                                activity,
                                                TransactionDetailsActivity::class.java
                                            ).apply {
                                                // The details activity receives this transaction
                                                // through extras keyed "reference", "planID" and
                                                // "planType".
                                                putExtra(
                                                    "reference",
                                                    transaction.transactionReference
                                                )
                                                putExtra("planID", transaction.planId)
                                                // The plan type comes from the loaded plan's
                                                // currency: "USD" maps to DOLLAR_PLACEMENTS, and any
                                                // other code, or no loaded plan, maps to
                                                // NAIRA_PLACEMENTS.
                                                putExtra(
                                                    "planType",
                                                    if (investmentState?.data?.currency == "USD") {
                                                        PlanType.DOLLAR_PLACEMENTS
                                                    } else {
                                                        PlanType.NAIRA_PLACEMENTS
                                                    }
                                                )
                                            }
                                        )
                                    },
                                    PaddingValues(),
                                )
                            }
                        }
                    }
                }

                // Keyed on the state, so each new plan value restarts it; a ResourceError or a
                // ResourceFailure only surfaces its message in a snackbar here.
                LaunchedEffect(investmentState) {
                    val state = investmentState
                    if (state is ResourceError || state is ResourceFailure) {
                        showSnackbarMessage(snackbarHostState, state.message)
                    }
                }

                // Handles the outcome of stopPlan, started from the confirm dialog.
                LaunchedEffect(actionState) {
                    val state = actionState
                    if (state is ResourceError) {
                        // hide keeps the lazy dialog instance for another attempt, and resetting
                        // the action state lets the next stop outcome be handled afresh.
                        loadingDialog.hide()
                        showSnackbarMessage(snackbarHostState, state.message)
                        detailsViewModel.resetActionState()
                    } else if (state is ResourceFailure) {
                        // A ResourceFailure opens the stop review through the fragment manager
                        // instead of showing a snackbar.
                        loadingDialog.hide()
                        showStopReview(activity.supportFragmentManager)
                        detailsViewModel.resetActionState()
                    } else if (state is ResourceSuccess) {
                        // This uses dismiss rather than hide because the activity finishes just
                        // below and the dialog is not shown again.
                        loadingDialog.dismiss()
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.plan_stopped),
                            Toast.LENGTH_LONG,
                        ).show()
                        // Asks the listing fragment to refresh before this screen closes.
                        FixedPlacementInvestmentListingFragment.requestRefresh(true)
                        activity.finish()
                    }
                }
            }
        }
    }

    /**
     * Cancel sits on the positive button and does nothing beyond closing the dialog; the stop
     * action sits on the negative button.
     */
    private fun showConfirmDialog(activity: FixedPlacementPlanDetailsActivity) {
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.stop_plan_title)
            .setMessage(R.string.stop_plan_message)
            .setPositiveButton(R.string.cancel) { _, _ ->
            }
            .setNegativeButton(R.string.stop_plan) { _, _ ->
                activity.detailsViewModel.stopPlan()
                // Shown right after stopPlan is called; the action-state effect hides or dismisses
                // it once a result arrives.
                activity.loadingDialog.show()
            }
            .show()
    }

    /**
     * Passes null as the second argument and the loading text as the message.
     */
    private fun createLoadingDialog(activity: FixedPlacementPlanDetailsActivity) =
        buildLoadingDialog(
            activity,
            null,
            activity.getString(R.string.loading_message)
        )
}
