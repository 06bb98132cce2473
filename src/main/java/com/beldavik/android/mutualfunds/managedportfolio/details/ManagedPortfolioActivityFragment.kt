/*
 * Shows the managed portfolio plan's transactions page by page through Paging. A paging adapter
 * feeds the list, and its load-state listener switches between list, loading layout, empty text
 * and errors. The flow from the activity-scoped view model is collected into the adapter while the
 * view exists, and pull to refresh reloads from the first page.
 */
package com.beldavik.android.mutualfunds.managedportfolio.details

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import app.binding.ActivityHistoryBinding
import app.mutualfunds.adapter.ManagedPortfolioTransactionAdapter
import app.util.showErrorSnackbar
import app.util.showNoInternetSheet
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.managedportfolio.details.viewmodels.ManagedPortfolioInvestmentViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** The Transactions tab of the managed portfolio's plan screen: the plan's transactions, page by page. */
@AndroidEntryPoint
class ManagedPortfolioActivityFragment :
    Hilt_ManagedPortfolioActivityFragment(R.layout.fragment_mutual_fund_purchase_history) {

    /**
     * Held only between onViewCreated and onDestroyView, so a destroyed view is not kept.
     */
    private var binding: ActivityHistoryBinding? = null

    /**
     * Shared with the host activity, so sibling screens get the same instance.
     */
    private val viewModel: ManagedPortfolioInvestmentViewModel by activityViewModels()

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ActivityHistoryBinding.bind(view).also { binding = it }
        val adapter = ManagedPortfolioTransactionAdapter()
        binding.activityHistory.adapter = adapter
        binding.swipeContainer.setOnRefreshListener { adapter.refresh() }

        adapter.addLoadStateListener { loadState ->
            val isEmpty = adapter.itemCount == 0
            binding.activityHistory.isVisible = !isEmpty
            // During a refresh, an empty list shows the full loading layout, while a list that
            // already has rows keeps them and shows the swipe spinner instead.
            if (loadState.refresh is LoadState.Loading) {
                binding.noDataTextView.isGone = true
                binding.swipeContainer.isRefreshing = !isEmpty
                binding.loadingLayout.isVisible = isEmpty
            } else {
                binding.swipeContainer.isRefreshing = false
                // The empty text also waits until the source's own refresh is no longer loading.
                binding.noDataTextView.isVisible = isEmpty && loadState.source.refresh !is LoadState.Loading
                binding.loadingLayout.isGone = true
            }
            // Takes the first error among prepend, append and refresh, in that order. An
            // IOException gets the no-internet sheet, and any other error gets a snackbar with its
            // message.
            val error = listOf(loadState.prepend, loadState.append, loadState.refresh).filterIsInstance<LoadState.Error>().firstOrNull()?.error
            if (error is IOException) showNoInternetSheet(childFragmentManager)
            else error?.message?.let { showErrorSnackbar(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest cancels a pending submitData when newer PagingData arrives, and a
                // null flow leaves the list empty.
                viewModel.investmentFlow?.collectLatest { adapter.submitData(it) }
            }
        }
    }
}
