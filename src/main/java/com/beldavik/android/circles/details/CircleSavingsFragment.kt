/*
 * Shows a paged list of transactions for the plan held in the activity-scoped details view model.
 * onViewCreated binds the view, attaches the adapter and streams each PagingData from the view
 * model into it. A second observer follows the adapter's load states to switch between list,
 * spinner and empty text, and to report load errors.
 */
package com.beldavik.android.circles.details

import app.group.ui.GroupTransactionsAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.beldavik.android.R
import com.beldavik.android.circles.viewmodel.CirclePlanDetailsViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.SavingsListBinding
import java.io.IOException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.paging.LoadState
import app.util.showErrorSnackbar as showErrorMessage
import app.util.showNoInternetSheet as showNetworkError

@AndroidEntryPoint
class CircleSavingsFragment : Hilt_CircleSavingsFragment(R.layout.fragment_circle_savings) {

    /**
     * Scoped to the host activity, so this fragment shares the view model instance with the
     * activity and any other fragments using it.
     */
    private val viewModel by activityViewModels<CirclePlanDetailsViewModel>()

    private var binding: SavingsListBinding? = null
    /**
     * Throws unless called between onViewCreated and onDestroyView.
     */
    private fun requireBinding() = binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = SavingsListBinding.bind(view)

        val groupTransactionsAdapter = GroupTransactionsAdapter(customDataSource)
        requireBinding().savingsRecycler.adapter = groupTransactionsAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished submitData when a newer PagingData arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.detailsFlow.collectLatest {
                    groupTransactionsAdapter.submitData(it)
                }
            }
        }
        groupTransactionsAdapter.loadStateFlow.asLiveData().observe(viewLifecycleOwner) { loadState ->
            val empty = groupTransactionsAdapter.itemCount == 0
            requireBinding().savingsRecycler.visibility = if (empty) View.GONE else View.VISIBLE
            // The if/else yields the view to hide. For example, a finished refresh with 0 items
            // shows the no-data text and hides the recycler and the spinner.
            if (loadState.refresh is LoadState.Loading) {
                requireBinding().loadingLayout.visibility = if (empty) View.VISIBLE else View.GONE
                requireBinding().noDataTextView
            } else {
                requireBinding().noDataTextView.visibility = if (empty) View.VISIBLE else View.GONE
                requireBinding().loadingLayout
            }.visibility = View.GONE

            // getting the error if any
            val errorState = when {
                loadState.prepend is LoadState.Error -> loadState.prepend as LoadState.Error
                loadState.append is LoadState.Error -> loadState.append as LoadState.Error
                loadState.refresh is LoadState.Error -> loadState.refresh as LoadState.Error
                else -> null
            }
            errorState?.error?.let {
                // An IOException opens the no-internet sheet. Other errors show their message, and
                // nothing is shown when the message is null.
                if (it is IOException) {
                    showNetworkError(childFragmentManager)
                } else {
                    it.message?.let { msg ->
                        showErrorMessage(msg)
                    }
                }
            }
        }
    }
}
