package com.beldavik.android.circles.joincircle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.beldavik.android.data.models.Card
import com.beldavik.android.user.plans.viewmodels.mapData
import common.PayOption
import models.CircleExperience
import models.DonationPlan
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import responses.ApiMessage
import responses.FeeResponse
import responses.JoinResponse
import responses.RiskProfileQuestionArgs
import com.beldavik.android.data.models.PlanGroup
import app.repository.CirclePlanRepository
import app.repository.PaymentRepository
import app.util.AppHelper
import app.util.CardPayment
import app.util.FundingSource
import app.util.PlanFrequency
import kotlin.math.roundToLong
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.UUID

class JoinCircleViewModel(
    private val circleRepository: CirclePlanRepository,
    private val paymentRepository: PaymentRepository,
    private val handle: SavedStateHandle
) : ViewModel() {

    /**
     * Without a "sessionID" entry a new UUID is made and written back to the handle, so a
     * ViewModel rebuilt from saved state keeps the same id.
     */
    val sessionId: String =
        handle.get<String>("sessionID") ?: UUID.randomUUID().toString().also { handle["sessionID"] = it }

    val action: String? =
        handle.get<String>("action")

    val entryPoint: String =
        handle.get<String>("entryPoint") ?: "save_list_screen"

    private val paymentMethodLiveData: LiveData<FundingSource> =
        handle.getLiveData("paymentMethod")

    private val koboAmountLiveData: MutableLiveData<String?> =
        handle.getLiveData("koboAmount", "")

    private val planGroupIdLiveData: MutableLiveData<String> =
        handle.getLiveData("planGroupID")

    /**
     * Queries the repository again each time planGroupID changes. It emits nothing until an id is
     * set.
     */
    val planGroups: LiveData<PlanGroup> =
        planGroupIdLiveData.switchMap {
            circleRepository.observeCircleList(it)
        }

    val koboAmount: MutableLiveData<String?>
        get() = koboAmountLiveData

    // Rates from today up to two years ahead
    val planOptions = run {
        val fromDate = AppHelper.formatNow()

        val format = SimpleDateFormat("yyyy-MM-dd")

        val cal = Calendar.getInstance()
        // 365 * 2 = 730 days, which can fall a day short of two calendar years when a leap day is
        // crossed.
        cal.add(Calendar.DAY_OF_YEAR, 365 * 2)

        val toDate = format.format(cal.time)

        circleRepository.fetchInterestRates(fromDate, toDate)
    }

    fun getByDay(): Int? {
        return handle["byDay"]
    }

    fun setByDay(it: Int?) {
        handle["byDay"] = it
    }

    fun isDefaultCard(): Boolean {
        return handle["defaultCard"] ?: false
    }

    fun setDefaultCard(it: Boolean) {
        handle["defaultCard"] = it
    }

    fun getFrequency(): PlanFrequency {
        return handle["frequency"] ?: PlanFrequency.MONTHLY
    }

    fun setFrequency(value: PlanFrequency) {
        handle["frequency"] = value
    }

    fun getPlanId(): String? {
        return handle["planID"]
    }

    fun setPlanId(it: String?) {
        handle["planID"] = it
    }

    fun getReference(): String? {
        return handle["reference"]
    }

    fun setReference(it: String?) {
        handle["reference"] = it
    }

    /**
     * Needs the plan group loaded and koboAmount set, or the !! throws. A card id is sent only
     * when the payment method is a CardPayment, otherwise null.
     */
    fun submitJoinCircle() =
        circleRepository.createPeriodicPlan(
            planGroups.value!!.linkCode,
            koboAmount.value!!.toDouble().roundToLong().toString(),
            getReference(),
            isDefaultCard(),
            getFrequency().toString(),
            getByDay(),
            (paymentMethodLiveData.value as? CardPayment)?.id
        )

    fun setKoboAmount(koboAmount: String) {
        handle["koboAmount"] = koboAmount
    }

    fun setPaymentMethod(payOption: FundingSource) {
        handle["paymentMethod"] = payOption
    }

    /**
     * planID must be set beforehand, or the !! throws.
     */
    fun startPayment(koboAmount: String, reference: String) =
        paymentRepository
            .subscribeWithReference(getPlanId()!!, koboAmount, reference, isDefaultCard())

    /** The travel experience or donation circle being joined, once loaded (planGroupID). */
    val circleExperience: LiveData<CircleExperience?> =
        planGroupIdLiveData.switchMap { id -> circleRepository.fetchCircleExperience(id).map { it.data } }

    val donationPlan: LiveData<DonationPlan?> =
        planGroupIdLiveData.switchMap { id -> circleRepository.fetchDonationPlan(id).map { it.data } }

    /** Whether the member saves towards the experience automatically (else pays it at once). */
    val isRecurring: Boolean get() = handle["automated"] ?: false

    fun setAutomated(value: Boolean) {
        handle["automated"] = value
    }

    /** What the member pays in now or each period, in kobo. */
    val amount: String get() = handle["amount"] ?: "0"

    fun setAmount(value: String) {
        handle["amount"] = value
    }

    fun setMessage(value: String) {
        handle["message"] = value
    }

    fun setAnonymous(value: Boolean) {
        handle["anonymous"] = value
    }

    /** The day saving starts (yyyy-MM-dd); today unless chosen. */
    val startDate: String get() = handle["startDate"] ?: AppHelper.formatNow("yyyy-MM-dd")

    private val startDateLiveData: MutableLiveData<String> = handle.getLiveData("startDate")

    fun setStartDate(value: String) {
        handle["startDate"] = value
    }

    /** The saving plan that pays the experience by its deadline when saving starts on the chosen day. */
    val planState: LiveData<Resource<RiskProfileQuestionArgs>> =
        startDateLiveData.switchMap { circleRepository.fetchExperiencePlan(planGroupIdLiveData.value!!, it) }

    /** The processing fee, in kobo, of paying [amount] the chosen way. */
    val fee: Double get() = handle["fee"] ?: 0.0

    fun setFee(value: Double) {
        handle["fee"] = value
    }

    val feeResult: LiveData<Resource<FeeResponse>>
        get() = paymentRepository.createPayment(amount, "circle", if (payOption.value == PayOption.STASH) "stash" else "naira_card", "NGN")
            .map { res -> res.mapData { FeeResponse((it.fee.toDouble() / amount.toDouble()).toString(), it.fee) } }

    val payOption: LiveData<PayOption> = handle.getLiveData("payOption", PayOption.NONE)

    fun setPayOption(value: PayOption) {
        handle["payOption"] = value
    }

    var selectedCard: Card? = null
        private set

    fun setCard(card: Card?) {
        selectedCard = card
    }

    /** Joins the circle: the member's plan saving [amount] from the start date, at the frequency chosen. */
    val joinResult: LiveData<Resource<JoinResponse>>
        get() = circleRepository.createPeriodicPlan(circleExperience.value!!.linkCode, amount, startDate, false, getFrequency().toString(), null, null)
            .map { res -> res.mapData { JoinResponse("1", it.id, res.message) } }

    /** Nothing to pay now: saving runs from the start date, from the chosen card when there is one. */
    fun joinFree(): LiveData<Resource<ApiMessage>> =
        circleRepository.updateCirclePlan(getPlanId()!!, null, getFrequency().toString(), null, amount, selectedCard?.id).asMessage()

    /** Charges the chosen card the amount and its processing fee, into the member's plan. */
    fun joinWithCard(): LiveData<Resource<ApiMessage>> =
        paymentRepository.subscribeToPlan(getPlanId()!!, totalKobo(), selectedCard!!.id).asMessage()

    /** Pays from the stash: the amount into the member's plan, or the donation into the circle. */
    fun joinWithStash(stashId: String): LiveData<Resource<ApiMessage>> =
        if (donationPlan.value != null) donate(stashId, null)
        else paymentRepository.transferFunds(stashId, getPlanId()!!, amount.toDouble().roundToLong().toString()).asMessage()

    fun donateWithCard(): LiveData<Resource<ApiMessage>> = donate(null, selectedCard!!.id)

    private fun donate(stashId: String?, cardId: String?) =
        circleRepository.donate(donationPlan.value!!.id, amount, handle["message"], handle["anonymous"] ?: false, stashId, cardId).asMessage()

    private fun totalKobo() = (amount.toDouble() + fee).roundToLong().toString()

    private fun LiveData<out Resource<*>>.asMessage(): LiveData<Resource<ApiMessage>> =
        map { res ->
            when (res) {
                is DataResource -> DataResource(ApiMessage(res.message), res.message)
                is LoadingState -> LoadingState()
                is ErrorState -> ErrorState(res.message, null, res.errorResponse)
                else -> DialogState()
            }
        }
}
