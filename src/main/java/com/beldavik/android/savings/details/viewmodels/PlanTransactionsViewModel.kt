/*
 * Builds a paged transaction stream for the plan whose id sits under "planID" in saved state,
 * restarting it whenever that id emits, and adds one-shot repository calls that take an id
 * directly. refresh() re-sets the current id to restart the stream.
 */
package com.beldavik.android.savings.details.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.transformLatest
import app.repository.CirclePlanRepository
import app.repository.PlanRepository2

class PlanTransactionsViewModel(
    stateHandle: SavedStateHandle,
    private val plansRepository: PlanRepository2,
    private val circleRepository: CirclePlanRepository,
): ViewModel() {
    private val planId: MutableLiveData<String> = stateHandle.getLiveData("planID")

    @ExperimentalCoroutinesApi
    val transactions = planId.asFlow().transformLatest { emitAll (
        when (it) {
            null -> emptyFlow()
            else -> plansRepository.observeTransactions(it)
                .cachedIn(viewModelScope)
        }
    )
    }

    fun getPlanId(): MutableLiveData<String> = planId

    suspend fun fetchCircleTransactions(planId: String) =
        circleRepository.fetchRemoteKey(planId)


    suspend fun fetchPlanTransactions(planId: String) =
        plansRepository.loadPlanSummary(planId)

    /**
     * Each call returns a new LiveData that repeats the update for every id emission, including
     * those caused by refresh().
     */
    fun observePlanTransactions(id: String, reference: String) =
        this.planId.switchMap {
            plansRepository.updateTransaction(it, id, reference)
        }

    fun refresh() {
        planId.value?.let { planId.value = it }
    }
}
