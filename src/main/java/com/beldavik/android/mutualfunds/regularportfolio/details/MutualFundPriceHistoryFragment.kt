/*
 * Shows a fund's price history in a pull-to-refresh list, backed by a view model shared with the
 * host activity. The binding exists only between onViewCreated and onDestroyView. One observer
 * sets the title from the plan's fund name. The other maps each history state to the spinner, the
 * list, an error snackbar or a no-internet sheet. Swiping asks the view model to refresh.
 */
package com.beldavik.android.mutualfunds.regularportfolio.details

import app.adapter.FundPriceAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.binding.PriceHistoryBinding
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.regularportfolio.details.viewmodels.InvestmentViewModel
import dagger.hilt.android.AndroidEntryPoint
import navargs.PriceHistoryArgs
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.util.showNoInternetSheet as showDialog
import app.util.showErrorSnackbar as showError

@AndroidEntryPoint
class MutualFundPriceHistoryFragment :
    Hilt_MutualFundPriceHistoryFragment(R.layout.fragment_mutual_fund_price_history) {

    private var _binding: PriceHistoryBinding? = null
    /**
     * Throws if read while the view does not exist, such as after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so the data outlives this fragment's view.
     */
    private val viewModelDelegate by activityViewModels<InvestmentViewModel>()
    private val argsDelegate by navArgs<PriceHistoryArgs>()

    lateinit var adapter: FundPriceAdapter

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = PriceHistoryBinding.bind(view)
        // The adapter is rebuilt for each new view, using the isEuroBond flag from the navigation
        // arguments.
        adapter = FundPriceAdapter(argsDelegate.isEuroBond)
        binding.priceHistory.adapter = adapter

        // The view lifecycle owner stops these observers with the view, before the binding is
        // cleared.
        viewModelDelegate.plan.observe(viewLifecycleOwner) {
            it.data?.let { inv -> binding.historyTitle.text = inv.purchasedFund.fund.name }
        }

        binding.refreshLayout.setColorSchemeResources(
            R.color.refresh_progress_1,
            R.color.refresh_progress_2,
            R.color.refresh_progress_3
        )
        binding.refreshLayout.setOnRefreshListener { viewModelDelegate.refresh() }
        viewModelDelegate.fundHistory.observe(viewLifecycleOwner) {
            // Loading and data states both pass their data to the list, and the spinner shows only
            // while loading.
            if (it is LoadingState || it is DataResource) {
                showRefreshing(it is LoadingState)
                adapter.submitList(it.data)
            } else if (it is ErrorState) {
                // Error and dialog states turn off the spinner, which would otherwise keep
                // spinning after a failed refresh.
                showRefreshing(false)
                showError(this, it.message)
            } else if (it is DialogState) {
                showRefreshing(false)
                showDialog(childFragmentManager)
            }
        }
    }

    private fun showRefreshing(show: Boolean) {
        binding.refreshLayout.isRefreshing = show
    }
}
