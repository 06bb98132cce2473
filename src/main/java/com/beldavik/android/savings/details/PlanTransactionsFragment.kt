/*
 * Shows a paged list of one savings plan's transactions and opens a details screen when a row is
 * tapped. The plan id from the fragment arguments is written into the activity-scoped view model,
 * and the view model's transactions flow is fed into the adapter while the view exists. The
 * adapter's load states then drive the list, the loading layout, the empty text, the swipe spinner
 * and error reporting. Swiping asks the adapter to reload.
 */
package com.beldavik.android.savings.details

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import app.binding.TransactionsBinding
import app.ui.adapters.PlanTransactionAdapter
import app.util.DividerItemDecoration as ListDividerDecoration
import common.ViewUtils as StringUtils
import com.beldavik.android.R
import com.beldavik.android.data.models.PlanTransaction
import com.beldavik.android.savings.details.viewmodels.PlanTransactionsViewModel
import com.beldavik.android.user.transactions.details.TransactionDetailsActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.io.IOException

@AndroidEntryPoint
class PlanTransactionsFragment :
    Fragment(R.layout.fragment_plan_transactions), PlanTransactionAdapter.OnTransactionClickListener {

    private var _binding: TransactionsBinding? = null
    /**
     * Throws if read before onViewCreated sets the binding or after onDestroyView clears it.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so its plan id and data outlive this fragment's view.
     */
    private val viewModel: PlanTransactionsViewModel by activityViewModels()
    private lateinit var planTransactionsAdapter: PlanTransactionAdapter

    override fun onTransactionClick(planTransaction: PlanTransaction) {
        startActivity(
            Intent(context, TransactionDetailsActivity::class.java).apply {
                // All fragment arguments are copied first, so the explicit extras below overwrite
                // any keys with the same name, such as planID.
                arguments?.let { bundle -> putExtras(bundle) }
                putExtra("txnId", planTransaction.id)
                putExtra("planID", planTransaction.planId)
                putExtra("reference", planTransaction.transactionReference)
            }
        )
    }

    override fun onDestroyView() {
        // Drops the view references so the fragment holds no views after they are destroyed.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = TransactionsBinding.bind(view)

        arguments?.getString("planID")?.let { planId ->
            if (viewModel.getPlanId().value != planId) {
                viewModel.getPlanId().value = planId
            }
        }
        binding.transactionsRv.addItemDecoration(ListDividerDecoration(requireContext()))
        planTransactionsAdapter = PlanTransactionAdapter().apply { setListener(this@PlanTransactionsFragment) }
        binding.transactionsRv.adapter = planTransactionsAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops an unfinished submitData when newer PagingData arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.transactions.collectLatest {
                    planTransactionsAdapter.submitData(it)
                }
            }
        }

        planTransactionsAdapter.loadStateFlow.asLiveData().observe(viewLifecycleOwner) { loadStates ->
            val isEmptyList = planTransactionsAdapter.itemCount == 0

            // hide the list when it is empty
            binding.transactionsRv.isVisible = !isEmptyList
            // On a first load with zero items, the loading layout and spinner both show; when a
            // reload runs with items already listed, the list stays visible and only the spinner
            // shows.
            when (loadStates.refresh) {
                is LoadState.Loading -> {
                    binding.noDataTextview.visibility = View.GONE
                    binding.loadingLayout.isVisible = isEmptyList
                    binding.swipeContainer.isRefreshing = true
                }
                else -> {
                    // The empty text shows only when there are no items, a mediator state exists
                    // and the source is not refreshing, so without a mediator it stays hidden.
                    binding.noDataTextview.isVisible = isEmptyList && loadStates.mediator != null &&
                            loadStates.source.refresh !is LoadState.Loading
                    binding.loadingLayout.visibility = View.GONE
                    binding.swipeContainer.isRefreshing = false
                }
            }

            // show error message for the first failed load state
            val errorState = when {
                // The checks run in the order prepend, append, refresh, so if append and refresh
                // both failed, only the append error is reported.
                loadStates.prepend is LoadState.Error -> loadStates.prepend as LoadState.Error
                loadStates.append is LoadState.Error -> loadStates.append as LoadState.Error
                loadStates.refresh is LoadState.Error -> loadStates.refresh as LoadState.Error
                else -> null
            }
            if (errorState != null) {
                errorState.error?.let { throwable ->
                    if (throwable is IOException) {
                        StringUtils.showNetworkErrorDialog(childFragmentManager)
                    } else throwable.message?.let { StringUtils.showErrorMessage(this, it) }
                }
            }
        }
        binding.swipeContainer.apply {
            setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3)
            // A reload sets refresh to Loading and back, which turns the spinner on and off in the
            // observer above.
            setOnRefreshListener { planTransactionsAdapter.refresh() }
        }
    }
}
