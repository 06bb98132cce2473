/*
 * Lists savings transactions in a swipe-to-refresh RecyclerView, driven by an activity-scoped
 * SavingsTransactionViewModel. onViewCreated binds the view, wires the adapter with this fragment
 * as its click listener, then observes the view model. Each emitted Resource goes through
 * handleState, which sets the refresher, the list and the two status panels. A swipe asks the view
 * model to refresh, and a tapped row opens TransactionDetailsActivity.
 */
package com.beldavik.android.user.transactions

import utils.TransactionItemDecoration
import common.ViewUtils
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.beldavik.android.R
import com.beldavik.android.user.other.base.BaseFragment
import com.beldavik.android.user.transactions.details.TransactionDetailsActivity
import com.beldavik.android.user.transactions.viewmodels.SavingsTransactionViewModel
import dagger.hilt.android.AndroidEntryPoint
import models.SavingsTransaction
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import databinding.TransactionsSavingsBinding
import adapters.TransactionsSavingsAdapter

@AndroidEntryPoint
class TransactionsSavingsFragment :
    BaseFragment(R.layout.fragment_transaction_savings), TransactionsSavingsAdapter.Listener {
    // View binding
    private var _binding: TransactionsSavingsBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so the loaded state outlives this fragment's view when the
     * pager recreates it.
     */
    private val viewModel: SavingsTransactionViewModel by activityViewModels()
    private lateinit var transactionsSavingsAdapter: TransactionsSavingsAdapter

    override fun onDestroyView() {
        // The binding is cleared before super so the destroyed view isn't held; the observer uses
        // viewLifecycleOwner, so handleState isn't called after this point.
        _binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = TransactionsSavingsBinding.bind(view)

        binding.rvSavings.addItemDecoration(
            TransactionItemDecoration(requireContext())
        )

        // A new adapter is built for every new view, with this fragment as its click listener.
        transactionsSavingsAdapter = TransactionsSavingsAdapter()
        transactionsSavingsAdapter.setListener(this)
        binding.rvSavings.adapter = transactionsSavingsAdapter

        viewModel.transactions.observe(viewLifecycleOwner) {
            handleState(it)
        }

        binding.transactionsSavingsRefresher.setColorSchemeResources(
            R.color.refresh_progress_1,
            R.color.refresh_progress_2,
            R.color.refresh_progress_3
        )

        binding.transactionsSavingsRefresher.setOnRefreshListener { viewModel.refresh() }

    }

    /**
     * Success must carry non-null data, or the !! throws. Loading with a null or empty list stops
     * the spinner and shows the cannot-fetch panel, while loading with rows keeps spinning and
     * shows them. An error shows any carried list, even an empty one, which switches to the
     * no-transactions panel. The ResourceEmpty case (a DialogState) opens a dialog.
     */
    private fun handleState(e: Resource<List<SavingsTransaction>>) {
        when (e) {
            is ResourceSuccess -> {
                showTransactions(e.data!!)
                binding.transactionsSavingsRefresher.isRefreshing = false
            }

            is LoadingState -> {
                if (e.data.isNullOrEmpty()) {
                    binding.transactionsSavingsRefresher.isRefreshing = false
                    binding.llyNoTransactions.isVisible = false
                    binding.llyCannotFetchTransactions.isVisible = true

                } else {
                    binding.transactionsSavingsRefresher.isRefreshing = true
                    showTransactions(e.data)
                }
            }

            is ErrorState -> {
                e.data?.let {
                    showTransactions(it)
                }
                binding.transactionsSavingsRefresher.isRefreshing = false
                binding.llyCannotFetchTransactions.isVisible = false
            }

            is ResourceEmpty -> {
                binding.transactionsSavingsRefresher.isRefreshing = false
                binding.llyCannotFetchTransactions.isVisible = false

                ViewUtils.showDialog(childFragmentManager)
            }
        }
    }

    /**
     * An empty list only hides the RecyclerView and shows the no-transactions panel, leaving the
     * adapter's old rows in place. In both cases the cannot-fetch panel is hidden.
     */
    private fun showTransactions(data: List<SavingsTransaction>) {
        if (data.isNotEmpty()) {
            transactionsSavingsAdapter.submitList(data)

            binding.rvSavings.isVisible = true
            binding.llyNoTransactions.isVisible = false

        } else {
            binding.rvSavings.isVisible = false
            binding.llyNoTransactions.isVisible = true
        }

        binding.llyCannotFetchTransactions.isVisible = false
    }

    override fun onSavingsItemClick(savings: SavingsTransaction) {
        val intent = Intent(context, TransactionDetailsActivity::class.java)
        // Keys must match what TransactionDetailsFragment reads.
        intent.putExtra("txnId", savings.id)
        intent.putExtra("reference", savings.reference)
        intent.putExtra("planID", savings.planId)

        startActivity(intent)
    }


}
