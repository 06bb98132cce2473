/*
 * Keeps the state of a mutual-fund purchase in the SavedStateHandle, so it survives process
 * recreation, and turns that state into repository calls. The stored fund id drives
 * `investmentData` through a switchMap. The stored payment method drives `observeInitialCharge`.
 * Plan id, amounts, frequency and flags are read back from the same handle on each access. Most
 * request builders use `!!` on planID, the payment method value or the fund id, so callers must
 * write those keys before calling them.
 */
package com.beldavik.android.mutualfunds.regularportfolio.buyfund.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import app.repository.InvestmentRepository2 as InvestmentRepository
import app.repository.MutualFundRepository
import app.repository.PaymentRepository
import app.util.AppHelper
import app.util.CardPayment
import app.util.EmptyLiveData
import app.util.PlanFrequency as Frequency
import app.util.FundingSource
import app.util.InvestmentProduct
import app.util.NewCardPayment
import app.util.ParcelableEntity
import java.util.Calendar
import java.util.UUID

class BuyMutualFundViewModel(
    private val mutualFundRepository: MutualFundRepository,
    private val investmentRepository: InvestmentRepository,
    private val paymentRepository: PaymentRepository,
    private val savedStateHandle: SavedStateHandle,
) :
    ViewModel() {

    /**
     * The generated id is not written back to the handle, so it lasts only as long as this
     * instance.
     */
    val sessionID: String =
        savedStateHandle.get<String>("sessionID") ?: UUID.randomUUID().toString()

    val entryPoint: String =
        savedStateHandle.get<String>("entryPoint") ?: ""

    /**
     * Backed by the handle, so any write to FUND_ID, including one from the navigation arguments,
     * pushes a new value here.
     */
    private val fundId: MutableLiveData<String> = savedStateHandle.getLiveData(FUND_ID)

    /**
     * A null id yields empty LiveData. Each new id switches the source to that fund's stored data.
     */
    val investmentData = fundId.switchMap {
        if (it == null) {
            EmptyLiveData.create()
        } else {
            mutualFundRepository.getStoredFund(it)
        }
    }
    /**
     * Falls back to a NewCardPayment when the key is missing. Writes from setPaymentMethod reach
     * observers through the handle.
     */
    val paymentMethodData: LiveData<FundingSource> =
        savedStateHandle.getLiveData(PAYMENT_METHOD_DATA, NewCardPayment())

    var isDefaultCard: Boolean
        get() {
            return savedStateHandle.get<Boolean>(IS_DEFAULT_CARD_KEY) ?: false
        }
        set(value) {
            savedStateHandle.set(IS_DEFAULT_CARD_KEY, value)
        }

    fun setPaymentMethod(payOption: FundingSource) {
        savedStateHandle[PAYMENT_METHOD_DATA] = payOption
    }

    var planID: String?
        get() {
            return savedStateHandle[PLAN_ID]
        }
        set(value) {
            savedStateHandle[PLAN_ID] = value
        }

    var reference: String?
        get() {
            return savedStateHandle[REFERENCE]
        }
        set(value) {
            savedStateHandle[REFERENCE] = value
        }

    var successMessage: String?
        get() {
            return savedStateHandle[SUCCESS_MESSAGE]
        }
        set(value) {
            savedStateHandle[SUCCESS_MESSAGE] = value
        }

    var totalPrice: String
        get() {
            return savedStateHandle[TOTAL_PRICE] ?: ""
        }
        set(value) {
            savedStateHandle[TOTAL_PRICE] = value
        }

    /**
     * Throws if planID is unset or the payment method value is null.
     */
    fun createInvestment() =
        investmentRepository.fundInvestment(planID!!, totalPrice, paymentMethodData.value!!.id)

    fun confirmInvestment() =
        investmentRepository.transferFunds(paymentMethodData.value!!.id, planID!!, totalPrice)

    fun chargeAmount(amountToCharge: String, reference: String?) = investmentRepository.withdrawInvestment(
        planID!!,
        amountToCharge,
        reference,
        isDefaultCard
    )

    /**
     * Eurobond funds send the display total. Others send koboAmount, which must be set or the `!!`
     * throws.
     */
    fun createPaymentInvestment() = investmentRepository.transferFunds(
        paymentMethodData.value!!.id,
        planID!!,
        if (isEuroBond) totalPrice else koboAmount!!
    )

    /**
     * The request is automated only when the flag is set and the payment method is a
     * ParcelableEntity. A card id is sent only for a CardPayment and is null otherwise.
     */
    fun createSubscription(reinvest: Boolean) = investmentRepository.createInvestment(
        fundId.value!!, isAutomated && paymentMethodData.value is ParcelableEntity,
        koboAmount, frequency.serverValue(), startDate, (paymentMethodData.value as? CardPayment)?.id,
        reference, isEuroBond, reinvest, isDefaultCard
    )

    /**
     * distinctUntilChanged stops a re-set of an equal payment method from creating a second
     * payment. If koboAmount is unset when the method changes, empty LiveData is returned instead.
     */
    fun observeInitialCharge() = paymentMethodData.distinctUntilChanged().switchMap { paymentMethod ->
        koboAmount?.let {
            paymentRepository.createPayment(
                it,
                (if (isEuroBond) InvestmentProduct.DOLLAR_MF else InvestmentProduct.NAIRA_MF).key,
                paymentMethod.toServerString(),
                "kobo"
            )
        } ?: EmptyLiveData.create()
    }

    fun verifyTransaction(transactionReference: String) = paymentRepository.getTransaction(transactionReference)

    val frequency: Frequency
        get() = savedStateHandle.get<Frequency>(FREQUENCY) ?: Frequency.ONETIME

    /**
     * Throws if the key is missing. Any stored Number type is accepted and converted.
     */
    val fundPrice: Float
        get() = savedStateHandle.get<Number>(FUND_PRICE_KOBO)!!.toFloat()

    val koboAmount: String?
        get() = savedStateHandle.get<String>(KOBO_AMOUNT)

    /**
     * Defaults to today's date, formatted as yyyy-MM-dd.
     */
    val startDate: String
        get() = savedStateHandle.get<String>(START_DATE) ?: AppHelper.formatNow("yyyy-MM-dd")

    /**
     * The reference joins the plan id and the current epoch millis. For example, plan "p1" at
     * millis 1000 gives "pid:p1:1000", so repeated calls get distinct references.
     */
    fun initiatePayment(koboAmount: String) =
        paymentRepository.verifyPayment(
            koboAmount,
            "pid:" + planID!! + ":" + Calendar.getInstance().timeInMillis
        )

    val isAutomated: Boolean
        get() = savedStateHandle.get<Boolean>(IS_AUTOMATED) ?: false

    val isEuroBond: Boolean
        get() = savedStateHandle.get<Boolean>(IS_EUROBOND) ?: false

    /**
     * These keys must match the ones the caller writes into the handle. Renaming one silently
     * yields defaults or `!!` failures.
     */
    companion object {
        const val FUND_PRICE_KOBO = "fundPriceKobo"

        const val IS_DEFAULT_CARD_KEY = "defaultCard"

        const val IS_AUTOMATED = "isAutomated"

        const val IS_EUROBOND = "isEuroBond"

        const val PAYMENT_METHOD_DATA = "paymentMethod"

        const val KOBO_AMOUNT = "koboAmount"

        const val FUND_ID = "fundID"

        const val PLAN_ID = "planID"

        const val REFERENCE = "reference"

        const val SUCCESS_MESSAGE = "successMessage"

        const val TOTAL_PRICE = "totalPrice"

        const val FREQUENCY = "frequency"

        const val START_DATE = "startDate"
    }
}
