/*
 * Exposes one investment plan and its fund to the UI, keyed by the "planID" and "fundID" entries
 * of the SavedStateHandle. Each derived stream is built with switchMap, so setting an id, even to
 * the same value, drops the old repository source and subscribes to a new one. The days value
 * drives a second fund-history stream. reportSettings supplies the frequency and a number when a
 * plan is submitted.
 */
package com.beldavik.android.mutualfunds.regularportfolio.details.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.repository.InvestmentRepository2
import app.repository.MutualFundRepository
import app.repository.TriggerRepository
import app.util.EmptyLiveData
import app.util.PlanFrequency
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class InvestmentViewModel(
    handle: SavedStateHandle,
    private val investmentRepository: InvestmentRepository2,
    private val mutualFundRepository: MutualFundRepository,
    private val triggerRepository: TriggerRepository
) : ViewModel() {

    /**
     * Backed by saved state, so the id survives process recreation, and writing to it also writes
     * the handle entry.
     */
    private val planId = handle.getLiveData<String>("planID")

    val plan = planId.switchMap {
        return@switchMap if (it == null) EmptyLiveData.create() else
            investmentRepository.getPlan(it)
    }

    val planDetails = planId.switchMap {
        return@switchMap investmentRepository.getInvestmentDetails(it)
    }

    val fundId = handle.getLiveData<String>("fundID")

    private val fund = fundId.switchMap {
        return@switchMap if (it == null) EmptyLiveData.create() else
            investmentRepository.getFundPrice(it)
    }

    val fundDetails = fundId.switchMap {
        return@switchMap if (it == null) EmptyLiveData.create() else
            mutualFundRepository.getFund(it)
    }

    val fundHistory = fundId.switchMap {
        return@switchMap if (it == null) EmptyLiveData.create() else
            mutualFundRepository.getFundHistory(it, 30)
    }

    val triggers = planId.switchMap {
        return@switchMap triggerRepository.observePlanTriggers(it)
    }

    /**
     * Starts at 30, so projections loads a 30-day history when first observed, provided fundId is
     * already set by then.
     */
    val days = MutableLiveData(30)
    /**
     * Reads fundId only when days changes, so a later fund id change does not reload projections
     * until days is set again.
     */
    val projections = days.switchMap {
        return@switchMap fundId.value?.let { it1 ->
            mutualFundRepository.getFundHistory(
                it1,
                it
            )
        } ?: EmptyLiveData.create()
    }

    /**
     * distinctUntilChanged keeps refresh(), which re-sets the same id, from restarting this
     * stream. transformLatest cancels the old activity collection when a different id arrives.
     * cachedIn keeps the paged result for the ViewModel's lifetime.
     */
    val planFlow = planId.distinctUntilChanged().asFlow()
        .transformLatest { id ->
            emitAll(investmentRepository.observeActivity(id))
        }
        .cachedIn(viewModelScope)

    /**
     * planId must be set first, or the !! throws.
     */
    fun loadPlanSummary() = investmentRepository.fetchInvestment(planId.value!!)

    // Re-emits the current ids so that the dependent sources reload
    fun refresh() {
        planId.value?.let { planId.value = it }
        fundId.value?.let { fundId.value = it }
    }

    fun setDays(days: Int?) {
        this.days.value = days
    }

    /**
     * Frequency and number passed to createPlan; unset until the UI sets it.
     */
    val reportSettings = MutableLiveData<Pair<PlanFrequency, Int>>()

    /**
     * planId must be set. With reportSettings unset, the frequency falls back to MONTHLY and the
     * number is null; a pair (f, 3) sends f.toString() and 3.
     */
    fun submitPlan(
        planName: String,
        status: String,
        periodicAmount: String,
        cardID: String?,
        autoReInvest: Boolean
    ): LiveData<*> = investmentRepository.createPlan(
        planId.value!!, planName, status,
        reportSettings.value?.first?.toString() ?: PlanFrequency.MONTHLY.toString(),
        reportSettings.value?.second, periodicAmount, cardID, autoReInvest
    )

}
