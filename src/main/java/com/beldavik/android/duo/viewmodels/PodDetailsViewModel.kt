/*
 * Loads one pod plan for the planID held in the SavedStateHandle, reloads it when refresh re-emits
 * that id, and starts transfers or plan creation against it. plan is a switchMap over the planId
 * LiveData, so it loads only while observed. transferToPlan reads whatever plan.value last held.
 * The duoId is read once from the handle and used as the second id for fetching and creating
 * plans.
 */
package com.beldavik.android.duo.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import com.beldavik.android.data.models.PodPlan
import app.repository.PaymentRepository
import app.repository.PodPlanRepository
import resource.Resource
import app.util.EmptyLiveData

class PodDetailsViewModel(
    private val handle: SavedStateHandle,
    private val podRepository: PodPlanRepository,
    private val paymentRepository: PaymentRepository
) : ViewModel() {

    /**
     * Kept as LiveData so that refresh can re-emit the same id.
     */
    private val planId = handle.getLiveData<String>("planID")

    private val duoId = handle.get<String>("duoId")

    /**
     * Returns the duoId read from the handle, not the plan id.
     */
    fun getPlanId(): String? {
        return duoId
    }

    /**
     * Its value is sent as byDay in createPlan, and nothing in this class sets it.
     */
    val refreshTrigger = MutableLiveData<Int?>()

    // Loads the plan whenever the plan id is (re)emitted; empty when an id is missing
    val plan: LiveData<Resource<PodPlan>> = planId.switchMap {

        if (it != null && getPlanId() != null)
        podRepository.refreshPodPlan(it, getPlanId()!!)
        else
            EmptyLiveData.FACTORY.create()
    }

    /**
     * Returns null when no plan has loaded yet or the loaded data is not a PodPlan; otherwise it
     * moves koboAmount from the loaded plan's ownerPlan id to destPlanID.
     */
    fun transferToPlan(destPlanID: String, koboAmount: String): LiveData<Resource<Any?>>? {

        if (plan.value != null) {
            if (plan.value!!.data != null && plan.value!!.data is PodPlan) {
                return paymentRepository.transferFunds(
                    (plan.value!!.data as PodPlan).ownerPlan.id,
                    destPlanID, koboAmount)
            }
        }
        return null
    }

    /**
     * Setting the same id again re-emits it, so plan fetches the plan again.
     */
    fun refresh() {
        planId.value = planId.value
    }

    fun createPlan(
        status: String,
        periodicAmount: String,
        targetAmount: String,
        debitCardId: String?,
        frequency: String
    ): LiveData<Resource<PodPlan>> {

        // Needs both planId and duoId to be present, and always sends isDefault false with no
        // reference.
        return podRepository.createPodPlanWithFrequency(
            planID = planId.value!!,
            id = getPlanId()!!,
            status = status,
            amount = periodicAmount,
            byDay = refreshTrigger.value,
            frequency = frequency,
            targetAmount = targetAmount,
            targetPlatformCardId = debitCardId,
            isDefault = false,
            reference = null
        )
    }
}
