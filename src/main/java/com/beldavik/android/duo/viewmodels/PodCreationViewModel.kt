/*
 * Keeps the state of a pod-creation flow in a SavedStateHandle, so the amount, payment method,
 * card, schedule and reference outlive process recreation, and turns that state into repository
 * requests. The amount is held as text and changed to kobo (times 100, rounded) for fees,
 * transfers and plan creation, while payWithCard sends the text as it is. fees chains amount and
 * paymentMethod through switchMap, so a change to either makes a new fee request. Call setAmount
 * before initiatePayment, payWithCard or createPodPlan, because each of them force-unwraps
 * amount.value.
 */
package com.beldavik.android.duo.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import com.beldavik.android.data.network.models.BankTransferInitializationResponse
import com.beldavik.android.data.models.PodPlan
import com.beldavik.android.data.models.PodPreset
import com.beldavik.android.data.network.models.ProcessingFeeResponse
import java.util.Calendar
import java.util.UUID
import kotlin.math.roundToLong
import com.beldavik.android.data.network.models.BankTransferDetailsResponse
import app.repository.PaymentRepository
import app.repository.PodPlanRepository
import resource.Resource
import app.util.BankPayment
import app.util.CardPayment
import app.util.PlanFrequency
import app.util.FundingSource
import app.util.NewCardPayment
import app.util.ParcelableEntity
import app.util.SavingsPlanType
import app.util.UserSessionHelper

class PodCreationViewModel(
    private val podRepository: PodPlanRepository,
    private val paymentRepository: PaymentRepository,
    private val handle: SavedStateHandle,
    customDataSource: UserSessionHelper
) : ViewModel() {

    private val sessionId: String = handle.get<String>("sessionID") ?: UUID.randomUUID().toString()

    private val customData = MutableLiveData(customDataSource.refreshToken)

    val duoId: String? = handle.get<String>("duoId")

    var plan: PodPlan? = null

    val selectedPreset = MutableLiveData<PodPreset?>(null)

    /**
     * Empty when the handle holds no list.
     */
    val existingPodList = handle.get<List<Int?>>("existingPodList") ?: emptyList()

    val pods = podRepository.fetchIxvaRio()

    /**
     * Backed by the handle, so setAmount writes here and this drives fees.
     */
    val amount = handle.getLiveData<String>("amount")

    /**
     * Falls back to a NewCardPayment when no card is stored.
     */
    val debitCard: LiveData<ParcelableEntity> = handle.getLiveData<ParcelableEntity>("debitCard", NewCardPayment())

    /**
     * Falls back to BankPayment until setPaymentMethod is called.
     */
    val paymentMethod: LiveData<FundingSource> = handle.getLiveData<FundingSource>("paymentMethod", BankPayment)

    // Re-requests the fee whenever the amount or the selected payment method changes
    val fees: LiveData<Resource<ProcessingFeeResponse>> = amount.switchMap { amountText ->
        val koboAmount = amountText?.let { (it.toDouble() * 100).roundToLong() }
            .toString()

        // distinctUntilChanged skips a new request when the same method is set again, and the
        // inner chain is rebuilt on each amount change.
        paymentMethod.distinctUntilChanged().switchMap { type: FundingSource ->
            paymentRepository.createPayment(
               koboAmount,
                SavingsPlanType.DUO.key,
                type.toServerString(),
                "kobo"
            )
        }
    }

    /**
     * Null until set, and createPodPlan passes it through unchanged.
     */
    var byDay: Int?
        get() = handle.get<Int>("byDay")
        set(value) = handle.set("byDay", value)


    /**
     * Read as false when it was never set.
     */
    var isDefaultCard: Boolean
        get() = handle.get<Boolean>("defaultCard") ?: false

        set(value) {
            handle.set("defaultCard", value)
        }

    /**
     * Read as 0.0 when no fee has been stored.
     */
    var feeInNaira: Double
        get() = handle.get<Double>("feeInNaira") ?: 0.0
        set(value) {
            handle.set("feeInNaira", value)
        }

    var frequency: PlanFrequency?
        get() = handle.get<PlanFrequency>("frequency")
        set(value) = handle.set("frequency", value)

    /**
     * payWithCard force-unwraps this, so it must be set first.
     */
    var reference: String?
        get() = handle.get("reference")
        set(value) {
            handle.set("reference", value)
        }

    /**
     * Writes through the handle so the paymentMethod LiveData emits, and fees follows.
     */
    fun setPaymentMethod(payOption: FundingSource) {
        handle["paymentMethod"] = payOption
    }

    fun setAmount(amount: String) {
        handle["amount"] = amount
    }

    fun setDebitCard(card: ParcelableEntity) {
        handle["debitCard"] = card
    }


    /**
     * Sends the amount in kobo, with stashID as the first id and podOwnerPlanId as the second.
     */
    fun initiatePayment(stashID: String, podOwnerPlanId: String): LiveData<Resource<Any?>> {
        val responseLiveData =
            paymentRepository.transferFunds(stashID, podOwnerPlanId, ((amount.value!!.toDouble() * 100).roundToLong()).toString())


        return responseLiveData
    }

    /**
     * Passes the amount text without the kobo conversion used elsewhere.
     */
    fun payWithCard(podOwnerPlanId: String): LiveData<Resource<Any?>> {
        return paymentRepository.subscribeWithReference(
            podOwnerPlanId,
            amount.value!!,
            reference!!,
            isDefaultCard
        )
    }

    fun createPodPlan(): LiveData<Resource<PodPlan>> {
        // A preset, an amount and duoId must all be set, or the force-unwraps throw.
        val preset = selectedPreset.value!!
        val presetId = preset.id
        val koboAmount = ((amount.value!!.toDouble() * 100).roundToLong()).toString()
        val by = byDay

        // One-time plans are submitted with a monthly frequency
        val fn = if (frequency == PlanFrequency.ONETIME) PlanFrequency.MONTHLY else frequency
        // The frequency is sent as the enum's toString text.
        val fString = fn.toString()
        val value = paymentMethod.value
        // A card id is sent only for CardPayment; other funding sources send null.
        val id = if (value is CardPayment) value.id else null

        return podRepository.createPodPlan(
            duoId = duoId!!,
            presetId = presetId,
            amount = koboAmount,
            byDay = by,
            frequency = fString,
            cardId = id,
            isDefault = isDefaultCard,
            reference = reference
        )
    }

    fun verifyTransaction(transactionReference: String): LiveData<Resource<BankTransferDetailsResponse>> {
        return paymentRepository.getTransaction(transactionReference)
    }


    fun generatePaymentReference(koboAmount: String, podOwnerPlanId: String): LiveData<Resource<BankTransferInitializationResponse>> {

        // The reference joins "pid:", the plan id and the current epoch millis, e.g. plan 42 gives
        // "pid:42:<millis>", so calls made at different milliseconds get distinct references.
        return paymentRepository.verifyPayment(koboAmount, "pid:$podOwnerPlanId:" + Calendar.getInstance().timeInMillis)
    }
}
