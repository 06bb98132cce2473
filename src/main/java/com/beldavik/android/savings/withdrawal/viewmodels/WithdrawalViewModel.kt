/*
 * Keeps the state of a plan withdrawal in the SavedStateHandle, so it can be restored after
 * process death, and passes requests on to the plans repository. The plan LiveData fetches the
 * plan again each time the saved plan ID changes. The amount, date and automation flag are stored
 * under fixed keys and read back when the withdrawal is created.
 */
package com.beldavik.android.savings.withdrawal.viewmodels

import androidx.hilt.Assisted
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.repository.PlanRepository2 as PlansRepository

class WithdrawalViewModel @ViewModelInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val plansRepository: PlansRepository,
) : ViewModel() {

    private val planId = savedStateHandle.getLiveData<String>(PLAN_ID)
    val plan = planId.switchMap { id ->
        plansRepository.fetchPlan(id)
    }

    val automation = savedStateHandle.getLiveData<Boolean?>(AUTOMATION, null)

    /**
     * Returns an empty string when no amount has been stored yet.
     */
    var koboAmount: String
        get() = savedStateHandle[KOBO_AMOUNT] ?: ""
        set(value) = savedStateHandle.set(KOBO_AMOUNT, value)

    var withdrawalDate: String?
        get() = savedStateHandle[WITHDRAWAL_DATE]
        set(value) = savedStateHandle.set(WITHDRAWAL_DATE, value)

    fun getWithdrawalSummary(startDate: String, withdrawalDate: String) = plansRepository.fetchRates(startDate, withdrawalDate)

    /**
     * The plan ID, withdrawal date and automation flag must already be in saved state; if any is
     * missing, a NullPointerException is thrown before the repository is called.
     */
    fun createWithdrawal(stashID: String) =
        plansRepository.rolloverPlan(planId.value!!, stashID, koboAmount, withdrawalDate!!, automation.value!!)

    companion object {
        private const val PLAN_ID = "planID"
        private const val AUTOMATION = "automation"
        private const val KOBO_AMOUNT = "koboAmount"
        private const val WITHDRAWAL_DATE = "withdrawalDate"
    }
}
