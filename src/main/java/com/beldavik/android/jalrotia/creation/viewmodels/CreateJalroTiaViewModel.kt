/*
 * Holds the plan-creation flow's state in a SavedStateHandle and turns it into repository calls.
 * Amount, index, frequency and payment method are exposed as LiveData on handle keys. Each setter
 * writes to the same key, so observers pick up the change. indexFrequencyQuote chains switchMaps
 * so a projection request is issued again when any of its inputs changes. Action methods read
 * stored values with !!, so their setters must run first: planID before requestPayment,
 * chargeCard, createSubscription and createPlanIntent; amount, frequency and index before
 * createJalroTia.
 */
package com.beldavik.android.jalrotia.creation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import app.repository.InvestmentRepository
import app.repository.PaymentRepository
import app.util.CardPayment
import app.util.EmptyLiveData
import app.util.PlanFrequency as Frequency
import app.util.FundingSource
import app.util.NewCardPayment
import app.util.ParcelableEntity
import com.beldavik.android.data.models.Index
import java.util.Calendar

class CreateJalroTiaViewModel(
    private val handle: SavedStateHandle,
    private val jalroTiaRepository: InvestmentRepository,
    private val paymentRepository: PaymentRepository
) : ViewModel() {
    val assetSummary = jalroTiaRepository.getPlans()

    /**
     * Starts as an empty string, not null, when the handle has no saved amount.
     */
    val koboAmountData = handle.getLiveData("koboAmount", "")
    val selectedIndexData = handle.getLiveData<Index>("selectedIndex")
    val frequencyData = handle.getLiveData("frequency", Frequency.MONTHLY)

    /**
     * Defaults to a NewCardPayment, so paymentMethodData.value is set even before setPaymentMethod
     * is called.
     */
    val paymentMethodData: LiveData<FundingSource> = handle.getLiveData("paymentMethod", NewCardPayment())
    private val koboAmountQuote =
        koboAmountData.switchMap { koboAmt ->
            koboAmt?.let {
                // distinctUntilChanged keeps a repeated identical payment method from issuing
                // another createPayment request.
                paymentMethodData.distinctUntilChanged().switchMap { cardPayment ->
                    paymentRepository.createPayment(
                        it,
                        "usd_index",
                        cardPayment.toServerString(),
                        "cents"
                    )
                }
            } ?: EmptyLiveData.create()
        }

    // Projection recomputed whenever the selected index, amount or frequency changes
    val indexFrequencyQuote = selectedIndexData.distinctUntilChanged().switchMap { index ->
        index?.risk?.let { risk ->
            koboAmountData.distinctUntilChanged().switchMap { koboAmount ->
                koboAmount?.let {
                    // Because the switchMaps are nested, a frequency change restarts only this
                    // innermost request, while a new index restarts the whole chain. An index
                    // whose risk is null yields EmptyLiveData and never requests a projection.
                    frequencyData.distinctUntilChanged().switchMap { frequency ->
                        frequency?.let {
                            jalroTiaRepository.getAmountProjection(risk, koboAmount, it.toString())
                        }
                    }
                }
            }
        } ?: EmptyLiveData.create()
    }

    fun userAccountsOrIndexes() = jalroTiaRepository.getIndexes()

    fun setEsgFilter(filter: String?) {
        // Read back only by createJalroTia; null means neither faith option was chosen.
        handle["esgFilter"] = filter
    }

    fun setFrequency(frequency: Frequency) {
        handle["frequency"] = frequency
    }

    fun setKoboAmount(koboAmount: String) {
        handle["koboAmount"] = koboAmount
    }

    fun setPaymentMethod(paymentMethod: FundingSource) {
        handle["paymentMethod"] = paymentMethod
    }

    fun setPlanId(planId: String?) {
        handle["planID"] = planId
    }

    fun setReference(reference: String?) {
        handle["reference"] = reference
    }

    fun setSelectedIndex(index: Index) {
        handle["selectedIndex"] = index
    }

    fun setSuccessMessage(successMessage: String?) {
        handle["successMessage"] = successMessage
    }

    fun setTotalPrice(value: String) {
        handle["totalPrice"] = value
    }

    fun setByDay(byDay: Int?) {
        handle["byDay"] = byDay
    }

    fun setDefaultCard(defaultCard: Boolean) {
        handle["defaultCard"] = defaultCard
    }

    /**
     * An unset totalPrice is sent as an empty string. A missing planID or payment method throws.
     */
    fun requestPayment() = jalroTiaRepository.fundInvestment(
        handle.get<String>("planID")!!,
        handle["totalPrice"] ?: "",
        paymentMethodData.value!!.id
    )

    fun chargeCard(
        amountToCharge: String,
        reference: String?
    ) = jalroTiaRepository.withdrawInvestment(
        handle.get<String?>("planID")!!,
        amountToCharge,
        reference,
        handle["defaultCard"] ?: false
    )

    fun createSubscription() = jalroTiaRepository.transferFunds(
        paymentMethodData.value!!.id,
        handle.get<String>("planID")!!,
        totalPrice
    )

    /**
     * Status is "Active" only if the frequency is recurring and the payment method is a
     * ParcelableEntity. For example, a recurring frequency with a NewCardPayment gives "Active"
     * only if that class is a ParcelableEntity. A card id is sent only for a CardPayment.
     */
    fun createJalroTia() =
        jalroTiaRepository.createInvestmentPlan(
            koboAmountData.value!!,
            frequencyData.value!!.toString(),
            handle.get<Int?>("byDay"),
            if (isRecurring && paymentMethodData.value is ParcelableEntity) "Active" else "On Hold",
            (paymentMethodData.value as? CardPayment)?.id,
            selectedIndexData.value!!.risk,
            selectedIndexData.value!!.assetCode,
            handle.get<String?>("esgFilter"),
            reference,
            handle["defaultCard"] ?: false
        )

    fun getTransactionStatus(transactionReference: String) =
        paymentRepository.getTransaction(transactionReference)

    val byDay: Int? get() = handle["byDay"]
    /**
     * Unset reads as false, matching the default passed to createJalroTia and chargeCard.
     */
    val defaultCard: Boolean get() = handle.get<Boolean>("defaultCard") ?: false
    val esgFilter: String? get() = handle["esgFilter"]
    val planId: String? get() = handle["planID"]
    val reference: String? get() = handle["reference"]
    val successMessage: String? get() = handle["successMessage"]
    val totalPrice: String get() = handle.get<String>("totalPrice") ?: ""
    /**
     * The reference joins the plan id with the current epoch millis, so each call produces a
     * different string.
     */
    fun createPlanIntent(koboAmount: String) = paymentRepository.verifyPayment(
        koboAmount,
        "pid:${handle.get<String>("planID")!!}:${Calendar.getInstance().timeInMillis}"
    )
    /**
     * The frequency LiveData starts at MONTHLY, so value is non-null unless null is stored under
     * "frequency".
     */
    val isRecurring get() = frequencyData.value!!.isRecurring()
    val durationOptions = listOf(3, 5, 7, 10)
}
