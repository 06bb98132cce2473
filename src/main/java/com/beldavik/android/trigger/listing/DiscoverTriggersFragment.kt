/*
 * Shows a searchable, paged list of triggers with a row of source tags, and sends a tapped trigger
 * into the add-trigger flow. The search text and the selected tag both write one (query, sourceId)
 * pair into the activity-scoped DiscoverTriggersViewModel state, whose stateFlow emits the paging
 * data the list adapter displays. Typing is debounced by an inner TextWatcher that also resets the
 * tag row to "All". Picking a tag clears the text while that watcher is detached, so the two
 * filters don't undo each other. Selecting a trigger fills the shared AddTriggerViewModel before
 * navigating.
 */
package com.beldavik.android.trigger.listing

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import app.binding.TriggerSearchBinding
import app.triggers.TriggerAdapter
import app.triggers.TriggerSourceAdapter
import app.triggers.TriggerSourceSelectionListener
import app.util.navigateSafely as safeNavigate
import app.util.showErrorSnackbar as showErrorMessage
import app.util.showNoInternetSheet as showNetworkErrorDialog
import com.beldavik.android.R
import com.beldavik.android.data.models.Trigger
import com.beldavik.android.data.models.TriggerSource
import com.beldavik.android.trigger.viewmodel.AddTriggerViewModel
import com.beldavik.android.trigger.viewmodel.DiscoverTriggersViewModel
import com.beldavik.android.user.other.base.BaseFragment
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState

