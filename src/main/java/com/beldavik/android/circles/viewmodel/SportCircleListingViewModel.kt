/*
 * Supplies the sport circle listing screen with plan groups as LiveData and as paged flows, plus
 * session, entry point, tag and name values read from saved state with fallbacks.
 */
package com.beldavik.android.circles.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.switchMap
import androidx.paging.cachedIn
import java.util.UUID
import app.repository.CirclePlanRepository
import app.util.UserSessionHelper

class SportCircleListingViewModel(
    private val circleRepository: CirclePlanRepository,
    customDataSource: UserSessionHelper,
    handle: SavedStateHandle
) : ViewModel() {
    val sessionId: String = handle.get<String>("sessionID") ?: UUID.randomUUID().toString()
    val entryPoint = handle.get<String>("entryPoint") ?: "save_list_screen"

    val tag = handle.get<String>("tag") ?: ""
    val name =
        handle.get<String>("name") ?: ""

    /**
     * The stored token is only a value to re-emit; the listing mapping ignores it.
     */
    private val listingState = MutableLiveData(customDataSource.refreshToken)
    private val filterState = MutableLiveData(customDataSource.authToken)

    // Data stream
    val listingLive = listingState.switchMap { circleRepository.fetchAllPlanGroups() }

    /**
     * The auth token is read once, when the ViewModel is created.
     */
    val circlesFlow = circleRepository.observeCircles(customDataSource.authToken)
        .cachedIn(viewModelScope)
    val summaryFlow = circleRepository.pagedPlanGroups()
        .cachedIn(viewModelScope)

    /**
     * Both fetch functions only call deleteAll and must run in a coroutine.
     */
    suspend fun fetchCircles() =
        circleRepository.deleteAll()

    suspend fun fetchSummary() =
        circleRepository.deleteAll()


    fun refresh() {
        // Re-emitting the same value reruns fetchAllPlanGroups; when refreshToken was null at
        // construction, let skips and nothing reloads.
        listingState.value?.let { listingState.value = it }
    }
}
