/*
 * Holds the state for opening or reactivating a Fixed-Dollar investment and drives its network
 * calls through LiveData triggers. Amount and maturity date feed a mediator, which fetches a rate
 * once both are set. Choosing a non-bank payment method fires the creation trigger, which either
 * creates the plan or reads back a reactivated one. The wallet, bank and card states share one
 * funding call. The plan id and owner name are kept in the SavedStateHandle; amount, date, method
 * and references are held only in memory.
 */
package investmentcreation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.api.FixedDollarInvestmentService
import app.api.PaymentApi
import app.util.BankPayment
import app.util.FundingSource
import app.util.UserSessionHelper
import com.beldavik.android.data.models.FixedDollarInvestment
import com.beldavik.android.data.network.models.BankTransferDetailsResponse
import com.beldavik.android.data.network.models.BankTransferInitializationResponse
import com.beldavik.android.data.network.models.FVResponse
import resource.DataResource
import resource.Resource
import resource.networkOnlyResource

/**
 * Opening a Fixed-Dollar investment: the amount (whole dollars) and maturity date give the rate; the plan is
 * created once a payment method is chosen, then paid for from that method.
 */
class InvestmentViewModel(
    private val handle: SavedStateHandle,
    private val service: FixedDollarInvestmentService,
    private val paymentApi: PaymentApi,
    private val session: UserSessionHelper
) : ViewModel() {

    val planName = "Fixed Dollar Investment"
    val planCode = "fixed_dollar_investment"
    val ownerName: String? get() = handle["ownerName"]
    val email: String get() = session.email ?: ""
    /**
     * True only when a plan id is present and the "reactivate" flag is true. An id set through
     * setPlanId without that flag does not count as an existing plan.
     */
    val isExistingPlan: Boolean get() = handle.get<String>("planID") != null && handle.get<Boolean>("reactivate") == true
    val planId: String? get() = handle["planID"]
    /**
     * Set when the funding LiveData is built, before its result is known.
     */
    var successMessage: String? = null
        private set

    private val amountLive = MutableLiveData<String?>()
    val amountState: LiveData<String?> = amountLive
    val amount: String? get() = amountLive.value
    private val maturityDate = MutableLiveData<String?>()
    /**
     * A cents string. setAmount fills it with amount × 100, and setTotalPrice can overwrite it.
     */
    private val totalPrice = MutableLiveData<String?>()
    /** What the payment sheet charges: the amount in cents. */
    val totalPriceState: LiveData<String?> = totalPrice
    private val paymentMethod = MutableLiveData<FundingSource?>()
    val paymentMethodState: LiveData<FundingSource?> = paymentMethod
    private var paymentRef: String? = null
    private var planReference: String? = null

    /**
     * Emits a pair only when both amount and date are set, and null otherwise; for example, amount
     * "500" with a date set gives ("500", date).
     */
    private val rateTrigger = MediatorLiveData<Pair<String, String>?>().apply {
        val update = { value = amountLive.value?.let { a -> maturityDate.value?.let { d -> a to d } } }
        addSource(amountLive) { update() }
        addSource(maturityDate) { update() }
    }
    /**
     * Each new pair starts a new rate request. A null input maps to an empty LiveData that never
     * emits, so no rate is shown until both inputs exist.
     */
    val rateState: LiveData<Resource<FVResponse>> = rateTrigger.switchMap { input ->
        input?.let { (a, d) -> networkOnlyResource(networkCall = { service.getRate(a, d) }) } ?: MutableLiveData()
    }

    private val creation = MutableLiveData<Unit>()
    /**
     * The same creation trigger also feeds fundCreationStateExisting, and switchMap only runs
     * while observed, so the call made is the one whose state is observed. Amount and date must be
     * set before the trigger fires; with no payment method chosen, "" is sent.
     */
    val fundCreationState: LiveData<Resource<FixedDollarInvestment>> = creation.switchMap {
        networkOnlyResource(networkCall = {
            service.createInvestment(amountLive.value!!, maturityDate.value!!, paymentMethod.value?.toServerString() ?: "")
        })
    }
    /** A reactivated plan already exists: its "creation" reads it back. */
    val fundCreationStateExisting: LiveData<Resource<FixedDollarInvestment>> = creation.switchMap {
        // Requires a plan id before the creation trigger fires.
        networkOnlyResource(networkCall = { service.getInvestment(planId!!) })
    }

    private val payment = MutableLiveData<Unit>()
    /**
     * Requires plan id, payment method and amount before the payment trigger fires. The reference
     * set earlier by setPaymentRef or chargeCard goes with the call.
     */
    private val paid: LiveData<Resource<FixedDollarInvestment>> = payment.switchMap {
        networkOnlyResource(networkCall = {
            service.fundInvestment(planId!!, paymentMethod.value!!.toServerString(), amountLive.value!!, paymentRef)
        }).also { successMessage = "Your Fixed Dollar investment is active." }
    }
    /**
     * All three getters return the same paid LiveData and call pay() on every read. Whichever is
     * read first starts the funding call, and later reads share its result.
     */
    val walletState: LiveData<Resource<FixedDollarInvestment>> get() = paid.also { pay() }
    val bankState: LiveData<Resource<FixedDollarInvestment>> get() = paid.also { pay() }
    val cardState: LiveData<Resource<FixedDollarInvestment>> get() = paid.also { pay() }

    /**
     * Falls back to the whole-dollar amount in cents, for example "250" gives "25000"; a missing
     * or non-numeric amount gives "0".
     */
    val paymentAmount: String get() = totalPrice.value ?: ((amountLive.value?.toLongOrNull() ?: 0L) * 100).toString()

    private fun pay() {
        // Once funding has succeeded, reading a payment state again does not fire a second funding
        // call.
        if (paid.value !is DataResource) payment.value = Unit
    }

    fun startInvestment(planId: String?) {
        handle["planID"] = planId
    }

    fun setAmount(amount: String) {
        amountLive.value = amount
        // "250" stores "25000". A non-whole amount such as "12.5" fails toLongOrNull and stores
        // "0".
        totalPrice.value = ((amount.toLongOrNull() ?: 0L) * 100).toString()
    }

    fun setMaturityDate(date: String) {
        maturityDate.value = date
    }

    fun fetchRate() {
        // Re-emits the current pair as a new Pair instance so the switchMap starts a fresh rate
        // request. With amount or date missing the value stays null and nothing is fetched.
        rateTrigger.value = rateTrigger.value?.copy()
    }

    fun setPaymentMethod(method: FundingSource) {
        paymentMethod.value = method
        // Bank payments never fire creation here. Other methods fire it only for a new plan (no id
        // yet) or a reactivated one, so a plan that already has an id without the reactivate flag
        // is not created again.
        if (method !is BankPayment && (planId == null || isExistingPlan)) creation.value = Unit
    }

    fun setTotalPrice(price: String) {
        totalPrice.value = price
    }

    fun setPaymentRef(reference: String) {
        paymentRef = reference
    }

    /**
     * Stored in the handle, so planId and the funding calls read it from there.
     */
    fun setPlanId(id: String) {
        handle["planID"] = id
    }

    fun setPlanReference(reference: String?) {
        planReference = reference
    }

    /**
     * A missing plan id is sent as "".
     */
    fun initBankTransfer(amount: String): LiveData<Resource<BankTransferInitializationResponse>> =
        networkOnlyResource(networkCall = { paymentApi.initializeBankTransfer(amount, planId ?: "") })

    fun getTransactionStatus(reference: String): LiveData<Resource<BankTransferDetailsResponse>> =
        networkOnlyResource(networkCall = { paymentApi.getBankTransferDetails(reference) })

    /**
     * Stores the reference, then funds with the fixed "dollar_card" method and the whole-dollar
     * amount. This returns its own LiveData, so it does not update paid, the three payment states
     * or successMessage.
     */
    fun chargeCard(koboAmount: String, reference: String): LiveData<Resource<FixedDollarInvestment>> {
        paymentRef = reference
        return networkOnlyResource(networkCall = {
            service.fundInvestment(planId!!, "dollar_card", amountLive.value!!, reference)
        })
    }
}
