/*
 * Serves a managed plan's data, keyed by the "planID" entry in SavedStateHandle. The plan and
 * pending-investment streams both switchMap off that ID, so refreshPlan re-runs both repository
 * fetches. daysData separately drives the investment fetch for a day count. Several members read
 * planIdData.value!!, so the ID must be in the saved state before they are used.
 */
package com.beldavik.android.mutualfunds.managedportfolio.details.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.repository.ManagedPortfolioRepository
import app.util.EmptyLiveData
import app.util.PlanFrequency

@HiltViewModel
class ManagedPortfolioInvestmentViewModel @Inject constructor(
    handle: SavedStateHandle,
    private val repository: ManagedPortfolioRepository,
) : ViewModel() {
    private val planIdData = handle.getLiveData<String>("planID")

    /**
     * A null ID gives an empty LiveData instead of calling the repository.
     */
    private val _planLiveData =
        planIdData.switchMap { id -> if (id == null) EmptyLiveData.create() else repository.refreshInvestment(id) }

    private val _investmentLiveData =
        planIdData.switchMap { id -> repository.fetchPendingInvestments(id) }

    /**
     * Each read calls fetchPlan again rather than caching a result.
     */
    val planDetails
        get() = repository.fetchPlan(planIdData.value!!)

    val planLiveData get() = _planLiveData

    /**
     * Evaluated once, at construction, with whatever ID is present then; it is null when there is
     * no ID, and later ID changes don't affect it.
     */
    private val _investmentFlow = planIdData.value?.let { repository.observeActivities(it) }

    val investmentFlow get() = _investmentFlow

    val investmentLiveData get() = _investmentLiveData

    private val daysData = MutableLiveData<Int>()

    /**
     * Every setDays call fetches again for the current plan ID with the new count.
     */
    private val daysLiveData = daysData.switchMap {
        repository.fetchInvestments(
            planIdData.value!!,
            it
        )
    }

    fun getDaysLiveData() = daysLiveData

    private val _frequencyAndDaysData = MutableLiveData<Pair<PlanFrequency, Int?>>()

    val frequencyAndDaysData get() = _frequencyAndDaysData

    /**
     * Setting the same ID again makes each switchMap on planIdData call the repository afresh.
     */
    fun refreshPlan() {
        planIdData.value?.let { id ->
            planIdData.value = id
        }
    }

    fun setDays(days: Int?) {
        daysData.value = days
    }

    /**
     * The frequency falls back to MONTHLY when no frequency and days pair has been set, and the
     * days argument is then null.
     */
    fun getStatusInvestments(
        status: String,
        periodicAmount: String,
        cardID: String?
    ) = repository.updateInvestment(
        planIdData.value!!,
        status,
        (_frequencyAndDaysData.value?.first ?: PlanFrequency.MONTHLY).toString(),
        _frequencyAndDaysData.value?.second,
        periodicAmount,
        cardID
    )

    fun getAmountPreview(amount: String) =
        repository.contributeKoboAmount(planIdData.value!!, amount)
}
