/*
 * Holds the state for topping up an investment plan and keeps most of it in the SavedStateHandle,
 * so each setter writes a key and the matching getLiveData stream re-emits. The plan ID and plan
 * type pick the repository that loads the investment. The amount string is turned into minor units
 * and combined with the plan type and payment method to request a payment lookup, which is exposed
 * as the processing fee. The payment actions read current values with non-null assertions, so the
 * plan ID and the payment method must be set before any of them is called.
 */
package com.beldavik.android.savings.topup.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import com.beldavik.android.data.models.CurrentFundPrice
import com.beldavik.android.data.models.IInvestment
import java.util.Calendar
import java.util.UUID
import kotlin.math.roundToLong
import app.repository.BloomNoteRepository
import app.repository.InvestmentRepository
import app.repository.InvestmentRepository2
import app.repository.ManagedPortfolioRepository
import app.repository.MutualFundRepository
import app.repository.PaymentRepository
import app.util.BankPayment
import app.util.EmptyLiveData
import app.util.FundingSource
import app.util.InvestmentProduct
import app.util.MaturedPlanPayment
import app.util.NewCardPayment
import app.util.ParcelableEntity
import com.beldavik.android.data.network.models.ProcessingFeeResponse
import resource.Resource

class TopUpInvestmentViewModel(
    private val investmentRepository: InvestmentRepository2,
    private val mutualFundRepository: MutualFundRepository,
    private val jalroTiaRepository: InvestmentRepository,
    private val managedPortfolioRepository: ManagedPortfolioRepository,
    private val bloomNoteRepository: BloomNoteRepository,
    private val paymentRepository: PaymentRepository,
    private val handle: SavedStateHandle
) : ViewModel() {
    /**
     * A random ID is generated when the key is absent, and it is not written back to the handle.
     */
    val sessionId: String = handle.get<String>("sessionID") ?: UUID.randomUUID().toString()
    val entryPoint: String = handle.get<String>("entryPoint") ?: "add_money_screen"

    /**
     * Falls back to NewCardPayment when no card was saved.
     */
    private val debitCardLiveData = handle.getLiveData<ParcelableEntity>("debitCard", NewCardPayment())
    private val planTypeLiveData = handle.getLiveData("planType", InvestmentProduct.NAIRA_MF)
    private val planIdLiveData = handle.getLiveData<String?>("planID", null)

    // Investment of the plan in planIdLiveData, loaded from the repository that matches the plan type
    private val investmentLiveData = planIdLiveData.switchMap { id ->
        if (id == null) EmptyLiveData.FACTORY.create()
        else when (planTypeLiveData.value) {
            // The plan type is read only when planID changes, so a later setPlanType does not
            // switch repositories until planID is set again; a null ID yields an empty stream.
            InvestmentProduct.USD_INDEX -> jalroTiaRepository.getPlanById(id)
            InvestmentProduct.MANAGED_PORTFOLIO -> managedPortfolioRepository.observeInvestmentDetails(id)
            InvestmentProduct.BLOOM_NOTE -> bloomNoteRepository.observeBloomNote(id)
            else -> investmentRepository.observeInvestment(id)
        }
    }

    /**
     * Unlike the handle-backed fields, this ID is not saved, and a null ID maps to an empty
     * stream.
     */
    private val selectedInvestmentIdLiveData = MutableLiveData<String?>(null)
    private val investmentPlanLiveData = selectedInvestmentIdLiveData.switchMap { id ->
        id?.let { mutualFundRepository.getFund(it) } ?: EmptyLiveData.FACTORY.create()
    }

    private val amountLiveData = handle.getLiveData("amount", "")
    private val paymentMethodLiveData = handle.getLiveData<FundingSource>("paymentMethod", BankPayment)

    /**
     * The amount is converted to minor units, so "12.5" becomes "1250"; an empty or non-numeric
     * string gives null and an empty stream.
     */
    private val paymentLookupLiveData = amountLiveData.switchMap { amount ->
        val id = amount?.toDoubleOrNull()?.let { (it * 100).roundToLong().toString() }
        id?.let {
            // Every new amount rebuilds this chain, and a change of plan type or payment method
            // issues a new createPayment. distinctUntilChanged skips a re-sent identical method.
            // USD products use "cents" unless paid from a matured plan, which uses "kobo".
            planType.switchMap { planType ->
                planType?.let { type ->
                    paymentMethod.distinctUntilChanged().switchMap { method ->
                        paymentRepository.createPayment(
                            koboAmount = it,
                            product = type.key,
                            paymentType = method.toServerString(),
                            denomination = if (type.isUsdDenominated &&
                                method !is MaturedPlanPayment
                            ) "cents" else "kobo"
                        )
                    }
                }
            }
        } ?: EmptyLiveData.FACTORY.create()
    }

    /* Public getters and setters */
    val debitCard: LiveData<ParcelableEntity>
        get() = debitCardLiveData

    /**
     * The handle's getLiveData returns a saved MutableLiveData, so setting this directly also
     * updates the "planType" key.
     */
    val planType: MutableLiveData<InvestmentProduct>
        get() = planTypeLiveData

    val planId: MutableLiveData<String?>
        get() = planIdLiveData

    /**
     * The generic cast is not checked at runtime, so a wrong element type shows up only where the
     * value is read.
     */
    @Suppress("UNCHECKED_CAST")
    val investment: LiveData<IInvestment>
        get() = investmentLiveData as LiveData<IInvestment>

    val selectedInvestmentId: MutableLiveData<String?>
        get() = selectedInvestmentIdLiveData

    @Suppress("UNCHECKED_CAST")
    val selectedInvestment: LiveData<Resource<CurrentFundPrice>>
        get() = investmentPlanLiveData as LiveData<Resource<CurrentFundPrice>>

    val amount: MutableLiveData<String>
        get() = amountLiveData

    val paymentLookup: LiveData<*>
        get() = paymentLookupLiveData

    val paymentMethod: LiveData<FundingSource>
        get() = paymentMethodLiveData

    /**
     * This is false until setDefaultCard is called.
     */
    val isDefaultCard: Boolean
        get() = handle.get<Boolean>("defaultCard") ?: false

    val reference: String?
        get() = handle.get<String>("reference")

    val totalPrice: String
        get() = handle.get<String>("totalPrice") ?: ""

    /**
     * Each read calls fundInvestment again and throws if planID or paymentMethod is unset.
     */
    val paymentStatus
        get() = investmentRepository.fundInvestment(
            investmentId = planIdLiveData.value!!,
            amount = totalPrice, cardId = paymentMethodLiveData.value!!.id
        )

    /**
     * Builds a reference from the plan ID and the current time in milliseconds, so repeated calls
     * produce different references.
     */
    fun startPayment(koboAmount: String) = run {
        val id = planIdLiveData.value!!
        val timeInMillis = Calendar.getInstance().timeInMillis
        paymentRepository.verifyPayment(koboAmount, "pid:$id:$timeInMillis")
    }

    /**
     * Writing through the handle lets observers of amount, and so paymentLookup, react.
     */
    fun setAmount(amount: String) {
        handle["amount"] = amount
    }

    fun setDebitCard(card: ParcelableEntity) {
        handle["debitCard"] = card
    }

    fun setDefaultCard(value: Boolean) {
        handle["defaultCard"] = value
    }

    fun setPlanType(investmentPlanType: InvestmentProduct) {
        handle["planType"] = investmentPlanType
    }

    fun setPaymentMethod(payOption: FundingSource) {
        handle["paymentMethod"] = payOption
    }

    fun setReference(value: String?) {
        handle["reference"] = value
    }

    fun setTotalPrice(value: String) {
        handle["totalPrice"] = value
    }

    /**
     * isDefaultCard is read at call time, so setDefaultCard must come first.
     */
    fun chargeCard(amountToCharge: String, reference: String?): LiveData<*> {
        return investmentRepository.withdrawInvestment(
            planIdLiveData.value!!, amountToCharge, reference, isDefaultCard
        )
    }

    /**
     * Managed portfolio and naira mutual fund plans send the entered amount in kobo ("12.5"
     * becomes "1250"); other types send totalPrice unchanged. For the first two, an empty amount
     * throws NumberFormatException.
     */
    fun buyInvestment(): LiveData<*> {
        return investmentRepository.transferFunds(
            paymentMethodLiveData.value!!.id, planIdLiveData.value!!,
            if (planTypeLiveData.value == InvestmentProduct.MANAGED_PORTFOLIO ||
                planTypeLiveData.value == InvestmentProduct.NAIRA_MF
            ) {
                // amount starts as "", so this needs setAmount to have been called with a number.
                amountLiveData.value!!.toDouble().times(100).roundToLong().toString()
            } else totalPrice
        )
    }

    /**
     * Needs the investment to have loaded, because its ID is read from the current value.
     */
    fun sellInvestment(): LiveData<*> {
        return investmentRepository.transferFunds(
            paymentMethodLiveData.value!!.id, investmentLiveData.value!!.id, totalPrice
        )
    }

    /**
     * Gets the transaction with the given reference.
     */
    fun getTransactionStatus(transactionReference: String) = run {
        // Returns the repository's result for this reference directly.
        paymentRepository.getTransaction(transactionReference)
    }

    /* The names the top-up screens call these by */
    val productType: LiveData<InvestmentProduct> get() = planType
    /**
     * These members alias the fields above, so both names read the same state.
     */
    val selectedCard: LiveData<ParcelableEntity> get() = debitCard
    @Suppress("UNCHECKED_CAST")
    val processingFee: LiveData<Resource<ProcessingFeeResponse>> = paymentLookupLiveData as LiveData<Resource<ProcessingFeeResponse>>
    val priceQuery: MutableLiveData<String?> get() = selectedInvestmentId
    val fundxPrice: LiveData<*> get() = selectedInvestment
    val koboAmount: String get() = totalPrice
    /**
     * When the investment has not loaded, the narration is "Top up " followed by an empty name.
     */
    val narration: String get() = "Top up ${investment.value?.name ?: ""}"
    val trackingName: String get() = investment.value?.name ?: ""
    val trackingCategory: String get() = planType.value?.key ?: ""

    fun setSelectedCard(card: ParcelableEntity) = setDebitCard(card)
    fun setChargeAmount(value: String) = setTotalPrice(value)
    fun setPaymentReference(value: String?) = setReference(value)
    fun setAddMoneyToStash(value: Boolean) = setDefaultCard(value)
    /**
     * Only stores the amount; the fee arrives through processingFee.
     */
    fun fetchFee(amount: String) = setAmount(amount)
    @Suppress("UNCHECKED_CAST")
    fun payWithCard() = paymentStatus as LiveData<Resource<*>>
    @Suppress("UNCHECKED_CAST")
    fun payWithStash() = buyInvestment() as LiveData<Resource<*>>
    @Suppress("UNCHECKED_CAST")
    fun payWithMaturedPlan() = sellInvestment() as LiveData<Resource<*>>
    /**
     * Passes the arguments straight to chargeCard.
     */
    fun confirmCardPayment(koboAmount: String, reference: String?) = chargeCard(koboAmount, reference)
    fun initializeBankTransfer(koboAmount: String) = startPayment(koboAmount)
    /**
     * Looks up the transaction by the ID passed in.
     */
    fun getBankTransferDetails(transactionId: String) = getTransactionStatus(transactionId)
}
