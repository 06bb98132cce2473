/*
 * Shows the user's investment plans as a paged list in one of two modes, fixed by the isEuroBond
 * argument. Eurobond mode shows only the eurobondPortfolio stream. Otherwise the
 * nonEurobondPortfolio stream is shown, along with a second list fed by
 * eurobondInvestmentsLiveData through PortfolioAdapter. Both lists and pull-to-refresh go through
 * the activity-scoped InvestmentsViewModel. Two observers both write regularHeader visibility, so
 * whichever fires last decides it.
 */
package com.beldavik.android.investments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import app.adapters.PlanListAdapter
import app.adapters.PortfolioAdapter
import app.adapters.PortfolioListener
import app.binding.PlansListBinding
import com.beldavik.android.R
import com.beldavik.android.data.models.FundWithPriceChange
import com.beldavik.android.data.models.ManagedPortfolioInvestment
import com.beldavik.android.mutualfunds.managedportfolio.details.ManagedPortfolioPlanDetailsActivity
import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundPlanDetailsActivity
import com.beldavik.android.user.plans.viewmodels.InvestmentsViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.util.showErrorSnackbar as showErrorMessage
import app.util.showNoInternetSheet as showNetworkErrorDialog
import java.io.IOException

/**
 * Acts as the listener for both adapters, so their click callbacks land in the methods below.
 */
