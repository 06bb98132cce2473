/*
 * Lists the user's investments and starts a top-up for the one the user picks. Investment states
 * from InvestmentsViewModel either fill the recycler or show an empty state that links to fund
 * types. When a fund is tapped, the "amount" argument is read and the flow splits. Dollar funds
 * wait for an exchange rate, load the fund once and check its minimum. Other funds request top-up
 * fees in kobo. Both paths add values to one Bundle and open a TopUpInvestmentFragment sheet under
 * a fixed tag, while setLoading drives the host activity's progress indicators.
 */
package com.beldavik.android.stash.transfer

import adapters.InvestmentsAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.listing.MutualFundTypeSelectionActivity
import com.beldavik.android.mutualfunds.regularportfolio.listing.viewmodels.MutualFundsViewModel
import com.beldavik.android.user.plans.viewmodels.InvestmentsViewModel
import com.beldavik.android.user.plans.viewmodels.PlansViewModel
import app.util.AppHelper as AppUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentInvestmentOptionsBinding
import app.util.observeOnce
import app.util.showNoInternetSheet as showEmptyState
import app.util.showErrorSnackbar as showError
import logging.Logger as ErrorLogger
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import com.beldavik.android.data.models.Investment
import com.beldavik.android.data.models.MutualFund
import app.util.InvestmentProduct
import com.beldavik.android.data.network.models.ExchangeRateResponse as ExchangeRate
import responses.FeeResponse as ProcessingFee
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess

