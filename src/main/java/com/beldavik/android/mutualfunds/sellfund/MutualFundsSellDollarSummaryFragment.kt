/*
 * Shows a summary screen for selling dollar mutual fund units, with an estimated payout range and
 * a confirm-then-sell action. onViewCreated binds the view, derives a dollar range from the view
 * model's sell price and unit count, and observes currencyRate. Each rate result goes through
 * handleSummaryResult to showSummary, which converts that range to naira amounts. The pay button
 * opens a confirm dialog whose OK observes loadSellPreview and, once data arrives, navigates to
 * the success screen. setLoading switches the pay button between progress and normal states, and
 * the binding lives only from onViewCreated to onDestroyView.
 */
package com.beldavik.android.mutualfunds.sellfund

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.regularportfolio.details.ActivityExtrasSupplier
import com.beldavik.android.mutualfunds.regularportfolio.sellfund.viewmodels.SellMutualFundViewModel
import app.util.AppHelper as AppUtils
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.snackbar.Snackbar
import app.util.UserSessionHelper as CustomDataSource
import app.util.hideView as hide
import app.util.setViewAlpha as show
import app.util.showNoInternetSheet as showErrorDialog
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentDollarMutualFundSellSummaryBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import javax.inject.Inject
import com.beldavik.android.data.network.models.ExchangeRateResponse as ExchangeRate
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess

