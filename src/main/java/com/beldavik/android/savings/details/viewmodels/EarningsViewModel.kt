/*
 * Exposes a plan's transactions from a start date up to an end date as LiveData keyed by the saved
 * "planID" entry, and refresh() re-sets that same id so the repository is queried again.
 */
package com.beldavik.android.savings.details.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.repository.PlanRepository2
import app.util.AppHelper
import app.util.EmptyLiveData
import java.text.SimpleDateFormat
import java.util.Calendar

class EarningsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val plansRepository: PlanRepository2
): ViewModel() {
    private val planId: MutableLiveData<String?> = savedStateHandle.getLiveData("planID")

    /**
     * startDate is read only when the id emits, so a new start date applies after the next
     * refresh().
     */
    val earnings = planId.switchMap {
        if (it == null) EmptyLiveData.FACTORY.create()
        else plansRepository.fetchTransactions(it, startDate,
            AppHelper.dateAfterDays(0))
    }

    fun getPlanId(): MutableLiveData<String?> {
        return planId
    }

    fun refresh() {
        planId.value?.let { planId.value = it }
    }
    var startDate: String
        get() {
            return savedStateHandle["startDate"] ?: run {
                // Defaults to a 90-day window ending today
                val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                val calendar = Calendar.getInstance()
                // The 89 earlier days plus today make 90, and this default is not saved, so it
                // shifts with each day.
                calendar.add(Calendar.DAY_OF_YEAR, -89)
                dateFormat.format(calendar.time)
            }
        }
        set(value) = savedStateHandle.set("startDate", value)
}
