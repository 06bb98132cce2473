/*
 * Collects the choices for a new emergency fund plan, keeps them in the SavedStateHandle, and
 * passes them to the fund and payment repositories. Most properties read and write handle keys
 * directly. The periodic amount and payment method are LiveData bound to handle keys in init, so
 * their setters write the handle and observers see the change. Amounts are held as Double and sent
 * as strings of hundredths, the unit createPayment names "kobo". A plan id must be set before
 * initiatePayment, chargeSavedCard or transferFunds runs, and the last two also need an amount and
 * a payment method.
 */
package com.beldavik.android.emergencyfund.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.beldavik.android.data.models.AmountResponse
import com.beldavik.android.data.models.EmergencyFund
import app.repository.EmergencyFundRepository
import app.repository.PaymentRepository
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import app.util.CardPayment
import app.util.EmptyLiveData
import app.util.PlanFrequency as Frequency
import app.util.FundingSource
import app.util.NewCardPayment
import app.util.ParcelableEntity
import app.util.UserSessionHelper
import java.util.Calendar
import java.util.UUID
import kotlin.math.roundToLong

class EmergencyFundCreationViewModel(
    private val emergencyFundRepository: EmergencyFundRepository,
    private val paymentRepository: PaymentRepository,
    private val handle: SavedStateHandle,
    private val customDataSource: UserSessionHelper
) : ViewModel() {

    val entryPoint: String

    val sessionId: String

    /**
     * Bound in init to the "periodicAmount" handle key, so writes through setPeriodicAmount reach
     * both the saved state and this LiveData.
     */
    private val periodicAmountData: MutableLiveData<Double>

    private val paymentMethodData: LiveData<FundingSource?>

    /**
     * The createPayment result for the current amount and payment method, or EmptyLiveData while
     * the amount is null; built in init.
     */
    private val fundingSourceData: LiveData<*>

    val paymentMethod: LiveData<FundingSource?>
        get() = paymentMethodData

    fun setPaymentMethod(payOption: FundingSource) {
        handle["paymentMethod"] = payOption
    }

    val periodicAmount: MutableLiveData<Double>
        get() = periodicAmountData

    fun setPeriodicAmount(amount: Double) {
        handle["periodicAmount"] = amount
    }

    /**
     * Defaults to true when the key was never set; this class has no setter for it.
     */
    val isAutomated: Boolean
        get() = handle.get<Boolean>("isAutomated") ?: true

    /**
     * Each amount is multiplied by 100 and rounded, e.g. monthlyExpenses 200.0 gives "20000" and
     * the target it sets, 1000.0, gives "100000".
     */
    fun createFund(): LiveData<Resource<EmergencyFund>> {
        // Expense and salary are those typed on the amount screens ("0" when the target was typed
        // instead). The card id is sent only for a CardPayment, and automation only when
        // isAutomated holds and the method is a ParcelableEntity. This throws if periodicAmount
        // was set to null.
        return emergencyFundRepository.saveEmergencyFund(
            ((monthlyExpenses * 100).roundToLong().toString()),
            ((monthlyIncome * 100).roundToLong().toString()),
            ((target * 100).roundToLong().toString()),
            ((periodicAmountData.value!! * 100).roundToLong().toString()),
            frequency.toString(),
            !customDataSource.isHalalAccount(),
            (paymentMethodData.value as? CardPayment)?.id,
            reference,
            isAutomated && paymentMethodData.value is ParcelableEntity,
            byDay,
            isDefaultCard
        )
    }

    fun verifyTransaction(transactionReference: String): LiveData<out Resource<*>> {
        return paymentRepository.getTransaction(transactionReference)
    }

    /** Today's emergency-fund interest rate, as the choice screen reads it (a fraction, e.g. 0.10). */
    fun fetchRate(startDate: String, endDate: String): LiveData<Resource<AmountResponse>> =
        emergencyFundRepository.observeRates(startDate, endDate).map { result ->
            val rate = result.data?.let { AmountResponse(it.emergencyInterestRate) }
            // Each state is rebuilt with the same status, carrying only emergencyInterestRate
            // wrapped in AmountResponse (null when the result has no data); any state other than
            // data, error or dialog becomes LoadingState.
            when (result) {
                is DataResource -> DataResource(rate, result.message)
                is ErrorState -> ErrorState(result.message, rate, result.errorResponse)
                is DialogState -> DialogState(rate)
                else -> LoadingState(rate)
            }
        }

    /**
     * Returns the repository's rates result as is, without the narrowing that fetchRate applies.
     */
    fun getPeriodSummary(
        startDate: String,
        endDate: String
    ): LiveData<out Resource<*>> {
        return emergencyFundRepository.observeRates(startDate, endDate)
    }

    /**
     * The reference is "pid:", the plan id, ":" and the current epoch milliseconds; this throws
     * while planId is null.
     */
    fun initiatePayment(koboAmount: String): LiveData<out Resource<*>> {
        return paymentRepository.verifyPayment(
            koboAmount,
            "pid:${planId!!}:${Calendar.getInstance().timeInMillis}"
        )
    }

    /**
     * Calls transferFunds with the chosen method's id as source, the plan as destination and the
     * amount in hundredths; throws if the method, plan id or amount is null.
     */
    fun chargeSavedCard(): LiveData<out Resource<*>> {
        return paymentRepository.transferFunds(
            paymentMethodData.value!!.id,
            planId!!,
            ((periodicAmountData.value!! * 100).roundToLong().toString())
        )
    }

    /**
     * Subscribes the plan with the amount in hundredths and the chosen method's id; same non-null
     * preconditions as chargeSavedCard.
     */
    fun transferFunds(): LiveData<out Resource<*>> {
        return paymentRepository.subscribeToPlan(
            planId!!,
            ((periodicAmountData.value!! * 100).roundToLong().toString()),
            paymentMethodData.value!!.id
        )
    }

    /**
     * Null until set; like the other properties below, each read goes to the handle, so values
     * survive recreation of the view model.
     */
    var byDay: Int?
        get() = handle["byDay"]
        set(byDay) {
            handle["byDay"] = byDay
        }

    var isDefaultCard: Boolean
        get() = handle.get<Boolean>("defaultCard") ?: false
        set(defaultCard) {
            handle["defaultCard"] = defaultCard
        }

    /**
     * Defaults to 0.0, and is overwritten whenever monthlyExpenses is set.
     */
    var target: Double
        get() = handle.get<Double>("target") ?: 0.0
        set(target) {
            handle["target"] = target
        }

    /** The monthly expenses typed on the amount screen; the target is five months of them. */
    var monthlyExpenses: Double
        get() = handle.get<Double>("monthlyExpenses") ?: 0.0
        set(expenses) {
            handle["monthlyExpenses"] = expenses
            // Any target set before this is replaced, e.g. expenses of 40000.0 give a target of
            // 200000.0.
            target = expenses * 5
        }

    var monthlyIncome: Double
        get() = handle.get<Double>("monthlyIncome") ?: 0.0
        set(income) {
            handle["monthlyIncome"] = income
        }

    var rate: Double?
        get() = handle["rate"]
        set(rate) {
            handle["rate"] = rate
        }

    /** The saving chosen on the choice screen: the periodic amount under the choice's name. */
    var savingsAmount: Double
        get() = periodicAmountData.value ?: 0.0
        set(amount) = setPeriodicAmount(amount)

    /**
     * Falls back to MONTHLY when no frequency was saved.
     */
    var frequency: Frequency
        get() = handle.get<Frequency>("frequency") ?: Frequency.MONTHLY
        set(frequency) {
            handle["frequency"] = frequency
        }

    /**
     * Stored under "planID"; while null, the payment calls above throw.
     */
    var planId: String?
        get() = handle["planID"]
        set(planId) {
            handle["planID"] = planId
        }

    var reference: String?
        get() = handle["reference"]
        set(reference) {
            handle["reference"] = reference
        }

    init {
        entryPoint = handle.get<String>("entryPoint") ?: ""
        // Without a saved "sessionID", a fresh random UUID is used for this instance.
        sessionId = handle.get<String>("sessionID") ?: UUID.randomUUID().toString()
        periodicAmountData = handle.getLiveData("periodicAmount", 0.0)
        // A NewCardPayment is the method until another is saved.
        paymentMethodData =
            handle.getLiveData("paymentMethod", NewCardPayment() as FundingSource)
        // Re-creates the payment whenever the amount or the chosen payment method changes
        fundingSourceData = periodicAmountData.switchMap { koboAmount ->
            if (koboAmount != null) {
                // Converts to hundredths as a string, e.g. 25.5 becomes "2550".
                val finalAmount = (koboAmount * 100).roundToLong().toString()
                // distinctUntilChanged keeps a re-posted identical method from calling
                // createPayment again, while each new amount rebuilds this chain and calls it with
                // the current method; a null method throws.
                return@switchMap paymentMethodData.distinctUntilChanged().switchMap { payOption: FundingSource? ->
                    paymentRepository.createPayment(
                        finalAmount, "emergency_plan",
                        payOption!!.toServerString(), "kobo"
                    )
                }
            } else {
                // A null amount makes no payment request.
                return@switchMap EmptyLiveData.FACTORY.create()
            }
        }
    }
}
