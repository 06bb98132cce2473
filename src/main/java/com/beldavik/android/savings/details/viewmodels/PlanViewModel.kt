/*
 * Holds one plan's state: the saved "planID" drives the plan and its triggers, and a start date
 * set through getStartDate() drives a projection of transactions up to today. A frequency pair set
 * from outside feeds createPlan. Most other methods are one-shot repository calls that read the id
 * through getPlanId(), so the id must be set before they run. refresh() re-sets both inputs to
 * reload everything.
 */
package com.beldavik.android.savings.details.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import app.repository.PlanRepository2
import app.repository.TriggerRepository
import app.util.EmptyLiveData
import app.util.PlanFrequency
import java.text.SimpleDateFormat
import java.util.Calendar

class PlanViewModel(
    stateHandle: SavedStateHandle,
    private val plansRepository: PlanRepository2,
    private val triggerRepository: TriggerRepository,
    ) : ViewModel() {

    private val planId: MutableLiveData<String> = stateHandle.getLiveData("planID")

    private val plan = planId.switchMap {
        when (it) {
            null -> EmptyLiveData.FACTORY.create()
            else -> plansRepository.fetchPlan(it)
        }
    }

    /**
     * It starts with no value, so the projection emits nothing until the UI sets a date.
     */
    private val startDate: MutableLiveData<String> = MutableLiveData()

    fun getStartDate(): MutableLiveData<String> = startDate

    private val projection = startDate.switchMap {
        // With no start date the projection stays empty, and otherwise the end date is taken fresh
        // on each emission.
        it ?: return@switchMap EmptyLiveData.FACTORY.create()
        val endDate = SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().time)
        plansRepository.fetchTransactions(getPlanId(), it, endDate)
    }

    private var triggers = planId.switchMap {
        triggerRepository.observePlanTriggers(it)
    }
    /**
     * When this is unset, createPlan falls back to MONTHLY and passes a null count.
     */
    private val frequency = MutableLiveData<Pair<PlanFrequency, Int>>()


    val planLiveData get() = plan
    /**
     * Throws NullPointerException when no id has been saved.
     */
    fun getPlanId(): String = planId.value!!

    /** Asks the server to e-mail the plan's statement for the range (yyyy-MM-dd). */
    fun requestStatement(startDate: String, endDate: String) = plansRepository.fetchPlanRange(getPlanId(), startDate, endDate)

    fun createPlan(
        planName: String,
        status: String,
        periodicAmount: String,
        cardID: String?,
        target: String
    ) =
        plansRepository.createPlan(getPlanId(), planName, status, (frequency.value?.first ?: PlanFrequency.MONTHLY).toString(), frequency.value?.second, periodicAmount, cardID, target)

    fun calculateReturns(
        startDate: String,
        withdrawalDate: String,
        isAutomated: Boolean,
        frequency: String,
        amount: String
    ) = plansRepository.fetchProjectedReturns(startDate, withdrawalDate, isAutomated, frequency, amount)

    fun getPlanSummary(startDate: String, endDate: String) =
        plansRepository.fetchRates(startDate, endDate)

    fun updateMaturityDate(newMaturityDate: String?) = plansRepository.updatePlan(getPlanId(), newMaturityDate)

    fun getPlan() = plansRepository.deletePlan(getPlanId())

    fun getProjection() = projection

    fun getTriggers() = triggers

    fun getFrequencyEvents() = frequency

    /**
     * Same as refresh(), so both the plan and the projection reload.
     */
    fun refreshPlan() = refresh()

    /** The money taken out of the plan (a donation's, by its id). */
    fun getPlanWithdrawals() = plansRepository.fetchPlanWithdrawals(getPlanId())

    fun refresh() {
        planId.value?.let { planId.value = it }
        // Re-setting the start date recomputes the projection with the current day as its end.
        startDate.value?.let { startDate.value = it }
    }
}
