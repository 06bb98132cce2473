/*
 * Serves a plan's screens from one repository, keyed by the plan id saved in the navigation
 * arguments. Four streams are switch-mapped on planId, so refreshPlanId re-emits the id to make
 * them switch again. chartData follows periodData instead, starting at "5D", and reads the current
 * plan id when the period changes. createPlan and getKoboPlan need a plan id to be set already,
 * and they pass the caller's values on to the repository. The block at the end exposes the same
 * streams under a second set of names.
 */
package com.beldavik.android.jalrotia.details.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import app.repository.InvestmentRepository
import app.util.EmptyLiveData
import app.util.PlanFrequency
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class JalroTiaViewModel @Inject constructor(
    handle: SavedStateHandle,
    private val jalroTiaRepository: InvestmentRepository
) : ViewModel() {
    val planId = handle.getLiveData<String?>("planID")
    val planDetailsData = planId.switchMap { if (it == null) EmptyLiveData.FACTORY.create() else jalroTiaRepository.getIndexInvestment(it) }
    /**
     * The id only gates this stream, because getPlans is called without it.
     */
    val summaryData = planId.switchMap { if (it == null) EmptyLiveData.FACTORY.create() else jalroTiaRepository.getPlans() }
    val sharesData = planId.switchMap { if (it == null) EmptyLiveData.FACTORY.create() else jalroTiaRepository.getPendingTransactions(it) }
    /**
     * This is read once, at construction: if no plan id is saved yet, it stays null, and later ids
     * never change it.
     */
    val koboFlow = planId.value?.let { jalroTiaRepository.getActivityFlow(it) }
    val amountData = planId.switchMap { if (it == null) EmptyLiveData.FACTORY.create() else jalroTiaRepository.getTransactions(it) }
    val periodData = MutableLiveData("5D")

    // Re-emits the current plan id so that the dependent data reloads.
    fun refreshPlanId() {
        val value = planId.value
        if (value != null) planId.value = value
    }

    fun setPeriod(period: String) {
        periodData.value = period
    }

    val chartData = periodData.distinctUntilChanged().switchMap {
        planId.value?.let { symbol ->
            jalroTiaRepository.getPlanHistory(symbol, it)
        } ?: EmptyLiveData.FACTORY.create()
    }

    val frequencyData = MutableLiveData<Pair<PlanFrequency, Int>>()


    fun createPlan(
        planName: String,
        status: String,
        periodicAmount: String,
        cardID: String?,
        riskLevel: Int,
        investmentPrinciple: String?
    ) = run {
        val planIdValue = planId.value!!
        // If no frequency has been set, the plan is saved as MONTHLY and the second value passed
        // is null.
        val frequency = frequencyData.value?.first ?: PlanFrequency.MONTHLY
        jalroTiaRepository.updatePlan(
            planIdValue,
            planName,
            status,
            frequency.toString(),
            frequencyData.value?.second,
            periodicAmount,
            cardID,
            riskLevel,
            investmentPrinciple
        )
    }

    fun getKoboPlan(koboAmount: String) = jalroTiaRepository.buyWithKobo(planId.value!!, koboAmount)

    /** The names the plan screen reads these by; indices are the portfolios on offer. */
    val investment = planDetailsData
    val period = periodData
    val pendingActivities = sharesData
    val performance = chartData
    val holdings = amountData
    val indices = jalroTiaRepository.getIndexes()
}