class DiscoverTriggersFragment : BaseFragment(R.layout.fragment_discover_triggers),
        TriggerAdapter.TriggerClickListener {

    /**
     * Set in onViewCreated and cleared in onDestroyView; every !! access below relies on being
     * called between those two points.
     */
    private var binding: TriggerSearchBinding? = null
    /**
     * Activity-scoped, so the query and source pair survives leaving and returning to this screen.
     */
    private val discoverViewModel by activityViewModels<DiscoverTriggersViewModel>()
    private val addTriggerViewModel by activityViewModels<AddTriggerViewModel>()

    /**
     * Loads the triggers already on the plan named by the activity intent's "planID" extra, or an
     * empty id if it is absent. It rejects a trigger whose id is already among them; otherwise it
     * records the choice and navigates.
     */
    override fun onTriggerSelected(trigger: Trigger) {
        addTriggerViewModel.selectedChannels.clear()
        addTriggerViewModel.setKoboAmount(null)
        // The load runs on IO, but the result handling switches to Main because it touches views
        // and navigation; the view-lifecycle scope cancels both if the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val allPlansTriggers = discoverViewModel.loadTriggers(requireActivity().intent.getStringExtra("planID") ?: "")
            withContext(Dispatchers.Main) {
                // A null list from loadTriggers, or null ids along the chain, counts as not
                // already set.
                if (allPlansTriggers?.map { it.connection?.trigger?.id }?.contains(trigger.id) == true) {
                    showErrorMessage("This Trigger is already set on your plan. Edit your settings to update it")
                } else {
                    addTriggerViewModel.selectedChannels.clear()
                    addTriggerViewModel.setKoboAmount(null)
                    addTriggerViewModel.setTriggerId(trigger.id)

                    val requiresAuth = trigger.source?.requiresLogin == true
                    // Builds the analytics label, e.g. "Save Daily" becomes "save_daily", or
                    // "invest_daily" when planTypeValid is false; a null name is sent as "".
                    val selectedTriggerType = trigger.name?.replace(" ", "_")?.lowercase()?.let {
                        // Only an explicit false swaps the word; a null value keeps "save".
                        if (addTriggerViewModel.planTypeValid.value == false)
                            it.replace("save","invest")
                        else it
                    }
                    if (requiresAuth)
                        eventTracker.trackAuthTriggerSelected(sessionId = addTriggerViewModel.sessionId,
                                "discoverTriggerListing", "trigger_listing",
                                selectedTriggerType.orEmpty())
                    else
                        eventTracker.trackNonAuthTriggerSelected(sessionId = addTriggerViewModel.sessionId,
                                "discoverTriggerListing", "trigger_listing",
                                selectedTriggerType.orEmpty())
                    // Login-requiring sources go to the account-link prompt first, others straight
                    // to choosing a frequency.
                    findNavController().safeNavigate(
                            if (requiresAuth) R.id.action_discoverTriggersFragment_to_socialTriggerLinkPromptFragment
                            else R.id.action_discoverTriggersFragment_to_triggerFrequencyFragment
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.binding = TriggerSearchBinding.bind(view)

        // The first element of the state pair is the last query, so returning to the screen
        // restores the previous search.
        val currentSearchQuery: String = discoverViewModel.state.value?.first.orEmpty()

        binding!!.searchTextInput.setText(currentSearchQuery)

        val triggerListingPagingAdapter =
            TriggerAdapter(addTriggerViewModel.planTypeValid.value ?: true)
        val triggerSourceAdapter = TriggerSourceAdapter("All")
        val textWatcher = DebouncedSearchWatcher(binding!!.searchTextInput,
                DEBOUNCE_MS, triggerSourceAdapter)
        binding!!.searchTextInput
                .addTextChangedListener(textWatcher)
        // "All", matched case-insensitively, maps to a null source id, meaning no source filter;
        // any tag pick also drops the current query.
        triggerSourceAdapter.selectionListener = TriggerSourceSelectionListener { source: TriggerSource ->
            discoverViewModel.state.value = "" to
                    if (source.id.equals("All", true)) null
                    else source.id

            // Clear the search box without firing the watcher, which would reset the source filter
            binding!!.searchTextInput.removeTextChangedListener(textWatcher)
            // With the watcher attached, this setText would fire afterTextChanged, and after the
            // delay it would set the source back to null and reselect "All".
            binding!!.searchTextInput.setText("")
            binding!!.searchTextInput.addTextChangedListener(textWatcher)

        }

        binding!!.swipeRefreshLayout
                .setColorSchemeResources(
                        R.color.refresh_progress_1,
                        R.color.refresh_progress_2,
                        R.color.refresh_progress_3
                )

        binding!!.rvTriggers.adapter = triggerListingPagingAdapter
        binding!!.rvTriggerTags.adapter = triggerSourceAdapter
        triggerListingPagingAdapter.listener = this

        // Refreshes both the tag list in the view model and the paged trigger list.
        binding!!.swipeRefreshLayout.setOnRefreshListener {
            discoverViewModel.refresh()
            triggerListingPagingAdapter.refresh()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an in-progress submitData when a new PagingData arrives for a
            // new query or source.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                discoverViewModel.stateFlow.collectLatest {
                    triggerListingPagingAdapter.submitData(it)
                }
            }

        }

        triggerListingPagingAdapter.loadStateFlow.asLiveData().observe(viewLifecycleOwner) { combinedLoadStates ->

            if (triggerListingPagingAdapter.itemCount == 0) binding!!.rvTriggers.visibility = View.GONE
            else binding!!.rvTriggers.visibility = View.VISIBLE

            // While refreshing, the loading layout shows only over an empty list, so existing
            // items stay visible; once idle, an empty list shows the no-data text.
            if (combinedLoadStates.refresh is LoadState.Loading) {
                binding!!.rvLoadingLayout.visibility =
                        if (triggerListingPagingAdapter.itemCount == 0) View.VISIBLE else View.GONE
                binding!!.noDataText.visibility = View.GONE
            } else {
                binding!!.noDataText.visibility =
                        if (triggerListingPagingAdapter.itemCount == 0) View.VISIBLE else View.GONE
                binding!!.rvLoadingLayout.visibility = View.GONE
            }

            // Takes the first error found in the order prepend, append, refresh.
            val loadState = combinedLoadStates.prepend as? LoadState.Error
                    ?: combinedLoadStates.append as? LoadState.Error
                    ?: combinedLoadStates.refresh as? LoadState.Error

            loadState?.error?.let {
                // Network failures (IOException) open the no-internet sheet; other errors show a
                // snackbar only if they carry a message.
                when (it) {
                    is IOException -> showNetworkErrorDialog(childFragmentManager)
                    else -> it.message?.let { it1 -> showErrorMessage(it1) }
                }
            }
        }

        // This LiveData carries the state of the source tags, and its loading state also drives
        // the swipe-refresh spinner.
        discoverViewModel.triggers.observe(viewLifecycleOwner) {
            when (it) {
                is LoadingState -> {
                    setRefreshingState(true)
                    binding!!.tagsLoadingLayout.visibility = View.VISIBLE
                    binding!!.rvTriggerTags.visibility = View.GONE
                }
                is DataResource<List<TriggerSource>> -> {
                    setRefreshingState(false)
                    binding!!.tagsLoadingLayout.visibility = View.GONE
                    binding!!.rvTriggerTags.visibility = View.VISIBLE
                    // Null data leaves the previously submitted tags in place.
                    it.data?.let { list -> triggerSourceAdapter.submitTriggerSources(list) }
                }
                is DialogState -> {
                    setRefreshingState(false)
                    showNetworkErrorDialog(childFragmentManager)
                    binding!!.tagsLoadingLayout.visibility = View.GONE
                }
                is ErrorState -> {
                    setRefreshingState(false)
                    showErrorMessage(it.message)
                    binding!!.tagsLoadingLayout.visibility = View.GONE
                }
            }
        }

    }

    private fun setRefreshingState(isRefreshing: Boolean) {
        binding!!.swipeRefreshLayout.isRefreshing = isRefreshing
    }

    companion object {
        /**
         * Milliseconds to wait after the last edit before a search is sent.
         */
        const val DEBOUNCE_MS = 500L
    }

    /**
     * Inner, so it can write straight into discoverViewModel.
     */
    private inner class DebouncedSearchWatcher constructor(
        private val searchInput: TextView,
        private val debounceMs: Long,
        private val sourceAdapter: TriggerSourceAdapter
    ) :
        TextWatcher {

        private var searchJob: Job? = null

        override fun afterTextChanged(editable: Editable?) {
            // Each edit cancels the pending search. For example, typing "sav" then "save" within
            // 500 ms sends only "save".
            searchJob?.cancel()
            // If the view has no lifecycle owner yet, no job starts and the edit is not searched.
            searchJob = searchInput.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                delay(debounceMs)
                try {
                    run {
                        // The text is trimmed; an empty result is still sent, which clears the
                        // search.
                        val query = editable?.toString()?.trim()
                        if (query != null) {
                            // Compared case-sensitively with the adapter's own selection;
                            // selectSource runs only if another tag is chosen.
                            if (!sourceAdapter.selectedSourceName.equals("All")) {
                                sourceAdapter.selectSource("All")
                            }
                            // A text search always runs across all sources, with a null source id.
                            discoverViewModel.state.value = query to null
                        }

                    }
                } catch (ex: Exception) {
                    Logger.error(ex)
                }
            }
        }

        /**
         * Left empty because all work happens in afterTextChanged, once the edit is complete.
         */
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

    }

}
