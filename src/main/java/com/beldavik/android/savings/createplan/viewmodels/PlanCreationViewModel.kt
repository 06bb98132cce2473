/*
 * Holds the plan-creation steps' inputs in SavedStateHandle keys, so they survive process
 * recreation. Getters read the keys with defaults, and setters write them. Setting the withdrawal
 * date triggers a projection fetch through switchMap. The create, fund and transfer calls pass the
 * stored values to PlanRepository or PaymentRepository and use !!, so the plan ID, payment method
 * and withdrawal date must be set before they are called.
 */
package com.beldavik.android.savings.createplan.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.repository.PaymentRepository
import app.repository.PlanRepository
import app.util.CardPayment
import app.util.PlanFrequency
import app.util.FundingSource
import app.util.NewCardPayment
import app.util.ParcelableEntity
import app.util.UserSessionHelper
import common.GoalType
import java.util.Calendar
import java.util.UUID

class PlanCreationViewModel(
    private val handle: SavedStateHandle,
    private val planCreationRepository: PlanRepository,
    private val paymentRepository: PaymentRepository,
    customDataSource: UserSessionHelper
) : ViewModel() {

    /**
     * When the handle has no "sessionID", a new UUID is made on each construction; it is not
     * written back to the handle.
     */
    val sessionId: String =
        handle.get<String>("sessionID") ?: UUID.randomUUID().toString()

    val entryPoint: String? = handle.get<String>("entryPoint")


    /**
     * Computed once at construction from isHalalAccount, negated.
     */
    private val customDataDisabled = !customDataSource.isHalalAccount()

    fun setWithdrawalDate(withdrawalDate: String) {
        handle.set("withdrawalDate", withdrawalDate)
    }

    val withdrawalDateLive: LiveData<String> = handle.getLiveData("withdrawalDate")

    /**
     * Defaults to a NewCardPayment when no payment method has been saved.
     */
    val paymentMethodLive: LiveData<FundingSource> =
        handle.getLiveData("paymentMethod", NewCardPayment())

    /**
     * Each new withdrawal date triggers fetchProjection. The start date, automation, frequency and
     * amount are read at that moment, so they must be set before setWithdrawalDate; changing them
     * later does not refetch.
     */
    val paymentLive = withdrawalDateLive.switchMap { withdrawalDate ->
        planCreationRepository.fetchProjection(
            startDate,
            withdrawalDate,
            isAutomated,
            frequency.toString(),
            koboAmount
        )
    }

    val byDay: Int? get() = handle.get("byDay")
    val isDefaultCard: Boolean get() = handle.get("defaultCard") ?: false
    val frequency: PlanFrequency get() = handle.get("frequency") ?: PlanFrequency.MONTHLY
    val isCustomDataDisabled: Boolean get() = customDataDisabled
    val koboAmount: String get() = handle.get("koboAmount") ?: ""
    val npowerDescription: String? get() = handle.get("npowerDescription")
    val planId: String? get() = handle.get("planID")
    val planName: String? get() = handle.get("planName")
    val reference: String? get() = handle.get("reference")
    val startDate: String get() = handle.get("startDate") ?: ""
    val successMessage: String? get() = handle.get("successMessage")

    fun setDefaultCard(value: Boolean) {
        handle.set("defaultCard", value)
    }

    fun setFrequency(value: PlanFrequency) {
        handle.set("frequency", value)
    }

    fun setKoboAmount(value: String) {
        handle.set("koboAmount", value)
    }

    fun setPaymentMethod(payOption: FundingSource) {
        handle.set("paymentMethod", payOption)
    }

    fun setPlanId(value: String?) {
        handle.set("planID", value)
    }

    fun setPlanName(value: String?) {
        handle.set("planName", value)
    }

    fun setReference(value: String?) {
        handle.set("reference", value)
    }

    fun setStartDate(value: String) {
        handle.set("startDate", value)
    }

    fun setSuccessMessage(value: String?) {
        handle.set("successMessage", value)
    }

    /**
     * Calls fetchRates again on every access instead of caching the result.
     */
    val plans get() = planCreationRepository.fetchRates()

    fun createSavingsPlan() =
        planCreationRepository.transferPlan(
            paymentMethodLive.value!!.id,
            planId!!,
            koboAmount
        )


    fun createAutomatedPlan() =
        planCreationRepository.fundPlan(planId!!, koboAmount, paymentMethodLive.value!!.id)

    /**
     * The koboAmount parameter shadows the stored property, so the caller's amount is sent instead
     * of the saved one.
     */
    fun updatePlanAmount(koboAmount: String, reference: String) =
        planCreationRepository.withdrawFromPlan(planId!!, koboAmount, reference, isDefaultCard)

    fun checkPlanName(planName: String) = planCreationRepository.getPlanByName(planName)

    /**
     * ONETIME is sent as MONTHLY, and a missing target is sent as "0". The automation flag is true
     * only when isAutomated is set and the payment method is a ParcelableEntity. The goal flag is
     * true whenever goalType is set. A card ID is passed only for a CardPayment, otherwise null.
     */
    fun createPlan(description: String) = planCreationRepository.createPlan(
        planName, description, koboAmount, targetAmount ?: "0", (if (frequency == PlanFrequency.ONETIME) PlanFrequency.MONTHLY else frequency).toString(),
        byDay, startDate, withdrawalDateLive.value!!, isCustomDataDisabled,
        isAutomated && paymentMethodLive.value is ParcelableEntity, goalType != null,
        (paymentMethodLive.value as? CardPayment)?.id, reference, isDefaultCard
    )

    fun verifyTransaction(transactionReference: String) =
        paymentRepository.getTransaction(transactionReference)

    /**
     * The reference has the form "pid:<planId>:<current millis>", e.g. plan "42" at 1000 ms gives
     * "pid:42:1000".
     */
    fun requestPaymentReference(koboAmount: String) = paymentRepository.verifyPayment(
        koboAmount,
        "pid:${planId!!}:${Calendar.getInstance().timeInMillis}"
    )

    val isAutomated: Boolean get() = handle.get("isAutomated") ?: false
    val isNewUser: Boolean get() = handle.get("isNewUser") ?: false
    val goalType: GoalType? get() = handle.get("goalType")
    /** The goal's target in kobo, set by the goal target step. */
    var targetAmount: String?
        get() = handle.get("targetAmount")
        set(value) = handle.set("targetAmount", value)

    fun setAutomated(value: Boolean) {
        handle.set("isAutomated", value)
    }

    /**
     * Null is stored as is, and byDay then reads back as null.
     */
    fun setByDay(value: Int?) {
        handle.set("byDay", value)
    }
}
