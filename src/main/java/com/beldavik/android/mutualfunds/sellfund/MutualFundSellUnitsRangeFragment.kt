/*
 * Shows the expected proceeds for the units chosen in the previous step, then confirms the sale.
 * handleFundState takes the Investment from the activity-scoped view model and passes its
 * purchased fund to bindFundDetails. bindFundDetails needs unitsToSell to be set already and shows
 * either a price range or a single amount. Pay opens a confirmation dialog, and OK starts
 * loadSellPreview, whose states go to handleSaleResult. handleSaleResult drives the button's
 * progress state; when data arrives, it reports completion to MutualFundSellFlowActivity, opens
 * the success screen and finishes the flow.
 */
package com.beldavik.android.mutualfunds.sellfund

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.regularportfolio.details.ActivityExtrasSupplier
import com.beldavik.android.mutualfunds.regularportfolio.sellfund.viewmodels.SellMutualFundViewModel
import app.util.AppHelper as AppUtils
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import databinding.MutualFundSellUnitsRangeBinding
import app.util.UserSessionHelper as CustomDataSource
import app.util.showNoInternetSheet as showErrorDialog
import app.util.showErrorSnackbar as showErrorDialog
import app.util.showErrorSnackbar as showErrorMessage
import com.beldavik.android.data.models.Investment
import com.beldavik.android.data.models.PurchasedFund
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import javax.inject.Inject

