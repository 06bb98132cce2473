/*
 * Lists a fund's transactions from the activity-scoped InvestmentViewModel.fundHistory. For each
 * state it switches between the list, an empty view, a full-screen loading view and the swipe
 * spinner. A swipe calls investmentViewModel.refresh, and the new states arrive through the same
 * observed LiveData, so this fragment never requests history directly.
 */
package com.beldavik.android.mutualfunds.details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import adapters.PurchaseHistoryAdapter
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.details.viewmodels.InvestmentViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentMutualFundPurchaseHistoryBinding
import ui.showEmptyDialog
import ui.showError
import models.FundTransactionDetails
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess

@AndroidEntryPoint
class MutualFundPurchaseHistoryFragment :
    Hilt_MutualFundPurchaseHistoryFragment(R.layout.fragment_mutual_fund_purchase_history) {

    /**
     * Set in onViewCreated and cleared in onDestroyView. requireBinding throws outside that
     * window.
     */
    private var binding: FragmentMutualFundPurchaseHistoryBinding? = null
    private val requireBinding get() = binding!!
    private val investmentViewModel by activityViewModels<InvestmentViewModel>()
    /**
     * Created once per fragment, so it outlives view recreation and is reattached in each
     * onViewCreated.
     */
    private val adapter = PurchaseHistoryAdapter()

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentMutualFundPurchaseHistoryBinding.bind(view)
        requireBinding.swipeRefresh.setColorSchemeResources(
            R.color.refresh_progress_1,
            R.color.refresh_progress_2,
            R.color.refresh_progress_3
        )
        requireBinding.swipeRefresh.setOnRefreshListener { onRefresh() }
        requireBinding.recyclerView.adapter = adapter
        investmentViewModel.fundHistory.observe(viewLifecycleOwner, ::onHistoryLoaded)
    }

    private fun onHistoryLoaded(resource: Resource<List<FundTransactionDetails>?>) {
        when (resource) {
            is LoadingState -> {
                // A load with no cached rows shows only the full-screen loader. A load that
                // already has rows keeps them on screen under the swipe spinner. For example,
                // refreshing with 3 items leaves those 3 visible while the spinner turns.
                if (resource.data.isNullOrEmpty()) {
                    requireBinding.recyclerView.visibility = View.GONE
                    requireBinding.swipeRefresh.isRefreshing = false
                    requireBinding.emptyView.visibility = View.GONE
                    requireBinding.loadingView.visibility = View.VISIBLE
                } else {
                    requireBinding.swipeRefresh.isRefreshing = true
                    // The `!!` holds because the branch runs only when the data is neither null
                    // nor empty.
                    showItems(resource.data!!)
                }
            }
            is ResourceSuccess -> {
                requireBinding.swipeRefresh.isRefreshing = false
                // Success with null data stops the spinner and leaves the other views unchanged.
                val data = resource.data ?: return
                showItems(data)
            }
            is ErrorState -> {
                requireBinding.loadingView.visibility = View.GONE
                requireBinding.swipeRefresh.isRefreshing = false
                // An error without a message hides the indicators but shows no error.
                val message = resource.message ?: return
                showError(this, message)
            }
            is ResourceEmpty -> {
                requireBinding.loadingView.visibility = View.GONE
                requireBinding.swipeRefresh.isRefreshing = false
                showEmptyDialog(childFragmentManager)
            }
        }
    }

    private fun onRefresh() {
        investmentViewModel.refresh()
    }

    /**
     * An empty list shows emptyView and does not call submitList, so the adapter keeps its old
     * items hidden. Either way, the loading view is hidden afterwards.
     */
    fun showItems(data: List<FundTransactionDetails>) {
        if (data.isNotEmpty()) {
            adapter.submitList(data)
            requireBinding.recyclerView.visibility = View.VISIBLE
            requireBinding.emptyView.visibility = View.GONE
        } else {
            requireBinding.recyclerView.visibility = View.GONE
            requireBinding.emptyView.visibility = View.VISIBLE
        }
        requireBinding.loadingView.visibility = View.GONE
    }
}
