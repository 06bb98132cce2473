/*
 * Exposes the user's emergency fund and a fund's triggers as LiveData that follow two inputs, and
 * forwards transfer and plan-creation requests to the repositories. planIdInput drives fund
 * through observeFundByEmail, and fundIdInput, which callers set, drives fundDetails through
 * observePlanTriggers. A null input yields EmptyLiveData instead of a query. transferToPlan works
 * only once fund holds loaded data.
 */
package com.beldavik.android.emergencyfund.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.beldavik.android.data.models.EmergencyFund
import com.beldavik.android.data.models.UserTrigger
import app.repository.EmergencyFundRepository
import app.repository.PaymentRepository
import app.repository.TriggerRepository
import resource.Resource
import app.util.EmptyLiveData
import app.util.PlanFrequency
import app.util.UserSessionHelper

class EmergencyFundViewModel(
    private val emergencyFundRepository: EmergencyFundRepository,
    private val triggerRepository: TriggerRepository,
    private val paymentRepository: PaymentRepository,
    private val customDataSource: UserSessionHelper
) : ViewModel() {

    /**
     * Starts with customDataSource.authToken at construction; refreshPlanId re-emits whatever it
     * holds.
     */
    private val planIdInput: MutableLiveData<String> = MutableLiveData(customDataSource.authToken)

    private val fundLiveData: LiveData<Resource<EmergencyFund?>> =
        planIdInput.switchMap { email: String? ->
            if (email == null) {
                return@switchMap EmptyLiveData.FACTORY.create()
            } else {
                return@switchMap emergencyFundRepository.observeFundByEmail(email)
            }
        }
    val fundIdInput = MutableLiveData<String>()
    private var fundDetailsLiveData: LiveData<Resource<List<UserTrigger>>> =
        fundIdInput.switchMap { fundId: String? ->
            if (fundId == null) {
                return@switchMap EmptyLiveData.FACTORY.create()
            } else {
                return@switchMap triggerRepository.observePlanTriggers(fundId)
            }
        }
    val resultInput = MutableLiveData<Pair<PlanFrequency?, Int?>?>()

    val fund: LiveData<Resource<EmergencyFund?>>
        get() = fundLiveData

    val fundDetails: LiveData<Resource<List<UserTrigger>>>
        get() = fundDetailsLiveData

    fun getFundId(): String {
        // Throws until a caller has set fundIdInput.
        return fundIdInput.value!!
    }

    /**
     * Returns null while fund has no loaded data; otherwise moves koboAmount from the loaded
     * fund's id to destPlanID.
     */
    fun transferToPlan(destPlanID: String, koboAmount: String): LiveData<Resource<Any?>>? {
        val fund: EmergencyFund? = fundLiveData.value?.data
        return fund?.let { paymentRepository.transferFunds(it.id, destPlanID, koboAmount) }
    }

    fun refreshPlanId() {
        val planIdValue = planIdInput.value
        if (planIdValue != null) {
            // Setting the same value again makes switchMap call observeFundByEmail again, so the
            // fund is queried anew; a null value does nothing.
            planIdInput.value = planIdValue
        }
    }

    fun createPlan(
        monthlyExpense: String,
        monthlySalary: String,
        periodicAmount: String,
        targetAmount: String?,
        cardToCharge: String?,
        isAutomated: Boolean,
        frequency: String,
        byDay: Int?
    ): LiveData<Resource<EmergencyFund>> {
        // Expense, salary and target are parsed and truncated, e.g. "1500.75" becomes "1500",
        // while periodicAmount passes unchanged; a non-numeric string throws
        // NumberFormatException. No reference is sent and the default-card flag is false.
        return emergencyFundRepository.saveEmergencyFund(
            monthlyExpense.toDouble().toLong().toString(),
            monthlySalary.toDouble().toLong().toString(),
            if (targetAmount == null) null else targetAmount.toDouble().toLong().toString(),
            periodicAmount,
            frequency,
            !customDataSource.isHalalAccount(),
            cardToCharge,
            null,
            isAutomated,
            byDay,
            false
        )
    }
}
