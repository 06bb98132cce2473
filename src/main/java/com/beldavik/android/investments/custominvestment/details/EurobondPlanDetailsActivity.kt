/*
 * Shows one eurobond plan as a Compose screen: a header with the plan name, a cancel action and a
 * pager indicator, above a two-page pager with the plan overview and its paged transactions. Plan
 * data, cancellation results and transactions come from EurobondPlanViewModel, and the
 * hide-balance flag comes from PortfolioViewModel. Cancelling runs from the header dialog to
 * planViewModel.cancelPlan() and a progress dialog, then to a LaunchedEffect on detailsState,
 * which closes the dialog and reports the error, or on success shows a toast, flags the listing
 * for refresh and finishes. Tapping a transaction opens TransactionDetailsActivity for it.
 */
package com.beldavik.android.investments.custominvestment.details

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.beldavik.android.data.models.CoreTransaction
import com.beldavik.android.data.models.EurobondInvestment
import com.beldavik.android.investments.custominvestment.listing.fragments.EurobondInvestmentListingFragment
import com.beldavik.android.user.transactions.details.TransactionDetailsActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import resource.DialogState as EmptyResource
import resource.ErrorState as ErrorResource
import resource.Resource
import resource.DataResource as SuccessResource
import com.beldavik.android.R.string as EarningStrings
import common.ErrorHandler
import common.SnackbarHost
import common.showSnackbarMessage
import portfolio.PortfolioViewModel
import vm.InvestmentType
import common.ViewUtils
import eurobond.EurobondPlanViewModel
import eurobond.PlanHeader
import eurobond.PlanOverview
import eurobond.PlanPagerIndicator
import eurobond.PlanTransactions
import theme.AppTheme

@AndroidEntryPoint
class EurobondPlanDetailsActivity : Hilt_EurobondPlanDetailsActivity() {

    /**
     * Supplies the plan, the cancellation result (detailsState), the paged transactions and
     * clearState, which is called after a failed or empty cancellation.
     */
    private val planViewModel: EurobondPlanViewModel by viewModels()
    /**
     * Only its hide-balance state and its setter are used on this screen.
     */
    private val portfolioViewModel: PortfolioViewModel by viewModels()