@AndroidEntryPoint
class InvestmentPlansListingFragment :
    Hilt_InvestmentPlansListingFragment(R.layout.fragment_investment_plan_listing),
    PlanListAdapter.PlanListener, PortfolioListener {
    /**
     * Scoped to the host activity, so its streams and pending fund ids are shared with other
     * fragments of the same activity.
     */
    private val viewModelDelegate: InvestmentsViewModel by activityViewModels()
    private lateinit var investmentPlanListAdapter: PlanListAdapter
    /**
     * Evaluated on first use; requireArguments throws if the fragment was created without
     * arguments, which is why newInstance should be used.
     */
    private val isEuroBond by lazy { requireArguments().getBoolean("isEuroBond") }
    /**
     * Non-null only between onViewCreated and onDestroyView; requireBinding throws if a callback
     * touches it outside that window.
     */
    private var binding: PlansListBinding? = null
    private val requireBinding get() = binding!!

    /**
     * Drops pending fund ids before reloading the paged list. Only the non-eurobond mode also asks
     * the view model to refresh.
     */
    private fun onRefresh() {
        viewModelDelegate.clearPendingFundIds()
        investmentPlanListAdapter.refresh()
        if (!isEuroBond) {
            viewModelDelegate.refresh()
        }
    }

    override fun onInvestmentClicked(managedPortfolioInvestment: ManagedPortfolioInvestment) {
        startActivity(
            Intent(activity, ManagedPortfolioPlanDetailsActivity::class.java).also {
                it.putExtra(
                    "planID",
                    managedPortfolioInvestment.id
                )
            }
        )
    }

    /**
     * Updates the fund's price change in the view model instead of navigating.
     */
    override fun onHeaderClicked(mutualFundId: String) {
        viewModelDelegate.updateFundPriceChange(mutualFundId)
    }

    override fun onFundClicked(fundWithPriceChange: FundWithPriceChange) {
        eventTracker.trackFundPlanOpened()
        startActivity(
            Intent(activity, MutualFundPlanDetailsActivity::class.java).also {
                it.putExtra("planID", fundWithPriceChange.investment.id)
            }
        )
    }

    override fun onDestroyView() {
        // Cleared before super so the destroyed view hierarchy is not kept alive by the fragment.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PlansListBinding.bind(view)
        // A new adapter per view; the collector below resubmits paging data into it.
        investmentPlanListAdapter = PlanListAdapter()
        investmentPlanListAdapter.listener = this
        requireBinding.plansRecycler.adapter = investmentPlanListAdapter

        requireBinding.refreshLayout.setColorSchemeResources(
            R.color.refresh_progress_1,
            R.color.refresh_progress_2,
            R.color.refresh_progress_3
        )

        requireBinding.refreshLayout.setOnRefreshListener(::onRefresh)

        // Initial header state until load states arrive; the observers below overwrite it.
        requireBinding.regularHeader.isVisible = !isEuroBond && !customDataSource.hideEmptySections()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view is destroyed. collectLatest cancels an unfinished
            // submitData when a newer PagingData is emitted.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                if (isEuroBond) {
                    viewModelDelegate.eurobondPortfolio
                } else {
                    viewModelDelegate.nonEurobondPortfolio
                }.collectLatest { investmentPlanListAdapter.submitData(it) }
            }
        }

        investmentPlanListAdapter.loadStateFlow.asLiveData().observe(viewLifecycleOwner) { states ->
            val isPlansEmpty = investmentPlanListAdapter.itemCount == 0
            requireBinding.plansRecycler.isVisible = !isPlansEmpty
            if (states.refresh is LoadState.Loading) {
                requireBinding.loadingLayout.isVisible = isPlansEmpty
                requireBinding.refreshLayout.isRefreshing = true
                val isEuroBondEmpty =
                    viewModelDelegate.eurobondInvestmentsLiveData.value?.data.isNullOrEmpty()
                // While loading, with hideEmptySections true and an empty managed list, the header
                // is hidden. With hideEmptySections false it shows regardless of the managed list.
                requireBinding.regularHeader.isVisible =
                    !isEuroBond && (!customDataSource.hideEmptySections() || !isEuroBondEmpty)
            } else {
                requireBinding.loadingLayout.isGone = true
                requireBinding.refreshLayout.isRefreshing = false
                val isEuroBondEmpty =
                    viewModelDelegate.eurobondInvestmentsLiveData.value?.data.isNullOrEmpty()
                // Once loading ends, the header needs both lists non-empty; with plans present but
                // managed data null or empty, it is hidden.
                requireBinding.regularHeader.isVisible =
                    !isEuroBond && !isPlansEmpty && !isEuroBondEmpty
            }
            // getting the error
            val error = when {
                // Only one error is reported, checked in the order prepend, append, refresh.
                states.prepend is LoadState.Error -> states.prepend as LoadState.Error
                states.append is LoadState.Error -> states.append as LoadState.Error
                states.refresh is LoadState.Error -> states.refresh as LoadState.Error
                else -> null
            }?.error
            error?.let {
                // An IOException opens the network sheet; other errors show their message, and an
                // error without a message shows nothing.
                if (it is IOException) showNetworkErrorDialog(childFragmentManager)
                else it.message?.let {
                    showErrorMessage(this, it)
                }
            }
        }

        // Only the non-eurobond mode shows the managed section.
        if (!isEuroBond) {
            val managedAdapter = PortfolioAdapter(this)
            requireBinding.managedRecycler.adapter = managedAdapter
            viewModelDelegate.eurobondInvestmentsLiveData
                .observe(viewLifecycleOwner) { resource ->
                    val isLoading = resource is LoadingState
                    val isEmpty = resource.data.isNullOrEmpty()
                    val regularListIsEmpty = investmentPlanListAdapter.itemCount == 0
                    // With an empty managed list still loading and hideEmptySections false, header
                    // and separator stay visible next to the managed loading layout. Once loading
                    // ends while still empty, both are hidden.
                    requireBinding.managedHeader.isVisible =
                        !(isEmpty && (!isLoading || customDataSource.hideEmptySections()))
                    requireBinding.managedSeparator.isVisible =
                        !(isEmpty && (!isLoading || customDataSource.hideEmptySections()))
                    // Overwrites the value set by the paging observer whenever this observer fires
                    // later.
                    requireBinding.regularHeader.isVisible =
                        (isLoading || !isEmpty) && !regularListIsEmpty && !(customDataSource.hideEmptySections() && isEmpty)
                    requireBinding.managedLoadingLayout.isVisible =
                        isLoading && isEmpty && !customDataSource.hideEmptySections()
                    requireBinding.managedNestedScrollHost.isVisible = !isEmpty

                    when {
                        // Loading states also submit their data, so items they carry stay on
                        // screen during a reload.
                        isLoading || resource is DataResource -> {
                            managedAdapter.submitList(resource.data)
                        }
                        resource is ErrorState -> {
                            showErrorMessage(this, resource.message)
                        }
                        resource is DialogState -> {
                            showNetworkErrorDialog(childFragmentManager)
                        }
                    }
                }
        }
    }

    companion object {
        /**
         * The only place that sets isEuroBond; the key must match the one read by the lazy
         * property.
         */
        fun newInstance(euroBond: Boolean) = InvestmentPlansListingFragment().also {
            it.arguments = Bundle().apply {
                putBoolean("isEuroBond", euroBond)
            }
        }
    }
}
