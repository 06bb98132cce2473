/*
 * Shows a fund's purchase details as a Compose screen inside a fragment and turns the screen's
 * callbacks into navigation, analytics events and payment sheets. The view is built in
 * onCreateView, which runs composeScreen. That function wraps FundPurchaseDetailsScreen in a
 * themed Scaffold and passes it lambdas that call submitPurchase, navigateToAmountEntry or
 * handleAmountSubmit. Bank transfer taps go through showBankTransferDialog, which opens either the
 * dollar dialog or the bank sheet with this fragment as listener. Each of the listener callbacks
 * returns Unit, so no screen change follows a payment.
 */
package com.beldavik.android.mutualfunds.regularportfolio.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.animation.animateContentSize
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
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController

import com.beldavik.android.data.models.VirtualAccountDetails
import com.beldavik.android.investments.PayWithDollarBankTransferDialogFragment
import com.beldavik.android.savings.topup.PayWithBankBottomSheetFragment

import snackbar.AppSnackbarHost
import com.beldavik.android.R

import dagger.hilt.android.AndroidEntryPoint

import extensions.toAmountValue

import java.util.UUID

import screens.FundPurchaseDetailsScreen

import theme.AppTheme

import app.util.AppHelper as AmountValidator
import common.InvestmentType
import app.util.InvestmentProductType as PlanType
import app.util.navigateSafely as navigateToDestination
import app.util.navigateTo as navigateWithDirections

import viewmodels.FundPurchaseDetailsViewModel

/**
 * Implements both sheet interfaces so that it can pass itself as the listener to the bank sheet
 * and to the dollar dialog.
 */
@AndroidEntryPoint
class FundPurchaseDetailsFragment : Hilt_FundPurchaseDetailsFragment(),
    PayWithBankBottomSheetFragment.BankTransferCallback, PayWithBankBottomSheetFragment.Listener {
    /**
     * Scoped to the host activity, so the same view model instance is shared with other fragments
     * of that activity and outlives this fragment's view.
     */
    private val viewModel: FundPurchaseDetailsViewModel by activityViewModels()

    @Composable
    private fun composeScreen() = AppTheme {
        // remember keeps one host state across recompositions, so queued snackbars are not lost
        // when the screen recomposes.
        val snackbarHostState = remember { SnackbarHostState() }
        // Only the Scaffold's bottom inset is applied to the content, plus 24dp. For example, a
        // 56dp bottom inset gives 80dp of bottom padding. nestedScroll with the interop connection
        // lets Compose scrolling cooperate with a View-based scrolling parent.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            snackbarHost = {
                composeSnackbarHost(snackbarHostState)
            }
        ) { paddingValues ->
            FundPurchaseDetailsScreen(
                viewModel = viewModel,
                onPurchaseFund = { submitPurchase() },
                onAmountEntered = { amount ->
                    navigateToAmountEntry(amount)
                },
                onPayWithBankTransfer = { koboAmount, planType, virtualAccountDetails ->
                    handleAmountSubmit(koboAmount, planType, virtualAccountDetails)
                },
                modifier = Modifier
                    .nestedScroll(rememberNestedScrollInteropConnection())
                    .padding(
                        start = 24.dp,
                        end = 24.dp,
                        bottom = paddingValues.calculateBottomPadding() + 24.dp
                    )
                    .animateContentSize()
                    .fillMaxSize()
            )
        }
    }

    @Composable
    private fun composeSnackbarHost(snackbarHostState: SnackbarHostState) {
        AppSnackbarHost(
            state = snackbarHostState,
            modifier = Modifier.padding(24.dp)
        )
    }

    private fun submitPurchase() {
        // The analytics event is logged only once the investment data and its name are loaded. The
        // navigation below still runs when they are missing.
        viewModel.investmentState.value?.data?.name?.let { name ->
            analytics.logFundPurchaseStarted(UUID.randomUUID().toString(), name)
        }

        // Each tap logs a freshly generated random UUID, so two starts of the same fund get
        // different ids.
        findNavController().navigateWithDirections(FundPurchaseDetailsFragmentDirections.actionPurchaseFund())
    }

    /**
     * Payment success is deliberately ignored here; no screen change or message follows. The same
     * goes for the sheet's and the dollar dialog's other callbacks.
     */
    override fun onPaymentSuccessful(successMessage: String?) = Unit

    override fun onDismissed(message: String?) = Unit

    override fun onSuccess(successMessage: String) = Unit

    override fun onDismiss() = Unit

    override fun onTryAnotherMethodSelected() = Unit

    private fun navigateToAmountEntry(amount: String) {
        // If the investment data is not loaded yet, the whole step is skipped: nothing is logged
        // and no navigation happens.
        viewModel.investmentState.value?.data?.let { investment ->
            analytics.logAmountEntryStarted()

            // The entered text is parsed with toAmountValue and reformatted before it is passed
            // on. The entry point is null for dollar plans and "naira_mutual_fund" for all other
            // plans.
            findNavController().navigateToDestination(R.id.dynamicAmountEntryFragment, bundleOf(
                "planID" to investment.id,
                "planType" to investment.assetType,
                "amount" to AmountValidator.formatAmount(amount.toAmountValue()),
                "dynamicAmountEntryPoint" to if (investment.assetType.isDollar) null else "naira_mutual_fund"
            ))
        }
    }

    private fun handleAmountSubmit(
        koboAmount: String,
        planType: PlanType,
        virtualAccountDetails: VirtualAccountDetails
    ) {
        // The dollar dialog is chosen only when planType equals InvestmentType.FIXED_DOLLAR. Every
        // other plan type goes to the bank sheet path.
        showBankTransferDialog(
            koboAmount = koboAmount,
            showDollarDialog = planType == InvestmentType.FIXED_DOLLAR,
            virtualAccountDetails = virtualAccountDetails
        )
    }

    // Dollar plans use the dollar transfer dialog; other plans need the transfer the view model started.
    private fun showBankTransferDialog(
        koboAmount: String,
        showDollarDialog: Boolean,
        virtualAccountDetails: VirtualAccountDetails?
    ) {
        // The dollar dialog receives the details even when they are null. In the other branch,
        // null details mean nothing is shown.
        if (showDollarDialog) {
            PayWithDollarBankTransferDialogFragment.show(
                fragmentManager = childFragmentManager,
                koboAmount = koboAmount,
                details = virtualAccountDetails,
                listener = this
            )
        } else if (virtualAccountDetails != null) {
            // Without a started transfer, no sheet is shown and the tap is silently dropped.
            val transfer = viewModel.transfer ?: return
            // A null account number, bank name or gateway is passed to the sheet as an empty
            // string. Showing the sheet on childFragmentManager ties it to this fragment.
            PayWithBankBottomSheetFragment.show(
                fragmentManager = childFragmentManager,
                koboAmount = koboAmount,
                accountNumber = virtualAccountDetails.accountNumber.orEmpty(),
                bankName = virtualAccountDetails.bankName.orEmpty(),
                expireSeconds = transfer.accountDurationSeconds,
                transactionReference = transfer.transactionReference,
                gateway = viewModel.gateway.orEmpty(),
                listener = this
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content {
        // content creates the ComposeView that becomes this fragment's view, and composeScreen is
        // its only content.
        composeScreen()
    }
}