    /**
     * Built on first use, in the cancel confirmation, so the detailsState effect later hides or
     * dismisses that same instance.
     */
    private val progressDialog by lazy {
        ViewUtils.createLoadingDialog(this, null, getString(EarningStrings.loading_dialog_message))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme {
                // These values only pad the snackbar host, with no bottom padding.
                val verticalPadding = 12.dp
                val horizontalPadding = 24.dp
                val paddingValues =
                    PaddingValues(start = horizontalPadding, top = verticalPadding, end = horizontalPadding)
                val snackbarHostState = remember { SnackbarHostState() }
                val navController = rememberNavController()

                val scrollState = rememberScrollState()
                // The header shadow targets 4.dp once scrollState can scroll backward and 0.dp at
                // the top.
                val elevation = animateDpAsState(
                    targetValue = if (scrollState.canScrollBackward) 4.dp else 0.dp,
                    label = "eurobondPlanDetailsElevation"
                )
                // Two pages: the plan overview and its transactions
                val pagerState = rememberPagerState(0) {
                    // The pager maps page 0 to the overview and every other index to transactions,
                    // so a larger count would repeat the transactions page.
                    2
                }
                // Handed to PlanPagerIndicator together with pagerState, and tied to this
                // composition.
                val scope = rememberCoroutineScope()

                // LiveData-backed, so the value is null until the first emission, and Header and
                // the overview must accept null data.
                val planState = planViewModel.planState.observeAsState()
                val detailsState = planViewModel.detailsState.collectAsState()
                val refreshState = planViewModel.refreshState.collectAsLazyPagingItems()
                // Starts as true, so balances render hidden until the LiveData emits.
                val hideBalance = portfolioViewModel.hideBalanceState.observeAsState(initial = true)

                // This call is the Material3 Scaffold, while the seven-argument call in its
                // content lambda resolves to the private Scaffold below, which receives the space
                // left by the top bar as listingPadding.
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = { Header(elevation, navController, pagerState, scope, planState) },
                    snackbarHost = {
                        SnackbarHost(
                            hostState = snackbarHostState,
                            modifier = Modifier.padding(paddingValues)
                        )
                    }
                ) { listingPadding ->
                    Scaffold(
                        planState,
                        pagerState,
                        detailsState,
                        snackbarHostState,
                        refreshState,
                        hideBalance,
                        listingPadding
                    )
                }
            }
        }
    }

    @Composable
    private fun Header(
        elevation: State<Dp>,
        navController: NavHostController,
        pagerState: PagerState,
        scope: CoroutineScope,
        planState: State<Resource<EurobondInvestment>?>,
    ) {
        // While the plan has no data, the name falls back to the display name of EMBED_EUROBOND.
        val investment = planState.value?.data
        val name = investment?.name ?: InvestmentType.EMBED_EUROBOND.displayName()
        // A balance of "0.0" or "0" marks the plan as empty
        val balance = investment?.currentValue
        // This is an exact string match, so a null balance or a value such as "0.00" gives false.
        val hasZeroBalance = balance == "0.0" || balance == "0"

        Column(modifier = Modifier
            .shadow(elevation.value)
            .padding(bottom = 0.dp)
        ) {
            // The dismiss label sits on the positive button, which does nothing, and the confirm
            // label sits on the negative button, which starts the cancellation. Back first pops
            // the local nav stack and finishes the activity only when nothing was popped.
            PlanHeader(name, navController, hasZeroBalance, {
                MaterialAlertDialogBuilder(this@EurobondPlanDetailsActivity)
                    .setTitle(EarningStrings.cancel_plan_title)
                    .setMessage(EarningStrings.cancel_plan_message)
                    .setPositiveButton(EarningStrings.dialog_dismiss) { dialog, which -> }
                    .setNegativeButton(EarningStrings.cancel_plan_confirm) { dialog, which ->
                        planViewModel.cancelPlan()
                        // The dialog stays up until the detailsState effect below sees an error,
                        // empty or success result.
                        progressDialog.show()
                    }
                    .show()
            }, { if (!navController.popBackStack()) finish() }, Modifier)
            PlanPagerIndicator(pagerState, scope)
        }
    }

    /**
     * Hosts the pager and the effects that turn plan and cancellation results into snackbars,
     * toasts, dialog changes and navigation.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun Scaffold(
        planState: State<Resource<EurobondInvestment>?>,
        pagerState: PagerState,
        detailsState: State<Resource<EurobondInvestment>?>,
        snackbarHostState: SnackbarHostState,
        refreshState: LazyPagingItems<CoreTransaction>,
        hideBalance: State<Boolean>,
        listingPadding: PaddingValues
    ) {
        // beyondViewportPageCount = 1 keeps the neighbouring page composed, so the transactions
        // page is composed while the overview is visible.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .padding(listingPadding),
            beyondViewportPageCount = 1,
        ) { page ->
            when (page) {
                // The hide toggle writes to portfolioViewModel, whose LiveData feeds hideBalance
                // back into this page.
                0 -> PlanOverview(
                    investment = planState.value?.data,
                    hideBalance = hideBalance.value,
                    onHideBalanceChange = { portfolioViewModel.setHideBalance(it) }
                )

                else -> PlanTransactions(
                    refreshState = refreshState,
                    onRefresh = { refreshState.refresh() },
                    onTransactionClick = {
                        Intent(this@EurobondPlanDetailsActivity, TransactionDetailsActivity::class.java).also { intent ->
                            intent.putExtra("reference", it.transactionReference)
                            // The receiving activity must read the extras under these exact keys:
                            // "reference", "planID" and "planType".
                            intent.putExtra("planID", it.planId)
                            intent.putExtra("planType", InvestmentType.EMBED_EUROBOND)

                            startActivity(intent)
                        }
                    },
                    contentPadding = PaddingValues()
                )
            }
        }

        // Keyed on the resource, this effect reruns on each new value and shows a snackbar only
        // for ErrorState or DialogState. Data and other states show nothing.
        LaunchedEffect(planState.value) {
            val resource = planState.value

            if (resource is ErrorResource || resource is EmptyResource) {
                snackbarHostState.showSnackbarMessage(resource?.message)
            }
        }

        // Handles the cancellation result, and does nothing until a resource arrives.
        LaunchedEffect(detailsState.value) {
            when (val resource = detailsState.value) {
                is ErrorResource -> {
                    progressDialog.hide()
                    snackbarHostState.showSnackbarMessage(resource.message)
                    // Each failure path closes the progress dialog before it reports and then
                    // calls clearState.
                    planViewModel.clearState()
                }

                is EmptyResource -> {
                    progressDialog.hide()
                    // After an empty result, it also closes any dialogs held by the support
                    // fragment manager.
                    ViewUtils.closeDialogs(supportFragmentManager)
                    planViewModel.clearState()
                }

                is SuccessResource -> {
                    // The success path dismisses the dialog instead of hiding it, because the
                    // activity finishes right after.
                    progressDialog.dismiss()
                    Toast.makeText(
                        this@EurobondPlanDetailsActivity,
                        getString(EarningStrings.cancel_plan_success),
                        Toast.LENGTH_LONG
                    ).show()
                    // Tells the listing fragment to reload when it next resumes, so it reflects
                    // the cancelled plan.
                    EurobondInvestmentListingFragment.setRefreshOnResume(true)
                    finish()
                }

                else -> Unit
            }
        }

        // Receives the paged transactions, the snackbar host and a lambda that returns
        // supportFragmentManager on demand.
        ErrorHandler(refreshState, snackbarHostState) { supportFragmentManager }
    }
}
