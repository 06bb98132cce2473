/*
 * Shows a bottom-sheet-styled dialog that summarises a top-up of a purchased fund and pays for it
 * from the Stash balance. onViewCreated reads the amounts and fund ID from the arguments and then
 * observes the purchased fund. Each fund emission fills the summary through bindFundSummary, which
 * returns the total to charge, and starts observing the Stash balance. Each balance emission makes
 * the pay button compare that total with the balance, then either submit the transfer through
 * startTopUp or explain the shortfall. binding exists only between onCreateView and onDestroyView,
 * and every binding!! access relies on that.
 */
package com.beldavik.android.stash.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.beldavik.android.R
import com.beldavik.android.stash.StashFragment
import com.beldavik.android.stash.StashViewModel
import com.beldavik.android.user.plans.viewmodels.InvestmentsViewModel
import com.beldavik.android.user.plans.viewmodels.PlansViewModel
import app.util.AppHelper as AppUtils
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import databinding.TopUpInvestmentBinding
import app.util.UserSessionHelper as CustomDataSource
import app.util.showNoInternetSheet as showEmptyState
import logging.Logger as ErrorLogger
import com.beldavik.android.data.models.Fundx as MutualFund
import com.beldavik.android.data.models.Investment as PurchasedFund
import models.StashBalance
import resource.ErrorState
import resource.LoadingState
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import java.text.DecimalFormat
import javax.inject.Inject

@AndroidEntryPoint
class TopUpInvestmentFragment : Hilt_TopUpInvestmentFragment() {

    companion object

    @Inject
    lateinit var customDataSource: CustomDataSource

    private val investmentsViewModel: InvestmentsViewModel by viewModels()

    private val stashViewModel: StashViewModel by viewModels()

    private val plansViewModel: PlansViewModel by viewModels()
    private var binding: TopUpInvestmentBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style must be set in onCreate, before the dialog is built, or the bottom-sheet theme
        // is not applied.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = TopUpInvestmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Cleared so the destroyed view hierarchy is not kept alive; any binding!! access after
        // this point throws.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registers the button with the progress-button library, which the showProgress and
        // hideProgress calls in setPayButtonLoading depend on.
        bindProgressButton(this@TopUpInvestmentFragment.binding!!.payNowButton)
        this@TopUpInvestmentFragment.binding!!.payNowButton.attachTextChangeAnimator()

