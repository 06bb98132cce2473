/*
 * Shows a managed portfolio's transaction details as a Compose screen hosted in a fragment, and
 * turns the body's edit, top-up and reinvest actions into navigation or payment sheets. The view
 * model is shared at activity scope, so investment details loaded elsewhere in the activity are
 * read here. Top-up opens a dollar transfer dialog for fixed-dollar plans and a bank bottom sheet
 * for other plans. Edit and reinvest log an analytics event before they navigate.
 */
package com.beldavik.android.mutualfunds.managedportfolio.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View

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
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import com.beldavik.android.data.models.VirtualAccountDetails
import com.beldavik.android.investments.PayWithDollarBankTransferDialogFragment
import com.beldavik.android.savings.topup.PayWithBankBottomSheetFragment

import components.ManagedPortfolioDetailBody

import f6.composeContent as composeView

import snackbar.AppSnackbarHost as CwSnackbarHost
import common.NavDestinations

import common.InvestmentType
import app.util.InvestmentProductType as PlanType
import common.ViewUtils
import app.util.navigateSafely
import extensions.toAmount

import dagger.hilt.android.AndroidEntryPoint

import formatting.formatPointKobo

import theme.AppTheme

import portfolio.ManagedPortfolioDetailsViewModel

import java.util.UUID

@AndroidEntryPoint
class ManagedPortfolioTransactionDetailsFragment
    : Hilt_ManagedPortfolioTransactionDetailsFragment(),
    PayWithBankBottomSheetFragment.Listener {

    // Scoped to the activity rather than this fragment, so the same instance and its loaded
    // investment details outlive this screen and are shared with other fragments of the activity.
    private val viewModel: ManagedPortfolioDetailsViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeView {
        AppTheme {
            // remember keeps one SnackbarHostState across recompositions; a new one on each pass
            // would drop any snackbar being shown.
            val snackbarHostState = remember { SnackbarHostState() }
            // Only the Scaffold's bottom inset is used, added to a fixed 24 dp margin. The nested
            // scroll interop connection lets scrolling in the Compose body reach the View
            // hierarchy that hosts it.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                snackbarHost = {
                    CwSnackbarHost(
                        state = snackbarHostState,
                        modifier = Modifier.padding(24.dp)
                    )
                }
            ) { paddingValues ->
                ManagedPortfolioDetailBody(
                    viewModel = viewModel,
                    modifier = Modifier
                        .nestedScroll(rememberNestedScrollInteropConnection())
                        .padding(
                            start = 24.dp,
                            end = 24.dp,
                            bottom = paddingValues.calculateBottomPadding() + 24.dp
                        )
                        .animateContentSize()
                        .fillMaxSize(),
                    onEdit = { navigateWithInvestmentId() },
                    onTopUp = { koboAmount, planType, virtualAccountDetails ->
                        onVirtualAccountPay(koboAmount, planType, virtualAccountDetails)
                    },
                    onReInvest = { amount, planType -> navigateToPlanAmount(amount, planType) }
                )
            }
        }
    }

    // The edit event is logged only when the plan has a code, but navigation to the edit screen
    // happens in every case, including when details are still null.
    private fun navigateWithInvestmentId() {
        val investment = viewModel.investmentDetails.value?.data
        val planId = investment?.code
        if (planId != null) {
            // A new random key is made on each call, so two edits of the same plan log different
            // keys.
            val planKey = UUID.randomUUID().toString()
            eventLogger().logEditPlan(planKey, planId)
        }
        findNavController().navigateSafely(NavDestinations.editPlanDestination)
    }

    private fun onVirtualAccountPay(
        koboAmount: String,
        planType: PlanType,
        virtualAccountDetails: VirtualAccountDetails
    ) {
        // Only the FIXED_DOLLAR type chooses the dollar dialog; every other plan type goes to the
        // bank sheet.
        val showDollarDialog = planType == InvestmentType.FIXED_DOLLAR
        showPayWithBank(
            koboAmount = koboAmount,
            showDollarDialog = showDollarDialog,
            virtualAccountDetails = virtualAccountDetails
        )
    }

    private fun navigateToPlanAmount(amount: String, planType: PlanType) {
        // Without a loaded portfolio id, reinvest does nothing: no event is logged and no
        // navigation happens.
        val portfolioId = viewModel.investmentDetails.value?.data?.id
        if (portfolioId != null) {
            eventLogger().logReInvest()
            // The key strings are passed as they are written, so renaming one changes what the
            // receiving screen is given. The amount is converted with formatPointKobo and then
            // toAmount before it is bundled.
            findNavController().navigateSafely(
                NavDestinations.reInvestDestination,
                bundleOf(
                    "planID" to portfolioId,
                    "planType" to planType,
                    "amount" to amount.formatPointKobo().toAmount()
                )
            )
        }
    }

    private fun showPayWithBank(
        koboAmount: String,
        showDollarDialog: Boolean,
        virtualAccountDetails: VirtualAccountDetails?,
    ) {
        // The dollar dialog is shown even when the details are null, and this fragment is its
        // listener.
        if (showDollarDialog) {
            PayWithDollarBankTransferDialogFragment.show(
                fragmentManager = childFragmentManager,
                koboAmount = koboAmount,
                listener = this,
                details = virtualAccountDetails
            )
        } else {
            // The bank sheet is only shown when an expiry time and an account to pay into are available
            val expiryTime = virtualAccountDetails?.expiryTime ?: return
            // Only the first virtual account is used. A null or empty account list returns without
            // showing anything.
            val account = virtualAccountDetails.virtualAccounts?.firstOrNull() ?: return
            // The remaining time is cut to an Int and passed as the sheet's expiry in seconds.
            val expiryDuration = ViewUtils.durationUntil(expiryTime).toInt()
            PayWithBankBottomSheetFragment.show(
                fragmentManager = childFragmentManager,
                koboAmount = koboAmount,
                accountNumber = account.accountNumber,
                bankName = account.bankName,
                expireSeconds = expiryDuration,
                transactionReference = "",
                gateway = "",
                listener = object : PayWithBankBottomSheetFragment.BankTransferCallback {
                    // A null success message becomes an empty string before it reaches onSuccess;
                    // dismissal of the sheet is ignored.
                    override fun onPaymentSuccessful(message: String?) = onSuccess(message.orEmpty())
                    override fun onDismissed(message: String?) {}
                }
            )
        }
    }

    override fun onSuccess(successMessage: String) {
    }

    override fun onDismiss() {
    }

    override fun onTryAnotherMethodSelected() {
    }
}
