/*
 * Turns the saved plan and group ids into LiveData and paged Flow streams from the repositories,
 * and sends the screen's write calls for the plan. Each stream is driven by an id through
 * switchMap or transformLatest. frequencyState holds the frequency and day that subscribe sends.
 * The write calls read the current ids with !!, so those ids must be set before any of them runs.
 */
package com.beldavik.android.circles.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import app.repository.CirclePlanRepository
import app.repository.GroupRepository
import app.repository.PaymentRepository
import app.repository.TriggerRepository
import app.util.EmptyLiveData
import app.util.PlanFrequency
import app.util.UserSessionHelper

/**
 * Opt-in is needed for transformLatest, which both paged flows use.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class CirclePlanDetailsViewModel(
    stateHandle: SavedStateHandle,
    private val circleRepository: CirclePlanRepository,
    private val groupRepository: GroupRepository,
    private val paymentRepository: PaymentRepository,
    private val triggerRepository: TriggerRepository,
    private val customDataSource: UserSessionHelper,
    private val handle: SavedStateHandle
) : ViewModel() {

    val planId: MutableLiveData<String> = stateHandle.getLiveData("planID")
    val planGroupId = handle.getLiveData<String>("planGroupID")

    //Emits the plan
    val plan = planId.switchMap {
        if (it == null) EmptyLiveData.create() else circleRepository.fetchCircleById(it)
    }

    // Trigger id whose changes are observed through the trigger repository
    val refreshTrigger = MutableLiveData<String>(null)
    val refreshed = refreshTrigger.switchMap {
        if (it == null) EmptyLiveData.create() else triggerRepository.observeTrigger(it)
    }

    // Whether the signed-in user owns the circle, as the circle screen found it
    var isAdmin = false
        private set
    fun setAdmin(value: Boolean) {
        isAdmin = value
    }

    private var editing = false
    fun isEditing(): Boolean {
      return editing
    }
    fun setEditing(value: Boolean) {
        this.editing = value
    }

    // Re-emits the current ids so their observers reload
    fun retrigger() {
        // Assigning the same value makes each switchMap run its mapping again, but the two paged
        // flows drop equal ids through distinctUntilChanged, so they do not reload here.
        planId.value?.let { planId.value = it }
        planGroupId.value?.let { planGroupId.value = it }
    }

    /**
     * Throws NullPointerException when planId has no value.
     */
    private val theCircleId
        get() =planId.value!!

    /** Closes the plan on the server; the call runs once, when the screen first observes it. */
    val closeCircleState by lazy { circleRepository.updateCirclePlan(theCircleId, "closed", null, null, null, null) }

    fun createGroup(groupName: String, groupTarget: String?, description: String?) =
        circleRepository.updatePlanGroup(planGroupId.value!!, groupName, groupTarget, description)

    fun updateAmount(amount: String?) =
        circleRepository.fetchCirclePlan(theCircleId, (amount?.toDouble() ?.times(100)).toString())


    // Frequency management
    val frequencyState: MutableLiveData<Pair<PlanFrequency, Int>> = MutableLiveData()
    fun subscribe(
        status: String?,
        periodicAmount: String?,
        debitCardID: String?
    ): LiveData<*> {
        // Falls back to MONTHLY when no frequency was picked.
        val theFrequency = frequencyState.value?.first ?: PlanFrequency.MONTHLY

        var day: Int? = null

        // The day is only sent when the plan's group has no trigger id
        val plan = plan.value?.data
        val group = plan?.planGroup
        // isNullOrEmpty is also true while the plan or its group is not loaded, so the day is sent
        // then too; it stays null if frequencyState is empty.
        if (group?.triggerId.isNullOrEmpty()) {
            day =  frequencyState.value?.second
        }

        return circleRepository.updateCirclePlan(theCircleId,  status, theFrequency.toString(), day, periodicAmount, debitCardID)
    }

    /**
     * Unlike the flows below, this calls observeGroupMembers again on every id emission, including
     * those from retrigger.
     */
    val groupLive = planGroupId.switchMap(groupRepository::observeGroupMembers)
    private val groupFlow =
        planGroupId.distinctUntilChanged().asFlow().transformLatest {
            emitAll(groupRepository.observePagedMembers(it))
        }.cachedIn(viewModelScope)
    val detailsFlow =
        planGroupId.distinctUntilChanged().asFlow().transformLatest {
            emitAll(groupRepository.observeGroupSavings(it))
        }.cachedIn(viewModelScope)

    /**
     * koboAmount is passed on unchanged, unlike updateAmount, which multiplies by 100 itself.
     */
    fun fundPlan(koboAmount:String) = paymentRepository.transferFunds(planId.value!!, customDataSource.deviceId, koboAmount)
}
