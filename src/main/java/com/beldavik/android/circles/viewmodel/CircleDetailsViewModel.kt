/*
 * Exposes circle-detail data as LiveData, where each saved-state or in-memory key feeds a
 * switchMap that re-queries a repository whenever the key is set. refresh() re-sets every key to
 * its current value so that all dependent queries run again.
 */
package com.beldavik.android.circles.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.repository.CirclePlanRepository
import app.repository.TriggerRepository
import app.util.AppHelper
import app.util.EmptyLiveData
import java.text.SimpleDateFormat
import java.util.Calendar

class CircleDetailsViewModel(
    stateHandle: SavedStateHandle,
    private val circleRepository: CirclePlanRepository,
    private val triggerRepository: TriggerRepository
) : ViewModel() {

    private val refreshTrigger = MutableLiveData(true)
    private val linkCode = stateHandle.getLiveData<String?>("linkCode")
    val entryPoint: String = stateHandle.get<String>("entryPoint") ?: "save_list_screen"

    /**
     * A null link code yields an empty LiveData rather than a repository call.
     */
    val circleByLinkCode = linkCode.switchMap { code ->
        code?.let { circleRepository.fetchGroupByCode(it) } ?: EmptyLiveData.create()
    }

    var selectedMemberId = MutableLiveData<String?>(null)
        private set
    val membersByCircle = selectedMemberId.switchMap { trigger ->
        trigger?.let { triggerRepository.observeTrigger(it) } ?: EmptyLiveData.create()
    }

    // Range runs from the current date to 730 days ahead
    val plans = circleRepository
        .fetchInterestRates(AppHelper.formatNow(), SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 730) }.time))

    suspend fun loadCircles() = circleRepository.deleteAll()

    /**
     * Each call builds a new chain that re-fetches the plan group whenever refreshTrigger is set,
     * even when it is set to the same true value.
     */
    fun getPlanCircles(planId: Int) =  refreshTrigger.switchMap {
        circleRepository.fetchPlanGroupById(planId)
    }

    /**
     * Assigning a LiveData its own value still notifies observers, so each switchMap above swaps
     * in a fresh repository query.
     */
    fun refresh() {
        linkCode.value = linkCode.value
        refreshTrigger.value = true
        selectedMemberId.value = selectedMemberId.value
        memberRefresh.value = memberRefresh.value
    }
    val memberRefresh = MutableLiveData<String?>(null)
}
