/*
 * Exposes a circle plan, its group and withdrawal info for a withdrawal screen, all keyed by ids
 * read from saved state.
 */
package com.beldavik.android.circles.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import java.util.UUID
import app.repository.CirclePlanRepository
import app.repository.GroupRepository
import app.repository.PlanRepository2
import app.util.EmptyLiveData

class CircleWithdrawalViewModel(
    private val circleRepository: CirclePlanRepository,
    private val groupRepository: GroupRepository,
    private val plansRepository: PlanRepository2,
    handle: SavedStateHandle
) : ViewModel() {
    val planId: MutableLiveData<String> = handle.getLiveData<String>("planID")
    private val planGroupId: MutableLiveData<String> = handle.getLiveData("planGroupID")
    private val linkCode = handle.getLiveData<String>("linkCode")
    /**
     * A missing id gets a fresh random UUID that is not written back to the handle, so a recreated
     * ViewModel gets a different one.
     */
    private val sessionId = handle.get<String>("sessionID") ?: UUID.randomUUID().toString()

    /**
     * Emits the plan
     */
    val plan = planId.switchMap {
        if (it == null) EmptyLiveData.create() else circleRepository.fetchCircleById(it)
    }

    /**
     * Withdrawal info for the link code and the current plan
     */
    private val withdrawal = linkCode.switchMap {
        if (it == null) EmptyLiveData.create()
        else circleRepository.fetchCircleStats(it, planId.value!!)
    }

    /**
     * Observes the plan's group
     */
    fun group() =
        groupRepository.observeGroup(planGroupId.value!!)


}
