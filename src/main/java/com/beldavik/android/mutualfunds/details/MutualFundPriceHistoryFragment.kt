/*
 * Shows a fund's price history with swipe-to-refresh. The fund id from the navigation arguments
 * goes to the adapter. The list comes from the LiveData returned by
 * MutualFundViewModel.getPriceHistory, and the heading comes from the same activity-scoped view
 * model's fund. Views are touched only between onViewCreated and onDestroyView.
 */
package com.beldavik.android.mutualfunds.details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import adapters.PriceHistoryAdapter
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.details.viewmodels.MutualFundViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentMutualFundPriceHistoryBinding
import ui.showEmptyDialog
import ui.showError
import com.beldavik.android.data.models.MutualFund
import resource.ErrorState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.LoadingState
import resource.DataResource as ResourceSuccess

@AndroidEntryPoint
class MutualFundPriceHistoryFragment :
    Hilt_MutualFundPriceHistoryFragment(R.layout.fragment_mutual_fund_price_history) {

    /**
     * Set in onViewCreated and cleared in onDestroyView. requireBinding throws outside that
     * window.
     */
    private var binding: FragmentMutualFundPriceHistoryBinding? = null
    private val requireBinding get() = binding!!
    /**
     * Navigation arguments. Only fundId is read, and it is passed to the adapter.
     */
    val sharedModel by navArgs<PriceHistoryArgs>()
    private val mutualFundViewModel by activityViewModels<MutualFundViewModel>()
    /**
     * Created in onViewCreated before any history is observed, so onHistoryLoaded can use it.
     */
    lateinit var adapter: PriceHistoryAdapter

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMutualFundPriceHistoryBinding.bind(view)

        adapter = PriceHistoryAdapter(sharedModel.fundId)
        requireBinding.recyclerView.adapter = adapter
        loadPriceHistory()
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        mutualFundViewModel.fund.observe(viewLifecycleOwner, ::onDetailsLoaded)
        requireBinding.swipeRefresh.setColorSchemeResources(
            R.color.refresh_progress_1,
            R.color.refresh_progress_2,
            R.color.refresh_progress_3
        )
        requireBinding.swipeRefresh.setOnRefreshListener { onRefresh() }
    }

    /**
     * Observes whatever getPriceHistory returns, for the lifetime of the current view. Both the
     * first load and each swipe go through here.
     */
    private fun loadPriceHistory() {
        mutualFundViewModel.getPriceHistory()
            .observe(viewLifecycleOwner, ::onHistoryLoaded)
    }

    private fun onHistoryLoaded(resource: Resource<List<PriceHistoryItem>>) {
        // Success and loading both fall through to submitList with resource.data. Error, empty and
        // any other state return early, so the list keeps its current items.
        when (resource) {
            is ResourceSuccess -> {
                showLoading(false)
            }
            is LoadingState -> {
                showLoading(true)
            }
            is ErrorState -> {
                showLoading(false)
                showError(this, resource.message)
                return
            }
            is ResourceEmpty -> {
                showLoading(false)
                // Uses childFragmentManager, so the dialog belongs to this fragment.
                showEmptyDialog(childFragmentManager)
                return
            }
            else -> return
        }

        adapter.submitList(resource.data)
    }

    private fun onDetailsLoaded(resource: Resource<MutualFund>) {
        // Without data the fund name stays as it was.
        val fund = resource.data ?: return
        requireBinding.fundName.text = fund.name
    }

    private fun onRefresh() {
        loadPriceHistory()
    }

    /**
     * The swipe spinner also serves as the loading indicator for the first load.
     */
    private fun showLoading(loading: Boolean) {
        requireBinding.swipeRefresh.isRefreshing = loading
    }
}
