/*
 * Loads a plan report and per-fund transactions for one plan, keyed by the "planID" saved-state
 * entry. report follows planId directly. fundReport nests a switchMap over fundSelection inside
 * each plan id, so changing either the plan or the fund reloads the transactions.
 */
package com.beldavik.android.mutualfunds.regularportfolio.details.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.repository.PlanRepository2
import app.util.AppHelper
import app.util.EmptyLiveData

class PlanReportViewModel(
        handle: SavedStateHandle,
        private val plansRepository: PlanRepository2
) : ViewModel() {

    val planId = handle.getLiveData<String>("planID")

    val report = planId.switchMap {
        return@switchMap if (it == null) EmptyLiveData.create() else
            plansRepository.fetchPlanReport(it)
    }

    val fundSelection = MutableLiveData<String>()

    /**
     * Each new plan id rebuilds the inner mapping over fundSelection. A null selection attaches no
     * new source, so the last result stays. Each fetch passes the value of AppHelper.formatNow()
     * at the time the selection changes.
     */
    val fundReport = planId.switchMap { planID ->
        if (planID != null) fundSelection.switchMap { fundID ->
            if (fundID != null) plansRepository.fetchTransactions(planID, fundID, AppHelper.formatNow())
            else null
        } else EmptyLiveData.create()
    }

    // Re-emits the current id so that the dependent sources reload
    fun refresh() {
        planId.value?.let { planId.value = it }
    }

}
