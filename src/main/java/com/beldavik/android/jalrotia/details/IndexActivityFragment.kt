/*
 * Shows paged items from the activity's shared view model in a list with swipe-to-refresh, and
 * picks between the list, a loading layout and an empty-data text from the adapter's load states.
 * onViewCreated binds the view and creates the adapter. It then wires the refresh gesture and load
 * state listener before collecting paging data for the view lifecycle. The binding exists only
 * between onViewCreated and onDestroyView. Load errors show a no-internet sheet for IOException,
 * or otherwise a snackbar with the error message.
 */
package com.beldavik.android.jalrotia.details

import portfolio.IndexActivityAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import com.beldavik.android.R
import com.beldavik.android.jalrotia.details.viewmodels.JalroTiaViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityHistoryBinding
import java.io.IOException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import app.util.showNoInternetSheet as disconnected
import app.util.showErrorSnackbar as fundToWalletTransferFailed

@AndroidEntryPoint
class IndexActivityFragment :
    Hilt_IndexActivityFragment(R.layout.fragment_mutual_fund_purchase_history) {

    private var binding: ActivityHistoryBinding? = null
    /**
     * Throws IllegalStateException if read before onViewCreated sets binding or after
     * onDestroyView clears it.
     */
    private val requireBinding: ActivityHistoryBinding get() = checkNotNull(binding)

    /**
     * activityViewModels hands this fragment the same view model instance as its host activity.
     */
    private val viewModel: JalroTiaViewModel by activityViewModels()

    private lateinit var adapter: IndexActivityAdapter

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing binding stops the fragment from holding view references after its view is
        // destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = ActivityHistoryBinding.bind(view)

        adapter = IndexActivityAdapter()

        requireBinding.activityHistory.adapter = adapter

        requireBinding.swipeContainer.setColorSchemeResources(
            R.color.refresh_progress_1,
            R.color.refresh_progress_2,
            R.color.refresh_progress_3,
        )
        requireBinding.swipeContainer.setOnRefreshListener {
            // Restarts paging; the load state listener below turns the spinner off once refresh
            // leaves Loading.
            adapter.refresh()
        }

        adapter.addLoadStateListener { loadState ->
            val isEmpty = adapter.itemCount == 0

            Logger.log("load state = $loadState")
            Logger.log("isEmpty = $isEmpty")

            requireBinding.activityHistory.isVisible = !isEmpty

            when (loadState.refresh) {
                is LoadState.Loading -> {
                    requireBinding.noDataTextView.isGone = true
                    // With items already shown, only the swipe spinner appears; with an empty
                    // list, the full loading layout appears instead.
                    requireBinding.swipeContainer.isRefreshing = !isEmpty
                    requireBinding.loadingLayout.isVisible = isEmpty
                }

                else -> {
                    requireBinding.swipeContainer.isRefreshing = false

                    requireBinding.noDataTextView.isVisible =
                        isEmpty && loadState.mediator != null && loadState.source.refresh !is LoadState.Loading
                    requireBinding.loadingLayout.isGone = true
                }
            }

            // First error found among the load states, if any
            val error = when {
                // Checks run in the order prepend, append, refresh, so only the first error found
                // is reported.
                loadState.prepend is LoadState.Error -> loadState.prepend as LoadState.Error
                loadState.append is LoadState.Error -> loadState.append as LoadState.Error
                loadState.refresh is LoadState.Error -> loadState.refresh as LoadState.Error
                else -> null
            }

            error?.let {
                error.error?.let {

                    if (it is IOException) {
                        disconnected(childFragmentManager)
                    } else {
                        val errorMessage = it.message
                        // An error with a null message shows nothing.
                        errorMessage?.let { message ->
                            fundToWalletTransferFailed(
                                message
                            )
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest cancels any unfinished submitData when new PagingData arrives; a
                // null koboFlow means nothing is collected.
                viewModel.koboFlow?.collectLatest { pagingData ->
                    adapter.submitData(pagingData)
                }
            }
        }
    }
}
