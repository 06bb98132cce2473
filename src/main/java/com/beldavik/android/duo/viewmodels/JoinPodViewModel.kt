/*
 * Gathers the inputs for joining a pod plan and sends them through the payment and pod
 * repositories. The amount, card, payment method and plan options are stored in SavedStateHandle
 * so they survive process recreation, and the setters write there so the exposed LiveData update.
 * Amount strings are converted to kobo before most calls, and a change of amount or payment method
 * requests payment options again.
 */
package com.beldavik.android.duo.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import java.util.Calendar
import java.util.UUID
import kotlin.math.roundToLong
import app.repository.PaymentRepository
import app.repository.PodPlanRepository
import resource.Resource
import app.util.BankPayment
import app.util.CardPayment
import app.util.FundingSource
import app.util.PlanFrequency
import app.util.NewCardPayment
import app.util.ParcelableEntity
import app.util.SavingsPlanType
import app.util.UserSessionHelper

class JoinPodViewModel(
    private val podRepository: PodPlanRepository,
    private val paymentRepository: PaymentRepository,
    private val savedStateHandle: SavedStateHandle,
    customDataSource: UserSessionHelper
) : ViewModel() {

    private val sessionId = savedStateHandle.get<String>("sessionID") ?: UUID.randomUUID().toString()

    var frequency: PlanFrequency?
        get() = savedStateHandle.get("frequency")
        set(value) {
            savedStateHandle.set( "frequency", value)
        }

    var reference: String?
        get() = savedStateHandle.get("reference")
        set(value) {
            savedStateHandle.set( "reference", value)
        }

    var feeInNaira: Double
        get() = savedStateHandle.get("feeInNaira") ?: 0.0
        set(value) {
            savedStateHandle.set( "feeInNaira", value)
        }

    var byDay: Int?
        get() = savedStateHandle.get("byDay")
        set(value) {
            savedStateHandle.set( "byDay", value)
        }

    var isDefaultCard: Boolean
        get() = savedStateHandle.get("defaultCard") ?: false
        set(value) {
            savedStateHandle.set( "defaultCard", value)
        }

    private val feeLiveData = MutableLiveData(customDataSource.refreshToken)

    /**
     * podId and duoId must be present in the saved state, because podLiveData and joinPod
     * dereference them with !! and throw if either is missing.
     */
    val podId = savedStateHandle.get<String>("podId")
    val duoId = savedStateHandle.get<String>("duoId")

    val podLiveData = podRepository.refreshPodPlan(podId!!, duoId!!)

    val amountLiveData: MutableLiveData<String> = savedStateHandle.getLiveData("amount")
    val debitCardLiveData: LiveData<ParcelableEntity> = savedStateHandle.getLiveData("debitCard", NewCardPayment())
    val paymentMethodLiveData: LiveData<FundingSource> = savedStateHandle.getLiveData("paymentMethod", BankPayment)

    // Amounts are sent to the server in kobo
    val paymentOptionsLiveData = amountLiveData.switchMap {
        // Converts to kobo: "12.34" times 100 is about 1234.0, which roundToLong makes 1234 and
        // which is sent as "1234".
        val fee = it?.toDouble()?.times(100)?.roundToLong().toString()
        // distinctUntilChanged keeps a re-set of the same payment method from issuing another
        // createPayment. A new amount rebuilds this inner source and requests again.
        paymentMethodLiveData.distinctUntilChanged().switchMap { paymentMethod ->
            paymentRepository.createPayment(fee, SavingsPlanType.DUO.key, paymentMethod.toServerString(), "kobo")
        }
    }

    fun joinPod(): LiveData<out Resource<*>> {
        val koboAmount = amountLiveData.value?.toDouble()?.times(100)?.roundToLong().toString()

        val byDay = byDay
        // One-time plans are submitted as monthly, and the frequency is sent in its toString form.
        val frequency = if (frequency == PlanFrequency.ONETIME) PlanFrequency.MONTHLY else frequency
        val server = frequency.toString()

        // A payment id is passed only when the chosen method is a CardPayment; any other method
        // yields null.
        val paymentID = (paymentMethodLiveData.value)?.let {
            if (paymentMethodLiveData.value is CardPayment) it.id else null
        }

        return podRepository.createPodPlanWithFrequency(podId!!, duoId!!, "Active", koboAmount, byDay, server,
            null, paymentID, isDefaultCard, reference, true
        )
    }

    fun setAmount(amount: String) {
        savedStateHandle["amount"] = amount
    }

    fun setDebitCard(card: ParcelableEntity) {
        savedStateHandle["debitCard"] = card
    }

    fun setPaymentMethod(payOption: FundingSource) {
        savedStateHandle["paymentMethod"] = payOption
    }

    fun getPaymentStatus(transactionReference: String) = paymentRepository.getTransaction(transactionReference)

    /**
     * An amount must already be set, or the !! throws. The amount is sent in kobo.
     */
    fun payFromStash(stashID: String, podOwnerPlanId: String) = paymentRepository.transferFunds(
        stashID, podOwnerPlanId, amountLiveData.value!!.toDouble().times(100).roundToLong().toString()
    )

    /**
     * Unlike the other calls, this passes the amount as entered rather than in kobo, and reference
     * must already be set.
     */
    fun chargeCard(podOwnerPlanId: String) = paymentRepository.subscribeWithReference(
        podOwnerPlanId, amountLiveData.value!!, reference!!, isDefaultCard
    )

    /**
     * The reference joins the pod owner's plan id with the current time in milliseconds, as in
     * pid:42:<millis>, so repeated calls get different references.
     */
    fun initiatePayment(koboAmount: String, podOwnerPlanId: String) = paymentRepository.verifyPayment(
        koboAmount, "pid:$podOwnerPlanId:${Calendar.getInstance().timeInMillis}"
    )

}
