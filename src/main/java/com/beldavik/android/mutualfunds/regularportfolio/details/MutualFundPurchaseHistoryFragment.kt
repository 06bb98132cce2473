/*
 * Shows the activity-scoped view model's paged transaction list and keeps the swipe spinner,
 * full-screen loading layout, list and empty-state text in step with the adapter's load states.
 * The view binding exists only between onViewCreated and onDestroyView. Load errors from any stage
 * become a no-internet sheet for IOException or a snackbar with the error message. Paging data is
 * collected on the view lifecycle and handed to the adapter, which drives the load states the
 * observer reacts to.
 */
package com.beldavik.android.mutualfunds.regularportfolio.details

import app.adapter.FundTransactionAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.regularportfolio.details.viewmodels.InvestmentViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityHistoryBinding
import java.io.IOException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.util.showErrorSnackbar as showErrorMessage
import app.util.showNoInternetSheet as showNetworkErrorDialog

@AndroidEntryPoint
class MutualFundPurchaseHistoryFragment : Hilt_MutualFundPurchaseHistoryFragment(R.layout.fragment_mutual_fund_purchase_history) {

    private var binding: ActivityHistoryBinding? = null
    /**
     * Throws NullPointerException if read before onViewCreated or after onDestroyView.
     */
    private val requireBinding get() = binding!!

    /**
     * Scoped to the host activity, so other screens in that activity share the same instance and
     * its paging flow.
     */
    private val viewModel: InvestmentViewModel by activityViewModels()

    private lateinit var adapter: FundTransactionAdapter

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = ActivityHistoryBinding.bind(view)

        adapter = FundTransactionAdapter()

        requireBinding.activityHistory.adapter = adapter

        requireBinding.swipeContainer.apply {
            setColorSchemeResources(
                R.color.refresh_progress_1,
                R.color.refresh_progress_2,
                R.color.refresh_progress_3
            )
            // Restarts loading from scratch, and the resulting Refresh/Loading state drives the
            // spinner below until loading ends.
            setOnRefreshListener { adapter.refresh() }
        }

        viewLifecycleOwner.run {
            adapter.loadStateFlow.asLiveData().observe(this) { loadStates ->
                val emptyList = adapter.itemCount == 0
                requireBinding.activityHistory.visibility = if (emptyList) View.GONE else View.VISIBLE
                // While refreshing, a list that already has items keeps them visible with the
                // swipe spinner, and an empty list shows the full loading layout instead, so a
                // first load with 0 items shows loadingLayout and no spinner.
                if (loadStates.refresh is LoadState.Loading) {
                    requireBinding.noDataTextView.visibility = View.GONE
                    requireBinding.swipeContainer.isRefreshing = emptyList.not()
                    requireBinding.loadingLayout.visibility = if (emptyList.not()) View.GONE else View.VISIBLE
                } else {
                    requireBinding.swipeContainer.isRefreshing = false
                    // The empty text appears only when there are no items, a mediator is present,
                    // and the source is not still refreshing, so it is not shown during an
                    // unfinished load.
                    requireBinding.noDataTextView.visibility = if (emptyList && loadStates.mediator != null && loadStates.source.refresh !is LoadState.Loading) View.VISIBLE else View.GONE
                    requireBinding.loadingLayout.visibility = View.GONE
                }

                // First load error found, checked in prepend, append, refresh order
                val error = when {
                    loadStates.prepend is LoadState.Error -> loadStates.prepend as LoadState.Error
                    loadStates.append is LoadState.Error -> loadStates.append as LoadState.Error
                    loadStates.refresh is LoadState.Error -> loadStates.refresh as LoadState.Error
                    else -> null
                }

                // Errors with a null message are not shown.
                error?.error?.let { errorToShow ->
                    when (errorToShow) {
                        is IOException -> showNetworkErrorDialog(childFragmentManager)
                        else -> {
                            errorToShow.message?.let {
                                showErrorMessage(it)
                            }
                        }
                    }
                }
            }

            lifecycleScope.launch {
                // lifecycleScope here belongs to viewLifecycleOwner because of run, and
                // collectLatest cancels a pending submitData when newer paging data arrives.
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    viewModel.planFlow.collectLatest { pagingData ->
                        adapter.submitData(pagingData)
                    }
                }
            }
        }
    }
}
