/*
 * Keeps the inputs of a plan-creation flow in a SavedStateHandle so they survive process death,
 * and turns them into repository calls. Amount, frequency and payment method are LiveData backed
 * by the handle, so the setters write the handle and those LiveData emit the new value. The other
 * values are plain handle keys read on demand. Most action methods use `!!`, so the plan id, and
 * for some the payment method or amount, must be set first or the call throws
 * NullPointerException.
 */
package com.beldavik.android.bloomnote.creation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import app.util.CardPayment
import app.util.EmptyLiveData
import app.util.PlanFrequency as Frequency
import app.util.FundingSource
import app.util.InvestmentProduct
import app.util.NewCardPayment
import app.util.ParcelableEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import java.util.UUID
import javax.inject.Inject
import app.repository.BloomNoteRepository
import app.repository.PaymentRepository

@HiltViewModel
class CreateBloomNoteViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val bloomNoteRepository: BloomNoteRepository,
    private val paymentRepository: PaymentRepository
) : ViewModel() {

    /**
     * The random fallback is not written back to the handle, so a fresh instance with no saved id
     * gets a different one each time.
     */
    val sessionId: String =
        savedStateHandle.let { it.get<String>("sessionID") }
            ?: UUID.randomUUID().toString()

    val entryPoint: String =
        savedStateHandle.let { it["entryPoint"] }
            ?: ""

    fun getByDay() = savedStateHandle.get<Int>("byDay")

    fun isDefaultCard() =
        savedStateHandle.get<Boolean>("defaultCard") ?: false

    private val koboAmount = savedStateHandle.getLiveData("koboAmount", "")
    private val frequency =
        savedStateHandle.getLiveData("frequency", Frequency.ONETIME)
    /**
     * Defaults to a new-card payment, cast so the LiveData is typed as the wider FundingSource.
     */
    private val paymentMethod = savedStateHandle.getLiveData(
        "paymentMethod",
        NewCardPayment() as FundingSource
    )

    val paymentMethodLiveData: LiveData<FundingSource>
        get() = paymentMethod

    fun setPaymentMethod(paymentMethod: FundingSource) {
        // Writing the key also updates paymentMethod, because getLiveData returns LiveData tied to
        // the same key.
        savedStateHandle["paymentMethod"] = paymentMethod
    }

    fun getPlanId() = savedStateHandle.get<String>("planID")
    fun setPlanId(planId: String?) {
        savedStateHandle["planID"] = planId
    }

    fun getTotalPrice() =
        savedStateHandle.get<String>("totalPrice") ?: ""

    fun setTotalPrice(totalPrice: String?) {
        savedStateHandle["totalPrice"] = totalPrice
    }

    fun getReference() = savedStateHandle.get<String>("reference")

    fun setReference(reference: String?) {
        savedStateHandle["reference"] = reference
    }

    /**
     * Each new amount re-subscribes to the payment method. distinctUntilChanged skips an equal
     * method, so with amount "5000", picking the same card twice calls createPayment once.
     */
    private val bloomNotes = koboAmount.switchMap {
        if (it != null) {
            paymentMethod
                .distinctUntilChanged()
                .switchMap { method ->
                    paymentRepository.createPayment(
                        koboAmount = it,
                        product = InvestmentProduct.MANAGED_PORTFOLIO.key,
                        paymentType = method.toServerString(),
                        "kobo"
                    )
                }
        } else {
            EmptyLiveData.create()
        }
    }

    /**
     * Never null here, because frequency defaults to ONETIME.
     */
    fun getIsRecurring(): Boolean {
        return frequency.value!!.isRecurring()
    }

    /**
     * Requires a plan id and uses the total price, not koboAmount, as the amount.
     */
    fun createPlan() =
        bloomNoteRepository.createInvestment(
            investmentId = getPlanId()!!,
            amount = getTotalPrice(),
            cardId = paymentMethod.value!!.id
        )

    private val refreshTrigger = MutableLiveData(true)
    /**
     * Each emission of refreshTrigger asks getBloomNotes again.
     */
    val refreshResult = refreshTrigger.switchMap { bloomNoteRepository.getBloomNotes() }
    fun getRefreshResultLiveData(): LiveData<*> = refreshResult

    fun updatePlan() =
        bloomNoteRepository.createTransfer(paymentMethod.value!!.id, getPlanId()!!, getTotalPrice())

    fun chargeCard(amountToCharge: String, reference: String?) =
        bloomNoteRepository.withdrawInvestment(getPlanId()!!, amountToCharge, reference, isDefaultCard())

    /**
     * Same call as updatePlan, but the amount comes from koboAmount rather than totalPrice.
     */
    fun fetchPlanDetails() =
        bloomNoteRepository.createTransfer(
            paymentMethod.value!!.id,
            getPlanId()!!,
            koboAmount.value!!
        )

    fun buildPlanRequest() =
        bloomNoteRepository.createBloomNote(
            koboAmount.value!!,
            frequency.value!!.toString(),
            getByDay(),
            getIsRecurring() && paymentMethod.value is ParcelableEntity,
            (paymentMethod.value as? CardPayment)?.id,
            getReference(),
            isDefaultCard()
        )

    fun payWithKobo(koboAmount: String) =
        paymentRepository.verifyPayment(
            koboAmount,
            "pid:${getPlanId()!!}:${Calendar.getInstance().timeInMillis}"
        )

    fun verifyTransaction(transactionReference: String) =
        paymentRepository.getTransaction(transactionReference)

    fun refresh() {
        // Reassigning the same value still dispatches, which makes refreshResult fetch again.
        refreshTrigger.value = refreshTrigger.value
    }

    fun setDefaultCard(value: Boolean) {
        savedStateHandle["defaultCard"] = value
    }


    fun setKoboAmount(koboAmount: String) {
        savedStateHandle["koboAmount"] = koboAmount
    }
}
