/*
 * Shows the user's triggers as a paged RecyclerView list. The view model's paging flow feeds the
 * adapter, and the adapter's load states drive the refresh spinner, loading layout, empty text and
 * error messages. Tapping a trigger opens its detail screen. The FAB opens trigger discovery with
 * values from the fragment arguments. The binding exists only between onViewCreated and
 * onDestroyView, so the code that uses it is tied to the view lifecycle.
 */
package com.beldavik.android.trigger.details

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.binding.TriggerListBinding
import app.triggers.UserTriggerAdapter as TriggerAdapter
import app.util.showErrorSnackbar as showErrorMessage
import app.util.showNoInternetSheet as showNoInternetDialog
import com.beldavik.android.R
import com.beldavik.android.data.models.UserTrigger
import com.beldavik.android.trigger.DiscoverTriggersActivity
import com.beldavik.android.trigger.TriggerDetailActivity
import com.beldavik.android.trigger.viewmodel.UserTriggersViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.UUID

/**
 * this fragment should only be used to display listing for only user triggers
 */
@AndroidEntryPoint
class UserTriggerListingFragment : Hilt_UserTriggerListingFragment(R.layout.fragment_user_trigger_listing), TriggerAdapter.TriggerClickListener {
    private var _binding: TriggerListBinding? = null
    /**
     * Throws if read while _binding is null, that is, before onViewCreated or after onDestroyView.
     */
    private val binding get() = _binding!!

    private val viewModel: UserTriggersViewModel by viewModels()

    override fun onTriggerSelected(userTrigger: UserTrigger) {
        val intent = Intent(requireContext(), TriggerDetailActivity::class.java)
        // Takes the LiveData's current value, so the extra is null if no plan id has been posted
        // yet.
        intent.putExtra("planID", viewModel.planIdLiveData.value)
        intent.putExtra("trigger_id", userTrigger.id)
        intent.putExtra("isSavings", viewModel.getIsSavings())
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding a destroyed view hierarchy while
        // the fragment instance itself lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = TriggerListBinding.bind(view)
        binding.swipeContainer.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3)
        // The spinner starts at once; the load-state observer below turns it off once refresh is
        // no longer Loading.
        binding.swipeContainer.isRefreshing = true

        val adapter = TriggerAdapter(viewModel.getIsSavings())
        binding.rvTriggers.adapter = adapter
        adapter.listener = this

        binding.swipeContainer.setOnRefreshListener {
            refreshListing(adapter)
        }
        binding.fab.setOnClickListener {
            openDiscoverTriggers()
        }

        binding.rvTriggers.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val fab = binding.fab
                // A downward scroll (dy > 0) shrinks the FAB; an upward scroll or a zero delta
                // extends it.
                if (dy > 0) fab.shrink()
                else fab.extend()
            }
        })

        // feed the view model's paging data into the adapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest cancels a still-running submitData when newer PagingData arrives,
                // so only the latest list is shown.
                viewModel.triggerFlow.collectLatest {
                    adapter.submitData(it)
                }
            }
        }

        adapter.loadStateFlow.asLiveData().observe(viewLifecycleOwner) { loadStates ->
            val isListEmpty = adapter.itemCount == 0
            // Uses the item count at the moment the load state changes, so an empty list hides the
            // RecyclerView.
            binding.rvTriggers.isVisible = !isListEmpty
            binding.swipeContainer.isRefreshing = loadStates.refresh is LoadState.Loading
            // While refreshing, the loading layout shows only if there is nothing to display yet.
            // Once loading ends with 0 items, the spinner and loading layout hide and the no-data
            // text appears.
            if (loadStates.refresh is LoadState.Loading) {
                binding.rvLoadingLayout.isVisible = isListEmpty
                binding.noDataTextView.isVisible = false
            } else {
                binding.noDataTextView.isVisible = isListEmpty
                binding.rvLoadingLayout.isVisible = false
            }

            // Checks prepend first, then append, then refresh; only the first error found is
            // reported.
            val error = when {
                loadStates.prepend is LoadState.Error -> loadStates.prepend as LoadState.Error
                loadStates.append is LoadState.Error -> loadStates.append as LoadState.Error
                loadStates.refresh is LoadState.Error -> loadStates.refresh as LoadState.Error
                else -> null
            }
            // An IOException opens the no-internet sheet; other errors show their message, and an
            // error without a message shows nothing.
            error?.error?.let { throwable ->
                if (throwable is IOException) {
                    showNoInternetDialog(childFragmentManager)
                } else {
                    throwable.message?.let { showErrorMessage(it) }
                }
            }
        }
    }

    private fun refreshListing(adapter: TriggerAdapter) {
        viewModel.refresh()
        // Asks the adapter to reload its data after the view model's refresh.
        adapter.refresh()
    }

    private fun openDiscoverTriggers() {
        // The same random id goes to the tracker and to the sessionID extra, linking the tracked
        // setup start to the discovery screen.
        val transactionID = UUID.randomUUID().toString()
        // requireArguments throws if no arguments were set. The "regular_savings" default applies
        // only to tracking; the intent gets the raw, possibly null planType.
        eventTracker.trackSubsequentTriggerSetupStarted(transactionID, requireArguments().getString("planType") ?: "regular_savings")
        val intent = Intent(requireContext(), DiscoverTriggersActivity::class.java)
            .putExtra("planID", requireArguments().getString("planID"))
            .putExtra("cardID", requireArguments().getString("cardID"))
            .putExtra("planType", requireArguments().getString("planType"))
            .putExtra("sessionID", transactionID)
        startActivity(intent)
    }
}