@AndroidEntryPoint
class MutualFundsSellDollarSummaryFragment :
    Hilt_MutualFundsSellDollarSummaryFragment(R.layout.fragment_dollar_mutual_fund_sell_summary) {

    private var binding: FragmentDollarMutualFundSellSummaryBinding? = null
    /**
     * Both the store and the factory come from the host activity, so this view model is scoped to
     * the activity rather than to this fragment.
     */
    private val viewModel: SellMutualFundViewModel by createViewModelLazy(
        SellMutualFundViewModel::class, ViewModelStoreProvider(this), ActivityExtrasSupplier(null, this), ViewModelFactoryProvider(this)
    )
    /**
     * Dollar payout bounds set in onViewCreated; showSummary multiplies them by the rate, so they
     * must be set before any rate result is displayed.
     */
    private var maxAmount = 0.0
    private var minAmount = 0.0

    private fun getBinding(): FragmentDollarMutualFundSellSummaryBinding {
        // Throws if called outside the onViewCreated to onDestroyView window, when binding is
        // null.
        return binding!!
    }

    private fun showSummary(data: ExchangeRate) {
        setLoading(false)
        // Example: rawSellPrice 150000 and sellPrice 149000 give spread 10.0 and rate 1500.0.
        val spread = (data.rawSellPrice.toFloat() - data.sellPrice.toFloat()) / 100
        val rate = data.rawSellPrice.toDouble() / 100
        // A sellMarkdownFee of 0.015 shows as 1.5 in the fee label.
        val processingFee = data.sellMarkdownFee.toDouble() * 100

        getBinding().processingFeeText.text = "Processing fee ($processingFee%)"

        val nairaSymbol = requireContext().resources.getString(R.string.naira_sign)

        getBinding().exchangeRateText.text = "$1 = ${AppUtils.formatAmount(rate)}"
        // With min 198.0 and max 202.0 dollars at rate 1500.0, this shows 297000 to 303000.
        getBinding().amountRangeText.text =
            "$nairaSymbol ${AppUtils.formatAmount(minAmount * rate)} - $nairaSymbol ${
                AppUtils.formatAmount(maxAmount * rate)
            }"

        // Net is the converted amount minus spread per dollar: 297000 - 198 × 10 = 295020 at the
        // low end.
        getBinding().netAmountText.text =
            "$nairaSymbol ${AppUtils.formatAmount((minAmount * rate) - (minAmount * spread.toDouble()))} " + "- $nairaSymbol ${
                AppUtils.formatAmount((maxAmount * rate) - (maxAmount * spread.toDouble()))
            }"

        // The breakdown shows only the spread part, here 1980 to 2020.
        getBinding().breakdownText.text =
            "$nairaSymbol ${AppUtils.formatAmount(minAmount * spread.toDouble())} - $nairaSymbol ${
                AppUtils.formatAmount(maxAmount * spread.toDouble())
            }"
    }

    private fun navigateToSuccess() {
        (requireActivity() as MutualFundSellFlowActivity).onSaleCompleted()
        setLoading(false)
        startActivity(Intent(context, MutualFundSellFundSuccessActivity::class.java))
        requireActivity().finish()
    }

    private fun showConfirmDialog(fragment: MutualFundsSellDollarSummaryFragment, units: Double, unitText: String, view: View) {
        AlertDialogBuilder(fragment.requireContext()).setTitle("Please Confirm")
            .setMessage("You are about to sell $units $unitText from your mutual funds, please confirm.")
            .setPositiveButton("OK") { _, _ ->
                fragment.setLoading(true)

                // Both purchasedFundId and unitsToSell are forced non-null, so the sale cannot
                // start without them.
                fragment.viewModel.loadSellPreview(
                    fragment.viewModel.purchasedFundId.value!!, fragment.viewModel.unitsToSell!!
                ).observe(fragment.viewLifecycleOwner) {
                    when (it) {
                        is LoadingState -> {
                            fragment.setLoading(true)
                            // A loading result that already carries data is treated as a finished
                            // sale.
                            if (it.data != null) {
                                fragment.navigateToSuccess()
                            }
                        }

                        is ResourceSuccess -> {
                            fragment.setLoading(false)
                            if (it.data == null) return@observe
                            fragment.navigateToSuccess()
                        }

                        is ErrorState -> {
                            fragment.setLoading(false)
                            // An error with no message ends the callback without any feedback
                            // beyond stopping the progress state.
                            it.message?.let { message -> fragment.showError(message) } ?: return@observe
                        }

                        is ResourceEmpty -> {
                            fragment.setLoading(false)
                            showErrorDialog(fragment.childFragmentManager)
                        }
                    }
                }
            }.setNegativeButton(R.string.confirm_negative_text) { _, _ ->
            }.show()
    }

    private fun handleSummaryResult(fragment: MutualFundsSellDollarSummaryFragment, it: Resource<ExchangeRate>) {
        when (it) {
            is LoadingState -> {
                fragment.setLoading(true)
                // A loading result with cached data still renders the summary while the spinner
                // stays visible.
                val data = it.data ?: return
                fragment.showSummary(data)
            }

            is ResourceSuccess -> {
                fragment.setLoading(false)
                val data = it.data ?: return
                fragment.showSummary(data)
            }

            is ErrorState -> {
                fragment.setLoading(false)
                it.message?.let { message -> fragment.showError(message) }
            }

            is ResourceEmpty -> {
                fragment.setLoading(false)
                showErrorDialog(fragment.childFragmentManager)
            }
        }
    }

    private fun toggleBreakdown(fragment: MutualFundsSellDollarSummaryFragment, view: View) {
        // Collapses when shown and expands when hidden, flipping the toggle label to match.
        if (fragment.getBinding().breakdownLayout.visibility == View.VISIBLE) {
            fragment.getBinding().toggleBreakdownText.text = "View Full Breakdown"
            fragment.getBinding().breakdownLayout.animate().translationY(-20f).alpha(
                0.0f
            )

            // Visibility becomes GONE right after the fade-out starts.
            fragment.getBinding().breakdownLayout.visibility = View.GONE
        } else {
            fragment.getBinding().toggleBreakdownText.text = "Hide"
            // Alpha is reset to 0 before the view is made visible so that it fades in from
            // transparent.
            fragment.getBinding().breakdownLayout.alpha = 0f
            fragment.getBinding().breakdownLayout.visibility = View.VISIBLE
            fragment.getBinding().breakdownLayout.animate().alpha(1f).translationY(0f)
        }
    }

    private fun showError(message: String) {
        // The snackbar is attached to this fragment's root view and coloured red.
        val snackBar = Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT)
        snackBar.view.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(), R.color.colorRed
            )
        )

        snackBar.show()
    }

    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            // The progress state shows the text "Please wait" with a coloured spinner, while the
            // idle state restores "CONFIRM SALE".
            getBinding().payNowButton.hide()
            getBinding().payNowButton.showProgress {
                buttonText = "Please wait"
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)
            }
        } else {
            getBinding().payNowButton.hideProgress("CONFIRM SALE")
            getBinding().payNowButton.show()
        }
    }

    override fun onDestroyView() {
        // Clears the reference to the destroyed view so that later getBinding calls fail instead
        // of touching stale views.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentDollarMutualFundSellSummaryBinding.bind(view)

        // Forced non-null units means the screen requires unitsToSell to be set before it is
        // opened.
        val fundSellPriceKobo = viewModel.getFundSellPrice().toDouble()
        val units = viewModel.unitsToSell!!.toDouble()

        viewModel.currencyRate.observe(viewLifecycleOwner) {
            handleSummaryResult(this, it)
        }

        // The button must be bound before setLoading calls showProgress or hideProgress.
        bindProgressButton(getBinding().payNowButton)
        getBinding().payNowButton.attachTextChangeAnimator()
        getBinding().payNowButton.hide()

        // Any amount up to 1, including fractions such as 0.5, uses the singular label.
        val unitText = if (units <= 1) "unit" else "Units"

        // Estimated payout range: 1% either side of the current sell price
        maxAmount = 1.01 * fundSellPriceKobo * units / 100
        minAmount = fundSellPriceKobo * 0.99 * units / 100

        getBinding().titleText.text =
            "Selling ${AppUtils.formatWithDecimals(units)} $unitText will give you:"
        getBinding().amountText.text =
            "$ ${AppUtils.formatAmount(minAmount)} - $ ${AppUtils.formatAmount(maxAmount)}"

        getBinding().toggleBreakdownButton.setOnClickListener { v ->
            toggleBreakdown(
                this, v
            )
        }

        getBinding().payNowButton.setOnClickListener { v ->
            showConfirmDialog(
                this, units, unitText, v
            )
        }
    }
}
