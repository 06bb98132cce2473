/*
 * Shows the paged transaction list from an activity-scoped DuoDetailsViewModel and reacts to the
 * adapter's load states. The flow of PagingData is collected and pushed into
 * DuoTransactionAdapter. An observer on the adapter's load-state flow switches the list, the
 * loading layout, the no-data text and the swipe spinner, and it shows a dialog for load errors.
 * The fragment is the adapter's click listener and opens a detail screen with the transaction id.
 * The view binding exists only between onViewCreated and onDestroyView.
 */
package com.beldavik.android.duo.details

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import com.beldavik.android.R
import com.beldavik.android.data.models.DuoTransaction
import com.beldavik.android.duo.viewmodels.DuoDetailsViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.TransactionsBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.util.DividerItemDecoration
import app.util.navigateSafely
import app.util.showNoInternetSheet as showErrorDialog
import app.util.showErrorSnackbar as showErrorDialog
import app.util.showNoInternetSheet as showNoInternetDialog
import java.io.IOException

@AndroidEntryPoint
class DuoTransactionFragment :
    Hilt_DuoTransactionFragment(R.layout.fragment_plan_transactions),
    DuoTransactionAdapter.TransactionClickListener {

    private var _binding: TransactionsBinding? = null
    /**
     * Throws if read outside the view lifecycle, after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!

    private lateinit var duoTransactionsAdapter: DuoTransactionAdapter

    // Opens the details screen of the clicked transaction
    override fun onTransactionClicked(duoTransaction: DuoTransaction) {
        // Only the id is passed, under the "txnId" key, so the detail screen has to look up the
        // transaction itself.
        findNavController().navigateSafely(
            R.id.action_duoTransactionFragment_to_duoTransactionDetailFragment,
            bundleOf("txnId" to duoTransaction.id)
        )
    }

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * paging flow.
     */
    private val vm by activityViewModels<DuoDetailsViewModel>()

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = TransactionsBinding.bind(view)

        binding.transactionsRv.addItemDecoration(DividerItemDecoration(requireContext()))

        duoTransactionsAdapter = DuoTransactionAdapter()
        duoTransactionsAdapter.setTransactionClickListener(this@DuoTransactionFragment)

        binding.transactionsRv.adapter = duoTransactionsAdapter

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest cancels the pending submitData when a new PagingData arrives, so
                // only the latest generation is applied.
                vm.getPlanStateFlow().collectLatest {
                    duoTransactionsAdapter.submitData(it)
                }
            }
        }

        duoTransactionsAdapter.loadStateFlow.asLiveData().observe(
            viewLifecycleOwner
        ) {
            val listIsEmpty = duoTransactionsAdapter.itemCount == 0
            // if list is empty hide recycler view to show just the no data layout
            binding.transactionsRv.visibility =
                if (listIsEmpty) View.GONE else View.VISIBLE

            if (it.refresh is LoadState.Loading) {
                binding.noDataTextview.visibility = View.GONE
                binding.loadingLayout.visibility = if (listIsEmpty) View.VISIBLE else View.GONE
                binding.swipeContainer.isRefreshing = true
            } else {
                // The no-data text appears only for an empty list when a RemoteMediator is present
                // and the local source is not refreshing. Without a mediator it never shows.
                val showNoData = listIsEmpty && it.mediator != null &&
                    it.source.refresh !is LoadState.Loading
                binding.noDataTextview.visibility = if (showNoData) View.VISIBLE else View.GONE
                binding.loadingLayout.visibility = View.GONE
                binding.swipeContainer.isRefreshing = false
            }

            // Only one error is reported per state change. Prepend is checked first, then append,
            // then refresh.
            val errorState = when {
                it.prepend is LoadState.Error -> it.prepend as LoadState.Error
                it.append is LoadState.Error -> it.append as LoadState.Error
                it.refresh is LoadState.Error -> it.refresh as LoadState.Error
                else -> null
            }
            errorState?.let { state ->
                state.error.let { throwable ->
                    if (throwable is IOException) {
                        // A network IOException opens the no-internet sheet. Any other error opens
                        // a dialog only if it has a message and is otherwise ignored.
                        showNoInternetDialog(childFragmentManager)
                    } else {
                        throwable.message?.let { message ->
                            showErrorDialog(
                                this,
                                message
                            )
                        }
                    }
                }
            }
        }

        binding.swipeContainer.setColorSchemeResources(
            R.color.refresh_progress_1,
            R.color.refresh_progress_2,
            R.color.refresh_progress_3
        )
        binding.swipeContainer.setOnRefreshListener {
            // Starts a fresh load. The observer above then shows and hides the spinner as the
            // refresh state changes.
            duoTransactionsAdapter.refresh()
        }
    }
}
