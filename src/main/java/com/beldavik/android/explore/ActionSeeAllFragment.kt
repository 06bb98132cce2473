/*
 * Shows a full-screen list of either short videos (actionId 1) or articles (actionId 2), each with
 * a search box that feeds queries into the shared ExploreViewModel and shows the paged results it
 * emits. onViewCreated binds the view and restores the previous query text, then branches to one
 * setup method. That method attaches a debounced TextWatcher, creates the list adapter and
 * collects the view model's paged flow. Article search combines free text and a selectable tag in
 * one pair-valued query, and each input resets the other. Taps open an article URL or start
 * VideoActivity at the chosen position.
 */
package com.beldavik.android.explore

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SearchScreenBinding
import app.explore.inject.ActionSeeAllArgs
import app.explore.inject.ArticleAdapter
import app.circle.ui.SelectableTagAdapter
import app.util.FeatureFlags
import app.util.navigateBack
import app.util.openUrl
import com.beldavik.android.R
import com.beldavik.android.data.models.Article
import com.beldavik.android.explore.viewmodels.ExploreViewModel
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ActionSeeAllFragment : Hilt_ActionSeeAllFragment(R.layout.fragment_action_see_all) {
    private val viewModel: ExploreViewModel by activityViewModels()
    private var _binding: SearchScreenBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, because _binding is non-null
     * only between the two.
     */
    private val binding get() = _binding!!
    private val args: ActionSeeAllArgs by navArgs()

    override fun onDestroyView() {
        // Released so the fragment keeps no reference to destroyed views; any later use of binding
        // fails.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = SearchScreenBinding.bind(view)

        binding.toolbar.setNavigationOnClickListener { findNavController().navigateBack() }
        // The view model is scoped to the activity, so the last search text survives leaving and
        // reopening this screen.
        binding.searchTextInput.setText(
            if (args.actionId == 1) viewModel.searchTextLiveData.value ?: ""
            else viewModel.articleQueryLiveData.value?.first ?: ""
        )

        // The text is restored before any TextWatcher is attached, so setting it does not start a
        // search. An actionId other than 1 or 2 sets up neither list and leaves only the restored
        // text.
        when (args.actionId) {
            1 -> setupVideos()
            2 -> setupArticles()
        }
    }

    private fun setupArticles() {
        binding.title.setText(R.string.have_a_quick_read)
        binding.searchTextInput.hint = "Search Articles"

        binding.tagsRecyclerView.isVisible = true
        val tagsAdapter = SelectableTagAdapter()
        val searchInput = binding.searchTextInput
        // Debounced search: runs 500 ms after the last edit, cancelling any pending run
        var searchJob: Job? = null
        // searchJob is a local shared by this watcher and the tag listener below, so choosing a
        // tag also cancels a pending text search.
        val watcher = object : TextWatcher {

            override fun afterTextChanged(editable: Editable?) {
                searchJob?.cancel()
                // If the input has no view-tree lifecycle owner, the result is null and no search
                // runs. Typing "a" then "ab" within 500 ms cancels the first job, so only "ab" is
                // searched.
                searchJob = searchInput.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(500L)
                    // The delay sits outside the try, so cancellation during the wait is not
                    // caught and logged.
                    try {
                        // The query is a text-to-tag pair. Typed text clears the tag, so " ab "
                        // becomes "ab" to null, and the chips lose their selection.
                        editable?.toString()?.trim()?.let { text ->
                            viewModel.articleQueryLiveData.value = text to null
                            tagsAdapter.setSelectedTag(null)
                        }
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        searchInput.addTextChangedListener(watcher)
        tagsAdapter.setListener { tag ->
            searchJob?.cancel()
            onSearchQueryChanged(watcher, tag)
        }
        // The chips are the values of FeatureFlags.categoryNames, in that map's iteration order.
        tagsAdapter.submitList(FeatureFlags.categoryNames.values.toList())
        binding.tagsRecyclerView.adapter = tagsAdapter

        val articlesAdapter = ArticleAdapter(
            isSeeAll = true,
        ) { article -> onArticleClicked(article) }

        binding.seeAllRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.seeAllRecyclerView.adapter = articlesAdapter

        // Runs while the view lifecycle is at least CREATED and is cancelled when the view is
        // destroyed. Each emitted paging snapshot is handed to the adapter.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.articles.collect { articlesAdapter.submitData(it) }
            }
        }
    }

    private fun onArticleClicked(article: Article) {
        // With no attached context nothing opens, but the open is still tracked.
        context?.openUrl(article.url)
        analytics.trackBlogPostOpened(article.title)
    }

    private fun onSearchQueryChanged(watcher: TextWatcher, query: String) {
        // The text part is emptied so that the tag is the only filter.
        viewModel.articleQueryLiveData.value = "" to query
        // The watcher is detached while the field is cleared. Otherwise the cleared text would,
        // 500 ms later, replace the query with empty text and a null tag, dropping the chosen tag.
        binding.searchTextInput.removeTextChangedListener(watcher)
        binding.searchTextInput.setText("")
        binding.searchTextInput.addTextChangedListener(watcher)
    }

    private fun setupVideos() {
        binding.title.setText(R.string.learn_in_60_sec)
        binding.searchTextInput.hint = "Search Videos"

        // A tap passes the whole list and the tapped position to the player.
        val adapter = StoriesAdapter(fullWidth = true) { stories, index ->
            openVideoPlayer(stories, index)
        }
        // A two-column grid, unlike the single vertical list used for articles.
        binding.seeAllRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.seeAllRecyclerView.adapter = adapter

        val searchInput = binding.searchTextInput
        // Debounced search: runs 500 ms after the last edit, cancelling any pending run
        searchInput.addTextChangedListener(object : TextWatcher {
            // Unlike the article watcher, this pending job is a field of the watcher, since
            // nothing else cancels it.
            private var searchJob: Job? = null

            override fun afterTextChanged(editable: Editable?) {
                searchJob?.cancel()
                searchJob = searchInput.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(500L)
                    try {
                        // The trimmed text replaces searchTextLiveData, which is also the value
                        // onViewCreated restores when the screen is reopened.
                        editable?.toString()?.trim()?.let { text ->
                            viewModel.searchTextLiveData.value = text
                        }
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.suggestions.collect { adapter.submitData(it) }
            }
        }
    }

    private fun openVideoPlayer(stories: List<Parcelable>, index: Int) {
        startActivity(Intent(requireContext(), VideoActivity::class.java).apply {
            putExtra("video_index", index)
            // Copied into an ArrayList because this extra requires that type.
            putParcelableArrayListExtra("video_list", ArrayList(stories))
        })
    }

}
