/*
 * Holds the state of a managed-portfolio creation flow in a SavedStateHandle, so the selected
 * portfolio, amount, frequency, payment method, plan id and flags survive process recreation.
 * Setters write handle keys, and getters or handle-backed LiveData read them back. The request
 * methods then build repository calls from those stored values. Most of them force-unwrap the plan
 * id, so setPlanId must run before funding, transfers, withdrawal or verification, and
 * createInvestment needs setSelectedManagedPortfolioId first. The selected portfolio and payment
 * creation are derived through switchMap chains that resubscribe whenever their source keys
 * change.
 */
package com.beldavik.android.mutualfunds.managedportfolio.creation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import app.repository.ManagedPortfolioRepository
import app.repository.PaymentRepository
import app.util.CardPayment
import app.util.EmptyLiveData
import app.util.FundingSource
import app.util.PlanFrequency as Frequency
import app.util.InvestmentProduct
import app.util.NewCardPayment
import app.util.ParcelableEntity
import com.beldavik.android.data.models.ManagedPortfolioInvestment
import com.beldavik.android.data.network.models.BankTransferDetailsResponse
import com.beldavik.android.data.network.models.BankTransferInitializationResponse
import resource.Resource
import java.util.Calendar
import java.util.UUID

class CreateManagedPortfolioViewModel(
    private val handle: SavedStateHandle,
    private val managedPortfolioRepository: ManagedPortfolioRepository,
    private val paymentRepository: PaymentRepository
) : ViewModel() {

    /**
     * Reuses a saved "sessionID" when present; otherwise a random UUID is generated each time this
     * view model is constructed.
     */
    val sessionId: String = handle["sessionID"] ?: UUID.randomUUID().toString()

    val entryPoint: String = handle["entryPoint"] ?: ""

    val allPlans = managedPortfolioRepository.fetchAllPlans()
    val investments = managedPortfolioRepository.observeInvestments()
    /**
     * Backed by the "koboAmount" key with an empty-string default, so it is null only if null is
     * stored explicitly; setKoboAmount writes the same key.
     */
    val koboAmount: MutableLiveData<String> = handle.getLiveData("koboAmount", "")

    private val selectedManagedPortfolioId = handle.getLiveData<String>("selectedManagedPortfolioId")
    /**
     * A null id maps to an empty LiveData; any other id observes that investment, and changing the
     * id drops the previous source.
     */
    val selectedManagedPortfolio = selectedManagedPortfolioId.switchMap { id ->
        return@switchMap if (id == null) {
            EmptyLiveData.create()
        } else {
            managedPortfolioRepository.observeInvestment(id)
        }
    }

    /**
     * Defaults to ONETIME; isRecurring and createInvestment both unwrap its value.
     */
    private val frequency = handle.getLiveData<Frequency>("frequency", Frequency.ONETIME)

    /**
     * Defaults to a NewCardPayment, so the force-unwraps of paymentMethod.value below hold unless
     * null is stored under "paymentMethod".
     */
    val paymentMethod: LiveData<FundingSource> = handle.getLiveData<FundingSource>("paymentMethod", NewCardPayment())

    // Re-creates the payment whenever the amount or the selected payment method changes
    private val paymentResult = koboAmount.switchMap { amount ->
        return@switchMap if (amount != null) {
            // distinctUntilChanged stops a repeated identical payment method from triggering a
            // second payment creation for the same amount.
            paymentMethod.distinctUntilChanged().switchMap {
                // Sends the product key, the funding source's server string and the "kobo"
                // currency label alongside the amount.
                paymentRepository.createPayment(amount, InvestmentProduct.MANAGED_PORTFOLIO.key, it.toServerString(), "kobo")
            }
        } else {
            EmptyLiveData.create()
        }
    }

    fun setPaymentMethod(paymentMethod: FundingSource) {
        handle["paymentMethod"] = paymentMethod
    }

    fun setPlanId(value: String?) {
        handle["planID"] = value
    }

    fun setReference(value: String?) {
        handle["reference"] = value
    }

    fun setSelectedManagedPortfolioId(managedPortfolioId: String) {
        handle["selectedManagedPortfolioId"] = managedPortfolioId
    }

    fun setSuccessMessage(value: String?) {
        handle["successMessage"] = value
    }

    fun setTotalPrice(value: String) {
        handle["totalPrice"] = value
    }

    fun fundInvestment(): LiveData<Resource<Any>> {
        // Throws if "planID" was never set; the price falls back to an empty string.
        val planId = getPlanId()!!
        val totalPrice = getTotalPrice()
        val paymentMethodId = paymentMethod.value!!.id
        return managedPortfolioRepository.fundInvestment(planId, totalPrice, paymentMethodId)
    }

    fun transferFunds(): LiveData<Resource<Any>> {
        val paymentMethodId = paymentMethod.value!!.id
        val planId = getPlanId()!!
        val totalPrice = getTotalPrice()
        // The repository takes the payment method id first here, unlike fundInvestment's argument
        // order.
        return managedPortfolioRepository.transferFunds(paymentMethodId, planId, totalPrice)
    }

    fun withdrawFromPlan(amountToCharge: String, reference: String?): LiveData<Resource<Any>> {
        val planId = getPlanId()!!
        return managedPortfolioRepository.withdrawFromInvestment(
            planId,
            amountToCharge,
            reference,
            isDefaultCard()
        )
    }

    fun transferKoboFunds(): LiveData<Resource<Any>> {
        val paymentMethodId = paymentMethod.value!!.id
        val planId = getPlanId()!!
        // Same call as transferFunds, but it sends the kobo amount instead of the stored total
        // price.
        val koboAmount = koboAmount.value!!
        return managedPortfolioRepository.transferFunds(paymentMethodId, planId, koboAmount)
    }

    fun createInvestment(): LiveData<Resource<ManagedPortfolioInvestment>> {
        val managedPortfolioId = selectedManagedPortfolioId.value!!
        val koboAmount = koboAmount.value!!
        val frequencyText = frequency.value!!.toString()
        val byDay = getByDay()
        // Recurring plans funded by a saved payment method start active
        val status = if (isRecurring() && paymentMethod.value is ParcelableEntity) {
            "Active"
        } else {
            "On Hold"
        }
        val paymentMethodValue = paymentMethod.value
        // Only a CardPayment source yields an id for the request; any other source sends null.
        val cardPayment =
            if (paymentMethodValue is CardPayment) paymentMethodValue as? FundingSource else null

        return managedPortfolioRepository.createInvestment(
            managedPortfolioId,
            koboAmount,
            frequencyText,
            byDay,
            status,
            cardPayment?.id,
            getReference(),
            isDefaultCard()
        )
    }

    fun getTransaction(transactionReference: String): LiveData<Resource<BankTransferDetailsResponse>> {
        return paymentRepository.getTransaction(transactionReference)
    }

    fun getByDay(): Int? {
        return handle["byDay"]
    }

    fun isDefaultCard(): Boolean {
        // Reads as false until setDefaultCard stores a value.
        return handle["defaultCard"] ?: false
    }

    fun getPlanId(): String? {
        return handle["planID"]
    }

    fun getReference(): String? {
        return handle["reference"]
    }

    fun getSuccessMessage(): String? {
        return handle["successMessage"]
    }

    fun getTotalPrice(): String {
        // An unset total price comes back as an empty string rather than null.
        return handle["totalPrice"] ?: ""
    }

    fun verifyKoboPayment(koboAmount: String): LiveData<Resource<BankTransferInitializationResponse>> {
        // For example, plan "42" verified at 1700000000000 ms gives the reference
        // "pid:42:1700000000000", so repeated calls get distinct references.
        val planId = getPlanId()!!
        // Reference is built from the plan id and the current time
        return paymentRepository
            .verifyPayment(koboAmount, "pid:$planId:${Calendar.getInstance().timeInMillis}")
    }

    /**
     * Throws only if null was stored under "frequency", since the key defaults to ONETIME.
     */
    fun isRecurring(): Boolean = frequency.value!!.isRecurring()

    fun setDefaultCard(value: Boolean) {
        handle["defaultCard"] = value
    }

    fun setKoboAmount(koboAmount: String) {
        handle["koboAmount"] = koboAmount
    }
}