@AndroidEntryPoint
class InvestmentOptionsFragment :
    Hilt_InvestmentOptionsFragment(R.layout.fragment_investment_options),
    InvestmentsAdapter.Listener {
    private val investmentsViewModel by viewModels<InvestmentsViewModel>()
    private val mutualFundsViewModel by viewModels<MutualFundsViewModel>()
    private val plansViewModel by viewModels<PlansViewModel>()
    /**
     * Set in onFundSelected and read later by observeRateForFund, so the rate path needs a
     * selection first; each new tap replaces it.
     */
    private lateinit var selectedFund: Investment
    private lateinit var adapter: InvestmentsAdapter
    /**
     * Holds a value only between onViewCreated and onDestroyView; every use dereferences it with
     * !!, so calls outside that window throw.
     */
    private var binding: FragmentInvestmentOptionsBinding? = null

    override fun onDestroyView() {
        // Cleared before super so the fragment stops holding the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    @Suppress("LongMethod")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val fragment = this
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentInvestmentOptionsBinding.bind(view)
        // The adapter is scoped to the fragment's lifecycleScope, not the view's, so its work can
        // outlive a view recreation.
        adapter = InvestmentsAdapter(
            mutualFunds = mutualFundsViewModel,
            parentScope = lifecycleScope
        )
        binding!!.recycler.adapter = adapter

        // Observed without a handler so the source stays active.
        mutualFundsViewModel.getFundsLiveData().observe(viewLifecycleOwner) { }
        // Every state emitted by the investments source is routed through handleInvestmentsState
        // for as long as the view lives.
        investmentsViewModel.investments.observe(viewLifecycleOwner) {
            handleInvestmentsState(
                fragment = fragment,
                state = it
            )
        }

        binding!!.emptyState.image.setImageDrawable(
            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_naira_mutual_fund)
        )
        binding!!.emptyState.title.text = "Time to Invest!"
        binding!!.emptyState.subtitle.text = "Get started with a mutual fund."
        // The empty-state button opens fund-type selection, so a user with no investments can
        // start one here.
        binding!!.emptyState.button.setOnClickListener { fragment.openFundTypes(it) }
    }

    /**
     * Success hides loading and shows the list, even an empty one, which switches to the empty
     * state. Loading shows the progress bar and renders cached data only if it exists and is
     * non-empty. Error shows a snackbar and Empty opens a sheet. Any other state is ignored.
     */
    private fun handleInvestmentsState(
        fragment: InvestmentOptionsFragment,
        state: Resource<*>
    ) {
        val investments: List<Investment>
        when (state) {
            is ResourceSuccess -> {
                fragment.setLoading(false)
                // Unchecked cast, so a list holding other element types fails only when its items
                // are used.
                investments = state.data as List<Investment>
            }
            is LoadingState -> {
                val data = state.data as List<Investment>?
                fragment.progressBar?.isVisible = true
                // Missing or empty cached data leaves the current view as it is rather than
                // flashing the empty state mid-load.
                if (data == null || data.isEmpty()) return
                investments = data
            }
            is ErrorState -> {
                fragment.setLoading(false)
                fragment.showError(state.message)
                return
            }
            is ResourceEmpty -> {
                fragment.setLoading(false)
                fragment.childFragmentManager.showEmptyState()
                return
            }
            else -> return
        }
        fragment.showInvestments(investments)
    }

    override fun onFundSelected(purchasedFund: Investment) {
        val fragment = this
        val amount = requireArguments()["amount"].toString().toDouble()
        this.selectedFund = purchasedFund
        val bundle = Bundle()
        bundle.putString("selectedFundID", this.selectedFund.id)
        // Stored as a Double's string, so 5000 becomes "5000.0".
        bundle.putString("fundPlanAmount", amount.toString())

        if (selectedFund.assetType == InvestmentProduct.DOLLAR_MF) {
            // Clearing earlier observers first keeps repeated taps from stacking handlers on the
            // shared exchange-rate source, each of which would open the sheet again.
            investmentsViewModel.exchangeRate.removeObservers(viewLifecycleOwner)
            investmentsViewModel.exchangeRate.observe(viewLifecycleOwner) {
                fragment.handleRateResult(fragment, bundle, it)
            }
        } else {
            // Converts naira to kobo as text, for example 2500.0 becomes "250000.0".
            val nairaToKobo = (amount * 100).toString()
            plansViewModel.getTopUpFees(nairaToKobo).observe(viewLifecycleOwner) {
                fragment.handleFeeResult(fragment, bundle, it)
            }
        }
    }

    /**
     * A successful result with fee data opens the top-up sheet; null data only hides loading.
     * Errors without a message show nothing.
     */
    private fun handleFeeResult(
        fragment: InvestmentOptionsFragment,
        bundle: Bundle,
        state: Resource<*>
    ) {
        when (state) {
            is ResourceSuccess -> {
                val feeData = state.data as ProcessingFee?
                feeData?.let { fragment.showTopUpWithFee(it, bundle) }
                fragment.setLoading(false)
            }
            is LoadingState -> fragment.setLoading(true)
            is ErrorState -> {
                fragment.setLoading(false)
                state.message?.let { fragment.showError(it) }
            }
            is ResourceEmpty -> {
                fragment.setLoading(false)
                fragment.childFragmentManager.showEmptyState()
            }
        }
    }

    /**
     * Mirrors handleFeeResult, but a successful rate continues to the fund lookup instead of
     * opening the sheet directly.
     */
    private fun handleRateResult(
        fragment: InvestmentOptionsFragment,
        bundle: Bundle,
        state: Resource<*>
    ) {
        when (state) {
            is ResourceSuccess -> {
                val exchangeRate = state.data as ExchangeRate?
                exchangeRate?.let { fragment.observeRateForFund(it, bundle) }
                fragment.setLoading(false)
            }
            is LoadingState -> fragment.setLoading(true)
            is ErrorState -> {
                fragment.setLoading(false)
                state.message?.let { fragment.showError(it) }
            }
            is ResourceEmpty -> {
                fragment.setLoading(false)
                fragment.childFragmentManager.showEmptyState()
            }
        }
    }

    /**
     * Looks up the fund behind the selected investment and reacts to a single emission, so later
     * changes to that fund do not reopen the sheet.
     */
    private fun observeRateForFund(
        exchangeRate: ExchangeRate,
        bundle: Bundle
    ) {
        val fragment = this
        mutualFundsViewModel.getFundLiveData(selectedFund.purchasedFund.fund.id)
            .observeOnce(viewLifecycleOwner) {
                fragment.showTopUpForRate(exchangeRate, fragment, bundle, it)
            }
    }

    private fun showTopUpForRate(
        exchangeRate: ExchangeRate,
        fragment: InvestmentOptionsFragment,
        bundle: Bundle,
        fund: MutualFund?
    ) {
        // A null fund ends the flow silently, with neither a sheet nor a dialog.
        fund?.let {
            // For example, a rawBuyPrice of 150000 gives 1500.0 naira per dollar, and an amount of
            // 30000 naira then becomes 20 dollars.
            val nairaToDollarRate = (exchangeRate.rawBuyPrice.toDouble() / 100)
            val naira = fragment.requireArguments()["amount"].toString().toDouble()
            ErrorLogger.log(naira.toString())
            ErrorLogger.log(nairaToDollarRate.toString())
            val calculatedAmount = naira / nairaToDollarRate
            ErrorLogger.log(calculatedAmount.toString())
            ErrorLogger.log(((it.minimumAmount / 100)).toString())
            // The fund minimum is stored in hundredths. A minimumAmount of 1000 means 10 dollars,
            // so the 20 dollars above passes.
            if (calculatedAmount >= ((it.minimumAmount / 100))
            ) {
                val fee = exchangeRate.buyMarkupFee.toDouble()
                // Shadows the parameter with the same rate as a Float, passed on as
                // "dollarRealRate".
                val exchangeRate = (exchangeRate.rawBuyPrice.toFloat() / 100)
                bundle.putString("dollarRate", nairaToDollarRate.toString())
                bundle.putString("fee", fee.toString())
                // The markup fee is multiplied by the naira amount, for example 0.01 × 30000 gives
                // "300.0".
                bundle.putString("feeInNaira", (fee * naira).toString())
                bundle.putString("dollarRealRate", exchangeRate.toString())

                // An existing sheet under this tag is reused and given the new arguments. show is
                // called only when it is not already added, so only one sheet exists at a time.
                val topUpFragment = fragment.childFragmentManager.findFragmentByTag(
                    "TopUpInvestment Fragment"
                ) as? TopUpInvestmentFragment ?: TopUpInvestmentFragment()
                topUpFragment.arguments = bundle
                if (!topUpFragment.isAdded) {
                    topUpFragment.show(fragment.childFragmentManager, "TopUpInvestment Fragment")
                }
            } else {
                // Shows the minimum both in dollars, formatted from hundredths, and in naira at
                // the current rate.
                MaterialAlertDialogBuilder(fragment.requireContext()).setTitle("Insufficient Amount")
                    .setMessage(
                        "You need a minimum of $ ${
                        AppUtils.formatKobo(it.minimumAmount.toString())
                        } (₦ ${
                        AppUtils.formatAmount(it.minimumAmount / 100 * nairaToDollarRate)
                        }) to invest in this fund."
                    )
                    .setPositiveButton("Ok") { _, _ -> }.show()
            }
        }
    }

    private fun openFundTypes(view: View) {
        startActivity(Intent(requireContext(), MutualFundTypeSelectionActivity::class.java))
    }

    private fun showTopUpWithFee(
        feeData: ProcessingFee,
        bundle: Bundle
    ) {
        val fee = feeData.fee
        // The kobo fee is converted to naira, for example 5000 becomes "50.0"; the fee string is
        // forwarded as received.
        val feeInNaira = (feeData.feeKobo.toDouble() / 100).toString()
        bundle.apply {
            putString("fee", fee)
            putString("feeInNaira", feeInNaira)
        }
        // Uses the same tag and reuse rule as the dollar path, so either path updates one shared
        // sheet.
        val topUpFragment = childFragmentManager.findFragmentByTag(
            "TopUpInvestment Fragment"
        ) as? TopUpInvestmentFragment ?: TopUpInvestmentFragment()
        topUpFragment.arguments = bundle
        if (!topUpFragment.isAdded) {
            topUpFragment.show(childFragmentManager, "TopUpInvestment Fragment")
        }
    }

    private fun showInvestments(investments: List<Investment>) {
        if (investments.isNotEmpty()) {
            adapter.submitList(investments)
            // The listener is set whenever a non-empty list is shown, so onFundSelected receives
            // taps only after data has arrived.
            adapter.setListener(this)
            binding!!.emptyState.root.isVisible = false
            binding!!.recycler.isVisible = true
            binding!!.bottomBar.isVisible = true
            // The list and the empty state use different backgrounds; each branch sets its own, so
            // switching between them never keeps a stale color.
            binding!!.container.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.colorInnerBackground)
            )
        } else {
            binding!!.recycler.isVisible = false
            binding!!.emptyState.root.isVisible = true
            binding!!.bottomBar.isVisible = false
            binding!!.container.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.colorWhite)
            )
        }
    }

    /**
     * Looked up on the host activity at each access. It is null when the fragment is detached or
     * the activity has no view with this id.
     */
    private val progressBar
        get() = activity?.findViewById<MaterialProgressBar>(R.id.progress)

    /**
     * Toggles both the activity's progress bar and the AppUtils loading overlay, so every show
     * must be paired with a hide to clear both.
     */
    fun setLoading(state: Boolean) {
        if (state) {
            progressBar?.isVisible = true
            AppUtils.showLoading(activity)
        } else {
            progressBar?.isVisible = false
            AppUtils.hideLoading(activity)
        }
    }
}
