package com.beldavik.android.mutualfunds.regularportfolio.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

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
import androidx.navigation.fragment.findNavController

import com.beldavik.android.data.models.VirtualAccountDetails
import com.beldavik.android.investments.PayWithDollarBankTransferDialogFragment
import com.beldavik.android.savings.topup.PayWithBankBottomSheetFragment

import common.AppSnackbarHost
import com.beldavik.android.R

import compose.createComposeView

import dagger.hilt.android.AndroidEntryPoint

import extensions.toLongAmount

import f0.i4_2

import java.util.UUID

import screens.FundPurchaseDetailsScreen

import theme.AppTheme

import app.util.AppHelper as AmountValidator
import utils.InvestmentType
import utils.PlanType
import app.format.formatAmount
import app.util.navigateSafely as navigateToDestination
import app.util.navigateTo as navigateWithDirections

import viewmodels.FundPurchaseDetailsViewModel

@AndroidEntryPoint
class FundPurchaseDetailsFragment : Hilt_FundPurchaseDetailsFragment(),
    PayWithBankBottomSheetFragment.Listener {
    /**
     * Scoped to the activity, so this state is shared with other fragments in the same activity
     * and outlives this fragment's view.
     */
    private val viewModel: FundPurchaseDetailsViewModel by activityViewModels()

    @Composable
    private fun composeScreen() = AppTheme {
        // Remembered so the same snackbar state survives recomposition.
        val snackbarHostState = remember { SnackbarHostState() }
        Scaffold(
            modifier = i4_2.f(Modifier, 0.0f, 1, null),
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
                modifier = i4_2.f(
                    w.n_2.b(
                        Modifier
                            .nestedScroll(rememberNestedScrollInteropConnection())
                            .padding(
                                start = 24.dp,
                                end = 24.dp,
                                bottom = paddingValues.a() + 24.dp
                            ),
                        null, null, 3, null
                    ), 0.0f, 1, null
                )
            )
        }
    }

    @Composable
    private fun composeSnackbarHost(snackbarHostState: SnackbarHostState) {
        AppSnackbarHost(
            snackbarHostState,
            Modifier.padding(24.dp)
        )
    }

    private fun submitPurchase() {
        // The event is logged only when investment data is loaded, but navigation below always
        // runs. A fresh random ID is made on every tap.
        viewModel.investmentState.value?.data?.name?.let { name ->
            analytics.logFundPurchaseStarted(UUID.randomUUID().toString(), name)
        }

        findNavController().navigateWithDirections(FundPurchaseDetailsFragmentDirections.actionPurchaseFund())
    }

    /**
     * Payment success is deliberately ignored here; no screen change or message follows.
     */
    override fun onPaymentSuccessful(successMessage: String?) = Unit

    private fun navigateToAmountEntry(amount: String) {
        // If investment data has not loaded, the tap does nothing: no analytics event and no
        // navigation.
        viewModel.investmentState.value?.data?.let { investment ->
            analytics.logAmountEntryStarted()

            findNavController().navigateToDestination(R.id.dynamicAmountEntryFragment, bundleOf(
                "planID" to investment.id,
                "planType" to
                    if (investment.plan.currency.isDollar) InvestmentType.DOLLAR_MF else InvestmentType.NAIRA_MF,
                "amount" to formatAmount(amount.toLongAmount()),
                "dynamicAmountEntryPoint" to if (investment.plan.currency.isDollar) null else "naira_mutual_fund"
            ))
        }
    }

    private fun handleAmountSubmit(
        koboAmount: String,
        planType: PlanType,
        virtualAccountDetails: VirtualAccountDetails
    ) {
        // Only FIXED_DOLLAR opens the dollar dialog; every other plan type goes through the
        // bank-transfer sheet path.
        showBankTransferDialog(
            koboAmount = koboAmount,
            showDollarDialog = planType == InvestmentType.FIXED_DOLLAR,
            virtualAccountDetails = virtualAccountDetails
        )
    }

    // Dollar plans use the dollar transfer dialog; other plans need an amount due on the virtual account.
    private fun showBankTransferDialog(
        koboAmount: String,
        showDollarDialog: Boolean,
        virtualAccountDetails: VirtualAccountDetails?
    ) {
        if (showDollarDialog) {
            // Dialogs go on the child fragment manager, so they belong to this fragment's
            // lifecycle and call back through this listener.
            PayWithDollarBankTransferDialogFragment.show(
                fragmentManager = childFragmentManager,
                amount = koboAmount,
                virtualAccountDetails = virtualAccountDetails,
                listener = this
            )
        } else if (virtualAccountDetails != null) {
            // When the virtual account has no amount due, no sheet is shown and the tap is
            // silently dropped.
            val amountDue = virtualAccountDetails.amountDue
            if (amountDue != null) {
                val payableAmount = AmountValidator.parseAmount(amountDue)
                PayWithBankBottomSheetFragment.show(
                    fragmentManager = childFragmentManager,
                    amount = koboAmount,
                    payableAmount = payableAmount.toInt(),
                    virtualAccountData = virtualAccountDetails.accountInfo,
                    subTitleText = getString(R.string.pay_with_bank_subtitle),
                    priceBreakdownTitleText = getString(R.string.price_breakdown_title),
                    paymentDetailsText = getString(R.string.payment_details_title),
                    listener = this
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createComposeView(this) {
        composeScreen()
    }
}
