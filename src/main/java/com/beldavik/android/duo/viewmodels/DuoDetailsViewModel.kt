/*
 * Exposes one duo plan's details, members, invite summary and paged transactions, all keyed by the
 * "planID" entry in SavedStateHandle. Each source is derived from planIdLiveData, so changing or
 * re-emitting the id reloads all of them together.
 */
package com.beldavik.android.duo.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.repository.DuoRepository
import app.util.EmptyLiveData
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class DuoDetailsViewModel constructor(
    private val duoRepository: DuoRepository,
    private val handle: SavedStateHandle,
) : ViewModel() {

    private val planIdLiveData = handle.getLiveData<String?>("planID")

    // Without a plan id, an empty LiveData is observed instead
    private val planLiveData = planIdLiveData.switchMap { planId ->
        planId?.let { duoRepository.getDuoPlan(it) } ?: EmptyLiveData.create()
    }

    private val planMembersLiveData = planIdLiveData.switchMap { planId ->
        planId?.let { duoRepository.getPods(it) } ?: EmptyLiveData.create()
    }

    private val planSummaryLiveData = planIdLiveData.switchMap {
        it?.let { duoRepository.getDuoInvite(it) } ?: EmptyLiveData.create()
    }

    // Restarts the paged transactions whenever the plan id changes
    private val planStateFlow = planIdLiveData.asFlow().transformLatest {
        // A null id emits nothing, but the previous page stream is still cancelled. Each new id
        // gets its own stream cached in viewModelScope.
        if (it != null) emitAll(duoRepository.getDuoPlanTransactions(it).cachedIn(viewModelScope))
    }

    val plan get() = planLiveData

    val planSummary get() = planSummaryLiveData

    fun getPlanStateFlow() = planStateFlow

    fun getPlanIdLiveData() = planIdLiveData

    val planMembers get() = planMembersLiveData

    fun refreshPlanId() {
        // Re-emitting the same id re-runs every switchMap and restarts the transaction flow.
        planIdLiveData.value = planIdLiveData.value
    }

    /**
     * Requires a non-null plan id while observed, otherwise it throws. It is also refetched
     * whenever the plan id emits.
     */
    fun getPlanForId(id: String) = planIdLiveData.switchMap { planId ->
        duoRepository.getDuoPlanTransaction(planId!!, id)
    }
}