        requireArguments()
                .let { args ->
                    val fundPlanAmount = args.getString("fundPlanAmount")!!.toDouble()
                    val feeInNaira = args.getString("feeInNaira")!!.toDouble()
                    val fee = args.getString("fee")!!.toFloat()
                    val selectedFundID = args.getString("selectedFundID")!!

                    // At most two fraction digits, so a fee of 0.015 is shown in the label as
                    // 1.5%.
                    val df = DecimalFormat().apply { maximumFractionDigits = 2 }
                    val currency = "₦"

                    // Used only as the dismiss action of the success dialog: it closes the host
                    // activity and flags StashFragment to reload when it is shown again.
                    val onSuccessDismissed = {
                        activity?.finish()
                        StashFragment.setRefreshRequired(true)
                    }
                    val showError = { message: String ->
                        MaterialAlertDialogBuilder(requireContext())
                            .setMessage(message)
                            .setPositiveButton("OK") { _, _ -> }
                            .show()
                    }

                    // true shows the "Please wait" spinner and disables the button so it cannot be
                    // tapped again; false restores "PROCEED" and re-enables it.
                    fun setPayButtonLoading(shouldShow: Boolean) {

                        if (shouldShow) {

                            this@TopUpInvestmentFragment.binding!!.payNowButton.showProgress {
                                buttonText = "Please wait"

                                progressColor = ContextCompat.getColor(requireContext(), R.color.colorTextWhite)
                            }
                            AppUtils.disableViewDimmed(this@TopUpInvestmentFragment.binding!!.payNowButton)
                        } else {
                            this@TopUpInvestmentFragment.binding!!.payNowButton.hideProgress("PROCEED")
                            AppUtils.enableView(this@TopUpInvestmentFragment.binding!!.payNowButton)
                        }
                    }

                    // The first parameter is not used; the request always uses selectedFundID from
                    // the arguments. The amount is sent in hundredths, rounded to the nearest,
                    // e.g. 1234.56 becomes "123456".
                    val startTopUp = { _: String, amount: Double ->
                        plansViewModel
                            .transfer(customDataSource.getStashId().replace("-", ""), selectedFundID, Math.round(amount * 100).toString())
                            .observe(viewLifecycleOwner) { resource ->
                                when (resource) {
                                    is ResourceSuccess -> {
                                        this@TopUpInvestmentFragment.customDataSource.resetTempState()
                                        setPayButtonLoading(false)
                                        eventTracker.trackStashTransferCompleted()

                                        // Any way of closing this dialog, not only OK, runs
                                        // onSuccessDismissed.
                                        MaterialAlertDialogBuilder(requireContext())
                                            .setMessage(resource.data!!.message)
                                            .setPositiveButton("OK") { _, _ -> }
                                            .setOnDismissListener { onSuccessDismissed() }
                                            .show()
                                    }
                                    is ErrorState -> {
                                        setPayButtonLoading(false)
                                        // An error without a message only resets the button and
                                        // shows nothing.
                                        resource.message?.let { showError(it) }
                                    }
                                    is LoadingState -> {
                                        // LoadingState disables the button through
                                        // setPayButtonLoading while the request runs.
                                        setPayButtonLoading(true)
                                    }
                                    is ResourceEmpty -> {
                                        setPayButtonLoading(false)
                                        // An empty state shows the showEmptyState sheet on the
                                        // child fragment manager.
                                        childFragmentManager.showEmptyState()
                                    }
                                }
                            }
                    }

                    // The balance amount is divided by 100 to compare it in the same unit as
                    // totalAmount. For example, a total of 10,500.00 and a balance amount of
                    // 1,000,000 give 10,500 − 10,000 = 500 still owed, so the dialog asks for
                    // ₦500. A result of zero or less starts the transfer.
                    val onPayClicked = { amount: Double, userWallet: StashBalance, selectedFundID: String, totalAmount: Double, view: View ->
                        val remainingAmount = totalAmount - (userWallet.amount.toDouble() / 100)
                        if (remainingAmount <= 0) {

                            startTopUp(selectedFundID, amount)
                        } else {
                            MaterialAlertDialogBuilder(requireContext())
                                .setTitle("Insufficient balance")
                                .setMessage(
                                    "You do not have enough money in your Stash. Fund your Stash with $currency${AppUtils.formatAmount(remainingAmount)} and try again"
                                )
                                .setPositiveButton("OK") { _, _ -> }
                                .show()
                        }
                    }

                    // Fills the labels from the fund and returns the total that onPayClicked
                    // checks against the balance. The fee label multiplies fee by 100, so fee is a
                    // fraction.
                    fun bindFundSummary(
                        amount: Double,
                        fee: Float,
                        mutualFund: MutualFund,
                        planName: CharSequence?,
                        feeInNaira: Double,
                        df: DecimalFormat,
                        args: Bundle,
                        currency: String
                    ): Double {

                        this@TopUpInvestmentFragment.binding!!.fundName.setText(mutualFund.name)
                        this@TopUpInvestmentFragment.binding!!.planName.setText(planName)
                        this@TopUpInvestmentFragment.binding!!.processingFeeLabel.setText(
                            "Processing Fee (${df.format(100 * fee)}%)"
                        )

                        // For a Eurobond fund, the dollar rows and exchange-rate text are shown.
                        // Both rates are read from the arguments only on this branch, so they are
                        // required only for Eurobond funds.
                        val totalAmount =
                            if (mutualFund.isEurobond) {
                                val dollarRealRate =
                                    args.getString("dollarRealRate")!!.toDouble()

                                val dollarRate = args.getString("dollarRate")!!.toDouble()

                                this@TopUpInvestmentFragment
                                    .binding!!
                                    .exchangeRateText
                                    .setText("The current buy exchange rate is $ 1 = $currency ${AppUtils.formatAmount(dollarRealRate)}")
                                this@TopUpInvestmentFragment.binding!!.amountLabel.visibility =
                                    View.VISIBLE
                                this@TopUpInvestmentFragment.binding!!.exchangeRateText.visibility =
                                    View.VISIBLE

                                // With amount 10,000, dollarRate 400 and dollarRealRate 410, this
                                // is 25.00, the second value is about 24.39, and the deduction row
                                // shows about 0.61.
                                val dollarConvertedPriorToCharges =
                                    amount / dollarRate

                                val dollarAmountPostChargesPostConversion =
                                    amount / dollarRealRate

                                this@TopUpInvestmentFragment.binding!!.dollarAmount.setText(
                                    "$${AppUtils.formatAmount(dollarConvertedPriorToCharges)}"
                                )
                                this@TopUpInvestmentFragment.binding!!.deduction.setText(
                                    "-   $ ${AppUtils.formatAmount(dollarConvertedPriorToCharges - dollarAmountPostChargesPostConversion)}"
                                )
                                this@TopUpInvestmentFragment.binding!!.totalAmount.setText(
                                    "$ ${AppUtils.formatAmount(dollarAmountPostChargesPostConversion)}"
                                )

                                this@TopUpInvestmentFragment.binding!!.amountLabel.setText(
                                    "$currency ${AppUtils.formatAmount(amount)}"
                                )

                                // On the Eurobond branch the naira amount is returned unchanged.
                                // No naira fee is added before the balance check.
                                amount
                            } else {
                                this@TopUpInvestmentFragment.binding!!.deduction.setText(
                                    "+   $currency ${AppUtils.formatAmount(feeInNaira)}"
                                )

                                // On the other branch the naira fee is added, so an amount of
                                // 10,000 with feeInNaira 150 gives a total of 10,150.
                                val totalAmount = amount + feeInNaira

                                this@TopUpInvestmentFragment.binding!!.dollarAmount.setText(
                                    "$currency ${AppUtils.formatAmount(amount)}"
                                )

                                this@TopUpInvestmentFragment.binding!!.totalAmount.setText(
                                    "$currency ${AppUtils.formatAmount(totalAmount)}"
                                )

                                totalAmount
                            }
                        ErrorLogger.log(
                            AppUtils.formatAmount(df.format(100 * totalAmount).toString())
                        )

                        return totalAmount
                    }

                    // If the balance is null, no listener is set. Each non-null emission replaces
                    // the click listener with one that holds the newest balance.
                    val observeWallet: (Double, String, Double, StashBalance?) -> Unit =
                        { totalAmount, selectedFundID, amount, userBalance ->
                            if (userBalance != null) {

                                this@TopUpInvestmentFragment.binding!!.payNowButton
                                    .setOnClickListener { view ->
                                        onPayClicked(
                                            amount,
                                            userBalance,
                                            selectedFundID,
                                            totalAmount,
                                            view
                                        )
                                    }
                            }
                        }

                    // Every emission of the purchased fund rebinds the summary and adds another
                    // balance observation tied to the view lifecycle.
                    val observePurchasedFund: (PurchasedFund) -> Unit =
                        { purchasedFund ->
                            val totalAmount =
                                bindFundSummary(
                                    fundPlanAmount,
                                    fee,
                                    purchasedFund.purchasedFund.fund,
                                    purchasedFund.name,
                                    feeInNaira,
                                    df,
                                    args,
                                    currency
                                )

                            stashViewModel.getBalance().observe(viewLifecycleOwner) { userBalance
                                ->
                                observeWallet(
                                    totalAmount,
                                    selectedFundID,
                                    fundPlanAmount,
                                    userBalance
                                )
                            }
                        }

                    // Until this LiveData emits, the pay button has no click listener, so tapping
                    // it does nothing.
                    investmentsViewModel
                        .purchasedFund(selectedFundID)
                        .observe(viewLifecycleOwner, observePurchasedFund)
                }
    }

}
