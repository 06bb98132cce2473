/*
 * Exposes two paged result flows that query the repository again whenever their input LiveData
 * changes. Consecutive equal inputs are dropped, and transformLatest cancels a running query when
 * a new input arrives. cachedIn keeps the paging data shared across collectors for the ViewModel's
 * lifetime.
 */
package com.beldavik.android.explore.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import app.repository.ContentRepository

@HiltViewModel
class ExploreViewModel @Inject constructor(
    private val articleRepository: ContentRepository
) : ViewModel() {
    /**
     * Holds the query text and an optional second argument, starting as an empty query with null;
     * posting an equal Pair triggers no new search because Pair compares by value.
     */
    val articleQueryLiveData =
        MutableLiveData(Pair<String, String?>("", null))

    @OptIn(ExperimentalCoroutinesApi::class)
    val articles = articleQueryLiveData
        .distinctUntilChanged()
        .asFlow()
        .transformLatest { pair ->
            emitAll(articleRepository.searchArticles(pair.first, pair.second))
        }.cachedIn(viewModelScope)

    val searchTextLiveData = MutableLiveData("")

    @OptIn(ExperimentalCoroutinesApi::class)
    val suggestions = searchTextLiveData.distinctUntilChanged().asFlow()
        .transformLatest { searchText ->
            emitAll(articleRepository.searchStories(searchText))
        }.cachedIn(viewModelScope)
}
