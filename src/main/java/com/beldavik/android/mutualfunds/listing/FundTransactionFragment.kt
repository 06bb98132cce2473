/*
 * Shows one section of the mutual fund transactions, filtered to either purchases or redemptions.
 * The section number passed through newInstance picks the type in onViewCreated. That method also
 * wires the adapter, swipe-to-refresh and the observer on the view model's transaction state.
 * Every state change goes through handleTransactionsState, which filters the full list by the
 * chosen type and hands it to showTransactions to toggle the list, empty text and progress bar.
 * The binding exists only between onViewCreated and onDestroyView, and tapping a transaction that
 * has a reference opens its details screen.
 */
package com.beldavik.android.mutualfunds.listing

import app.util.DividerItemDecoration as ItemDividerDecoration
import common.ViewUtils
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.details.FundTransactionDetailsActivity
import com.beldavik.android.mutualfunds.listing.viewmodels.FundTransactionViewModel
import adapters.FundTransactionAdapter
import dagger.hilt.android.AndroidEntryPoint
import models.FundTransaction
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import databinding.FragmentFundTransactionBinding

@AndroidEntryPoint
class FundTransactionFragment : Hilt_FundTransactionFragment(R.layout.fragment_fund_transaction),
    FundTransactionAdapter.OnTransactionClickListener {

    private var binding: FragmentFundTransactionBinding? = null
    /**
     * The view model is created against the host activity's store and factory, so every instance
     * of this fragment in the same activity shares one transaction list and one refresh; instances
     * differ only in the filter they apply.
     */
    private val viewModelLazy by lazy { createViewModelLazy(FundTransactionViewModel::class, { requireActivity().viewModelStore }, factoryProducer = { requireActivity().defaultViewModelProviderFactory }) }
    private val viewModel get() = viewModelLazy.value
    private lateinit var adapter: FundTransactionAdapter
    /**
     * Holds "BUY" or "SELL"; it is set in onViewCreated before the observer is registered, and
     * every filtering branch reads it.
     */
    private lateinit var fundTransactionType: String

    companion object {

        /**
         * The section number is the only argument; 0 yields the purchases view and any other value
         * the redemptions view.
         */
        fun newInstance(sectionNumber: Int): FundTransactionFragment {
            return FundTransactionFragment().apply {
                arguments = Bundle().apply {
                    putInt("section_number", sectionNumber)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentFundTransactionBinding.bind(view).apply {
            // Section 0 lists purchases, any other section lists redemptions
            fundTransactionType = if (requireArguments().getInt("section_number") == 0) {
                textEmptyState.text = "You have not invested\nin any mutual funds"
                "BUY"
            } else {
                textEmptyState.text = "You have not\nredeemed any mutual funds yet"
                "SELL"
            }

            recyclerView.addItemDecoration(ItemDividerDecoration(requireContext()))
            adapter = FundTransactionAdapter().also {
                it.setListener(this@FundTransactionFragment)
            }
            recyclerView.adapter = adapter

            // Observation is tied to viewLifecycleOwner, so callbacks end with the view, in step
            // with the binding being cleared in onDestroyView.
            viewModel.fundTransactions.observe(viewLifecycleOwner) {
                handleTransactionsState(it)
            }

            swipeRefreshLayout.setColorSchemeResources(
                R.color.refresh_progress_1,
                R.color.refresh_progress_2,
                R.color.refresh_progress_3
            )

            swipeRefreshLayout.setOnRefreshListener {
                refreshTransactions()
            }
        }
    }

    private fun handleTransactionsState(state: Resource<out List<FundTransaction>>) {
        when (state) {
            is ResourceSuccess -> {
                showTransactions(state.data!!.filter { it.transactionType == fundTransactionType })
                binding!!.swipeRefreshLayout.isRefreshing = false
            }
            is LoadingState -> {
                // Already loaded transactions stay visible while the refresh runs
                val transactionType = state.data?.filter { it.transactionType == fundTransactionType }
                // Example: on section 0, cached data of two BUY entries and one SELL entry keeps
                // the swipe spinner on and shows the two BUY rows; if no cached entry matches, the
                // full-screen progress bar replaces the empty text instead.
                if (!transactionType.isNullOrEmpty()) {
                    binding!!.swipeRefreshLayout.isRefreshing = true
                    showTransactions(transactionType)
                } else {
                    binding!!.textEmptyState.visibility = View.GONE
                    binding!!.progressBar.visibility = View.VISIBLE
                    binding!!.swipeRefreshLayout.isRefreshing = false
                }
            }
            is ErrorState -> {
                // On error the current list and empty text are left as they were; only the refresh
                // and progress indicators stop.
                binding!!.swipeRefreshLayout.isRefreshing = false
                binding!!.progressBar.visibility = View.GONE
            }
            is ResourceEmpty -> {
                binding!!.swipeRefreshLayout.isRefreshing = false
                binding!!.progressBar.visibility = View.GONE
                ViewUtils.showEmptyState(childFragmentManager)
            }
        }
    }

    private fun refreshTransactions() {
        viewModel.refresh()
    }

    private fun showTransactions(fundTransactions: List<FundTransaction>) {
        // An empty list never reaches the adapter, so its previous rows stay in it but are hidden
        // behind the empty text.
        if (fundTransactions.isEmpty()) {
            binding!!.recyclerView.visibility = View.GONE
            binding!!.textEmptyState.visibility = View.VISIBLE
        } else {
            adapter.submitList(fundTransactions)
            binding!!.recyclerView.visibility = View.VISIBLE
            binding!!.textEmptyState.visibility = View.GONE
        }
        binding!!.progressBar.visibility = View.GONE
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onTransactionClick(fundTransaction: FundTransaction) {
        val intent = Intent(context, FundTransactionDetailsActivity::class.java)
        intent.apply {
            putExtra("reference", fundTransaction.reference)
            putExtra("purchasedFundID", fundTransaction.purchasedFundId)
        }
        // The intent is built either way, but a transaction without a reference opens nothing.
        if(fundTransaction.reference!=null)
        startActivity(intent)
    }
}
