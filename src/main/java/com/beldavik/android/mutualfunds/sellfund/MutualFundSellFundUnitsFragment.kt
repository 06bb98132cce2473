/*
 * Lets the user enter how many units of a held fund to sell, and checks the entry against the
 * fund's minimum and the units held. The fund comes from a SellMutualFundViewModel kept in the
 * host activity's store. handleFundState receives each state it emits and passes usable data to
 * bindFund. bindFund attaches a decimal formatter, shows the holding and price, and installs a
 * watcher that enables Continue only for a valid amount. Continue stores the cleaned amount in the
 * view model and navigates to the dollar summary or the units range step.
 */
package com.beldavik.android.mutualfunds.sellfund

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.sellfund.viewmodels.SellMutualFundViewModel
import app.util.AppHelper as AppUtils
import dagger.hilt.android.AndroidEntryPoint
import databinding.MutualFundSellFundUnitsBinding
import app.util.UserSessionHelper as CustomDataSource
import helpers.DecimalTextWatcher
import app.util.hideView as disable
import app.util.setViewAlpha as enable
import app.util.navigateSafely as safeNavigate
import app.util.showNoInternetSheet as showErrorDialog
import app.util.showErrorSnackbar as showErrorDialog
import com.beldavik.android.data.models.PurchasedFund
import helpers.disable
import helpers.enable
import helpers.safeNavigate
import helpers.showErrorDialog
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class MutualFundSellFundUnitsFragment :
    Hilt_MutualFundSellFundUnitsFragment(R.layout.fragment_mutual_fund_sell_fund_units) {
    @Inject
    lateinit var customDataSource: CustomDataSource
    /**
     * The store and factory both come from the host activity. The view model therefore outlives
     * this fragment's view, and other fragments of the activity that ask for the same class get
     * the same instance.
     */
    private val viewModelDelegate =
        createViewModelLazy(
            SellMutualFundViewModel::class,
            ViewModelStoreProvider(this),
            ViewModelFactoryProvider(this)
        )
    private val viewModel: SellMutualFundViewModel by viewModelDelegate
    /**
     * Non-null only between onViewCreated and onDestroyView; requireBinding throws outside that
     * window.
     */
    private var binding: MutualFundSellFundUnitsBinding? = null
    private val requireBinding: MutualFundSellFundUnitsBinding
        get() = binding!!
    /**
     * True once the decimal formatter is on the current units input. It is reset in onDestroyView
     * so that a recreated view gets its own formatter.
     */
    private var watcherAttached = false

    override fun onDestroyView() {
        binding = null
        watcherAttached = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = MutualFundSellFundUnitsBinding.bind(view)
        val continueButton = requireBinding.continueBtn
        // Continue stays disabled until the validation watcher in bindFund accepts an amount.
        continueButton.disable()
        viewModel.fund.observe(viewLifecycleOwner) { e -> handleFundState(e) }
    }

    /**
     * A success state must carry data. A loading state binds cached data if there is any and
     * otherwise waits. Errors are ignored here, and the DialogState case shows the error dialog.
     * Any other state does nothing.
     */
    private fun handleFundState(e: Resource<PurchasedFund>) {
        val purchased: PurchasedFund
        if (e is ResourceSuccess) purchased = e.data!! else if (e is LoadingState) {
            purchased = e.data ?: return
        } else if (e is ErrorState) return else {
            if (e !is ResourceEmpty) return
            childFragmentManager.showErrorDialog()
            return
        }
        bindFund(purchased)
    }

    private fun bindFund(purchased: PurchasedFund) {
        // A purchased fund without a fund binds nothing.
        val mutualFund = purchased.fund ?: return
        // The unit formatter is attached only once; dollar funds take four decimal places.
        if (mutualFund.isDollarFund) {
            if (!watcherAttached) {
                val unitsInput = requireBinding.mutualFundsBuyFlowUnitsInput
                val formatter = DecimalTextWatcher(unitsInput, Locale.US, 4)
                unitsInput.addTextChangedListener(formatter)
            }
        } else {
            if (!watcherAttached) {
                val unitsInput = requireBinding.mutualFundsBuyFlowUnitsInput
                val formatter = DecimalTextWatcher(unitsInput, Locale.US, 2)
                unitsInput.addTextChangedListener(formatter)
            }
        }

        // This is set after either branch, so later binds of the same view skip adding a second
        // formatter.
        watcherAttached = true

        requireBinding.mutualFundsBuyFlowUnitsInput.requestFocus()

        // Dollar funds show the held units in dollar format; other funds show them as a plain
        // amount.
        val textVal = if (mutualFund.isDollarFund) {
            AppUtils.formatDollarAmount(purchased.holding.units.toDouble())
        } else {
            AppUtils.formatAmount(purchased.holding.units.toDouble())
        }
        requireBinding.valueText.setText(textVal)
        // The price is read as a string from the session helper. A missing or non-numeric value
        // throws here, before the watcher or the click listener is set.
        val fundSellPriceKobo = customDataSource.getString("fundSellPriceKobo")!!.toFloat()

        requireBinding.mutualFundsBuyFlowUnitsInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence?,
                i1: Int,
                i2: Int,
                i3: Int
            ) {
            }

            override fun onTextChanged(sequence: CharSequence?, i1: Int, i2: Int, i3: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                try {
                    if (editable == null || editable.isEmpty()) {
                        requireBinding.continueBtn.disable()
                    } else if (AppUtils.cleanAmount(editable.toString())
                            .toDouble() < mutualFund.minimumSellUnits
                    ) {
                        requireBinding.mutualFundsBuyFlowUnitsInput.error =
                            "You must sell at least ${mutualFund.minimumSellUnits} units."
                        requireBinding.continueBtn.disable()
                    } else if (AppUtils.cleanAmount(editable.toString())
                            .toDouble() > purchased.holding.units.toDouble()
                    ) {
                        requireBinding.continueBtn.disable()
                        requireBinding.mutualFundsBuyFlowUnitsInput.error =
                            "You do not have up to the specified units available"
                    } else {
                        requireBinding.mutualFundsBuyFlowUnitsInput.error = null
                        requireBinding.continueBtn.enable()
                    }
                } catch (e: java.lang.Exception) {
                    requireBinding.continueBtn.disable()
                    timber.log.Timber.e(e)
                }
            }
        })

        requireBinding.priceText.setText(
            "₦ " + AppUtils.formatPrice(fundSellPriceKobo.toString()) + " per unit"
        )
        requireBinding.minimumText.setText("*You must sell at least ${mutualFund.minimumSellUnits} units.")
        // The listener captures the fund from this bind, so Continue acts on the most recently
        // bound fund.
        requireBinding.continueBtn.setOnClickListener { view -> onContinueClicked(purchased, view) }
    }

    private fun onContinueClicked(fund: PurchasedFund, view: View) {
        // The next step reads this cleaned text back as unitsToSell.
        viewModel.setUnitsToSell(AppUtils.cleanAmount(requireBinding.mutualFundsBuyFlowUnitsInput.text.toString()))
        val currentFund = fund.fund!!
        val usesDollarSummary = currentFund.isDollarFund
        // Dollar funds go to the dollar summary; all other funds go to the units range step.
        findNavController().safeNavigate(
            if (usesDollarSummary) R.id.action_mutualFundsSellFundUnitsFragment_to_mutualFundsSellDollarSummaryFragment else R.id.action_mutualFundsSellFundUnitsFragment_to_mutualFundsSellUnitsRangeFragment
        )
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
     * Returns the activity's store rather than the fragment's, which ties the view model's
     * lifetime to the activity.
     */
    private class ViewModelStoreProvider(private val fragment: Fragment) :
        () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return fragment.requireActivity().viewModelStore
        }
    }
}