@AndroidEntryPoint
class MutualFundSellUnitsRangeFragment :
    Hilt_MutualFundSellUnitsRangeFragment(R.layout.fragment_mutual_fund_sell_units_range) {
    /**
     * The store and factory come from the host activity, as in the units step, and
     * ActivityExtrasSupplier provides the creation extras.
     */
    private val viewModelDelegate =
        createViewModelLazy(
            SellMutualFundViewModel::class,
            ViewModelStoreProvider(this),
            ActivityExtrasSupplier(null, this),
            ViewModelFactoryProvider(this)
        )
    private val viewModel: SellMutualFundViewModel by viewModelDelegate
    /**
     * Valid only between onViewCreated and onDestroyView.
     */
    private var binding: MutualFundSellUnitsRangeBinding? = null
    private val requireBinding: MutualFundSellUnitsRangeBinding
        get() = binding!!

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = MutualFundSellUnitsRangeBinding.bind(view)
        val payNowButton = requireBinding.payNowButton
        // The button is bound and given a text animator here so that setPayButtonLoading can later
        // show and hide progress on it.
        bindProgressButton(payNowButton)
        val payNowButton2 = requireBinding.payNowButton
        payNowButton2.attachTextChangeAnimator()
        viewModel.fund.observe(viewLifecycleOwner) { e -> handleFundState(e) }
    }

    /**
     * Handles states as the units step does, except that each state carries an Investment and its
     * purchasedFund is used.
     */
    private fun handleFundState(e: Resource<Investment>) {
        val purchased: PurchasedFund
        if (e is ResourceSuccess) purchased = e.data!!.purchasedFund else if (e is LoadingState) {
            purchased = e.data?.purchasedFund ?: return
        } else if (e is ErrorState) return else {
            if (e !is ResourceEmpty) return
            childFragmentManager.showErrorDialog()
            return
        }
        bindFundDetails(purchased)
    }

    private fun bindFundDetails(purchased: PurchasedFund) {
        val fundSellPriceKobo = viewModel.getFundSellPrice().toString()
        // The units step sets unitsToSell when Continue is pressed; reaching this step without it
        // throws.
        val unitsToSell = viewModel.unitsToSell!!
        val ngSymbol = requireContext().resources.getString(R.string.naira_sign)
        // This shows the fund's current units, not the number being sold.
        requireBinding.unitsText.setText("${AppUtils.formatAmount(purchased.currentUnits.toDouble())} units")
        requireBinding.pricePerUnitText.setText("$ngSymbol ${AppUtils.formatKoboPrecise(fundSellPriceKobo)} per unit")

        viewModel.fund.observe(viewLifecycleOwner) { e -> onSaleStateChanged(e) }

        val mutualFund = purchased.fund!!
        // Funds that are not money-market show a range of plus or minus 5% around the price
        // divided by 100 (both factors are 100). For example, a price of 10000 gives 100 per unit,
        // a max of 105 and a min of 95, so selling 10 units shows 950 to 1050.
        if (!mutualFund.isMoneyMarket) {
            val maxFactor = 100.0f
            val minFactor = 100.0f

            //max value
            val max = ((fundSellPriceKobo.toFloat() / maxFactor) + 0.05 * (fundSellPriceKobo.toFloat() / minFactor))

            //min value
            val min = ((fundSellPriceKobo.toFloat() / minFactor) - 0.05 * (fundSellPriceKobo.toFloat() / minFactor))

            val amount = unitsToSell.toFloat()

            requireBinding.summaryText.setText("Selling ${AppUtils.formatAmount(unitsToSell.toDouble())} units of this fund would give you between:")
            requireBinding.rangeText.setText(
                ngSymbol + " " + AppUtils.formatCurrency(min * amount.toDouble()) + " - " + ngSymbol + " " + AppUtils.formatCurrency(
                    max * amount.toDouble()
                )
            )
        } else {
            // Money-market funds show one amount, the price divided by 100 times the units. For
            // example, a price of 150 with 200 units gives 300.
            val amount = unitsToSell.toFloat()

            requireBinding.summaryText.setText("Selling ${AppUtils.formatAmount(unitsToSell.toDouble())} units of this fund would give you ")
            requireBinding.rangeText.setText("${ngSymbol} ${AppUtils.formatAmount((fundSellPriceKobo.toDouble() / 100) * amount)} ")
        }
        requireBinding.payNowButton.setOnClickListener { view -> onPayClicked(view) }
    }

    private fun onSaleStateChanged(e: Resource<*>) {
    }

    private fun onPayClicked(view: View) {
        showConfirmDialog()
    }

    /**
     * Nothing is sent until OK is pressed; the negative button only closes the dialog. OK shows
     * progress at once and observes loadSellPreview with the fund id and units from the view
     * model, and both must be non-null.
     */
    private fun showConfirmDialog() {
        com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
            .setTitle("Please Confirm")
            .setMessage("You are about to sell units from your mutual funds, please confirm.")
            .setPositiveButton("OK") { _, _ ->
                setPayButtonLoading(true)
                viewModel.loadSellPreview(
                    viewModel.purchasedFundId.value!!,
                    viewModel.unitsToSell!!
                )
                    .observe(
                        getViewLifecycleOwner()
                    ) { e -> handleSaleResult(e) }
            }.setNegativeButton(R.string.confirm_negative_text) { _, _ ->
            }.show()
    }

    /**
     * Success with data moves on to navigateToSuccess, while success with null data only resets
     * the button. Loading keeps the progress showing. An error resets the button and shows its
     * message, and DialogState resets it and shows the error dialog. All other states are ignored.
     */
    private fun handleSaleResult(e: Resource<Any>) {
        val apiMessage: Any?
        if (e is ResourceSuccess) {
            setPayButtonLoading(false)
            apiMessage = e.data
            if (apiMessage == null) return
        } else {
            if (e is LoadingState) {
                setPayButtonLoading(true)
                return
            } else if (e is ErrorState) {
                setPayButtonLoading(false)
                showErrorMessage(e.message)
                return
            } else if (e !is ResourceEmpty) {
                return
            }
            setPayButtonLoading(false)
            childFragmentManager.showErrorDialog()
            return
        }
        navigateToSuccess()
    }

    private fun navigateToSuccess() {
        (requireActivity() as MutualFundSellFlowActivity).onSaleCompleted()
        setPayButtonLoading(false)
        val intent = Intent(context, MutualFundSellFundSuccessActivity::class.java)
        startActivity(intent)
        // Finishing the flow activity takes the sell steps off the back stack, so back from the
        // success screen leaves the flow.
        requireActivity().finish()
    }

    /**
     * Loading replaces the button text with "Please wait" and a progress indicator in
     * colorPrimaryDark. Otherwise the progress is hidden and the text becomes "CONFIRM SALE".
     */
    private fun setPayButtonLoading(loading: Boolean) {
        if (loading) {
            val payNowButton: AppCompatButton = requireBinding.payNowButton
            payNowButton.showProgress {
                buttonText = "Please wait"
                progressColor = ContextCompat.getColor(
                    requireContext(), R.color.colorPrimaryDark
                )
            }
        } else {
            val payNowButton: AppCompatButton = requireBinding.payNowButton
            payNowButton.hideProgress("CONFIRM SALE")
        }
    }

    /**
     * Returns the activity's default factory, so the view model is created with the activity as
     * its owner.
     */
    private class ViewModelFactoryProvider(private val fragment: Fragment) :
        () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

    /**
     * Returns the activity's store, which keeps the view model alive across the fragments of the
     * flow.
     */
    private class ViewModelStoreProvider(private val fragment: Fragment) :
        () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return fragment.requireActivity().viewModelStore
        }
    }
}
