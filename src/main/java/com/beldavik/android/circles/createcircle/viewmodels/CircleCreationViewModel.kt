package com.beldavik.android.circles.createcircle.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import dagger.hilt.android.lifecycle.HiltViewModel
import app.repository.CirclePlanRepository
import app.repository.PaymentRepository
import app.util.AppHelper
import app.util.CardPayment
import app.util.CircleType
import app.util.PlanFrequency
import app.util.FundingSource
import app.util.SavingsPlanType
import kotlin.math.roundToLong
import java.util.UUID
import javax.inject.Inject
import com.beldavik.android.data.models.CirclePlan
import com.beldavik.android.data.models.CircleTags
import resource.DataResource
import com.beldavik.android.data.models.InterestRateResponse
import resource.Resource

@HiltViewModel
class CircleCreationViewModel @Inject constructor(
    private val circleRepository: CirclePlanRepository,
    private val paymentRepository: PaymentRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Without a saved "sessionID", each new instance gets a fresh random UUID.
     */
    private val sessionId: String = savedStateHandle.get<String>("sessionID") ?: UUID.randomUUID().toString()

    /**
     * This is backed by saved state and starts at "0". setKoboAmount writes the same key, so this
     * LiveData and quote both update.
     */
    private val koboAmount = savedStateHandle.getLiveData("koboAmount", "0")
    private val paymentMethod = savedStateHandle.getLiveData<Any?>("paymentMethod")

    /**
     * A new payment is requested on every amount change. The string goes through Double, so "5000"
     * is sent as "5000.0".
     */
    private val quote = koboAmount.switchMap { paymentRepository.createPayment(it.toDouble().toString(), SavingsPlanType.CIRCLE.key, "naira_card", "kobo") }

    fun setReference(value: String?) {
        savedStateHandle["reference"] = value
    }

    /**
     * setPlanId must be called first, otherwise getPlanId()!! throws.
     */
    fun initiatePayment(koboAmount: String, reference: String): LiveData<out Resource<*>> {
        return paymentRepository.subscribeWithReference(getPlanId()!!, koboAmount, reference, isDefaultCard())
    }

    fun fetchPlanDetails(planName: String): LiveData<out Resource<*>> {
        return circleRepository.fetchPlanByName(planName)
    }

    /**
     * All fields are read from saved state at call time. The amount must parse as a number. The
     * card id is null unless the method is a CardPayment.
     */
    fun createCircle(): LiveData<Resource<CirclePlan>> {
        return circleRepository.createCirclePlan(
            getName(),
            koboAmount.value!!.toDouble().roundToLong().toString(),
            getStartDate(),
            false,
            0,
            description,
            // The day it saves on; the target is the amount chosen (kobo).
            getByDay()?.toString(),
            getFrequency().toString(),
            koboAmount.value!!.toDouble().roundToLong().toInt(),
            tags.joinToString(","),
            getReference(),
            isDefaultCard(),
            (paymentMethod.value as? CardPayment)?.id,
            circleType,
            isPublic,
            // An experience ends with its trip; other circles on the date chosen for them, if any.
            if (circleType == CircleType.TRAVELS.code) getEndDate() else savedStateHandle["date"],
            getFinalPaymentDate().ifEmpty { null }
        )
    }

    /** The type chosen on the choice screen (CircleType's code); the deep link's intro starts a challenge. */
    val circleType: Int get() = savedStateHandle["circleType"] ?: CircleType.CHALLENGES.code

    /** The saved state the steps write into directly. */
    val state: SavedStateHandle get() = savedStateHandle

    var isPublic: Boolean
        get() = savedStateHandle["isPublic"] ?: true
        set(value) { savedStateHandle["isPublic"] = value }

    var circleImage: String?
        get() = savedStateHandle["circleImage"]
        set(value) { savedStateHandle["circleImage"] = value }

    var image1: String?
        get() = savedStateHandle["image1"]
        set(value) { savedStateHandle["image1"] = value }

    var image2: String?
        get() = savedStateHandle["image2"]
        set(value) { savedStateHandle["image2"] = value }

    var image3: String?
        get() = savedStateHandle["image3"]
        set(value) { savedStateHandle["image3"] = value }

    /** The image slot (1 to 3) the user is filling. */
    var imageSelectionPosition: Int = 0

    /** The tags the user has chosen for the circle. */
    val tags: MutableList<String> = savedStateHandle.get<ArrayList<String>>("tags") ?: ArrayList()

    /** The tags circles already use, offered as chips. */
    val circleTags: LiveData<Resource<CircleTags>> by lazy { circleRepository.fetchCircleTags() }

    /** Which way the date step continues: 0 to visibility, any other to the target amount. */
    fun getStage(): Int = savedStateHandle["stage"] ?: 0

    /** The end (maturity) date chosen on the date step. */
    fun getDate(): String = savedStateHandle["date"] ?: getStartDate()

    fun setDate(value: String) {
        savedStateHandle["date"] = value
    }

    /** Whether members' savings earn interest until the end date (the date step's toggle). */
    fun getSavings(): Boolean = savedStateHandle["savings"] ?: true

    fun setSavings(value: Boolean) {
        savedStateHandle["savings"] = value
    }

    /** The rates for saving from the start date to the chosen date; the step continues once they load. */
    fun getDateResult(date: String, savings: Boolean): LiveData<out Resource<*>> =
        if (savings) circleRepository.fetchInterestRates(getStartDate(), date) else MutableLiveData(DataResource(date))

    fun getCurrentDate(): String = AppHelper.formatNow("yyyy-MM-dd")

    fun setStartDate(value: String) {
        savedStateHandle["startDate"] = value
    }

    fun getEndDate(): String = savedStateHandle["endDate"] ?: ""

    fun setEndDate(value: String) {
        savedStateHandle["endDate"] = value
    }

    fun setReturnDate(value: String) {
        savedStateHandle["returnDate"] = value
    }

    fun getFinalPaymentDate(): String = savedStateHandle["finalPaymentDate"] ?: ""

    fun setFinalPaymentDate(value: String) {
        savedStateHandle["finalPaymentDate"] = value
    }

    fun getByDay(): Int? {
        return savedStateHandle["byDay"]
    }

    fun isDefaultCard(): Boolean {
        return savedStateHandle["defaultCard"] ?: false
    }

    var description: String
        get() = savedStateHandle["description"] ?: ""
        set(value) { savedStateHandle["description"] = value }

    fun getFrequency(): PlanFrequency  {
        return savedStateHandle["frequency"] ?: PlanFrequency.MONTHLY
    }

    fun getGroupLink(): String? {
        return savedStateHandle["groupLink"]
    }

    fun getPlanSummary(): LiveData<Resource<InterestRateResponse>> {
        // The range runs from the start date to the end date chosen on the date step.
        return circleRepository.fetchInterestRates(getStartDate(), getDate())
    }

    fun getKoboAmount(): MutableLiveData<String> {
        return koboAmount
    }

    fun getName(): String {
        return savedStateHandle["name"] ?: ""
    }

    fun getPlanGroupId(): String? {
        return savedStateHandle["planGroupID"]
    }

    fun getPlanId(): String? {
        return savedStateHandle["planID"]
    }

    fun getReference(): String? {
        return savedStateHandle["reference"]
    }

    fun getSessionId(): String {
        return sessionId
    }

    fun getStartDate(): String {
        // When unset, this is today's date, recomputed on every call.
        return savedStateHandle["startDate"] ?: AppHelper.formatNow("yyyy-MM-dd")
    }

    fun setByDay(value: Int?) {
        savedStateHandle["byDay"] = value
    }

    fun setDefaultCard(value: Boolean) {
        savedStateHandle["defaultCard"] = value
    }

    fun setFrequency(value: PlanFrequency) {
        savedStateHandle["frequency"] = value
    }

    fun setGroupLink(value: String?) {
        savedStateHandle["groupLink"] = value
    }

    fun setKoboAmount(koboAmount: String) {
        savedStateHandle["koboAmount"] = koboAmount
    }

    fun setName(value: String) {
        savedStateHandle["name"] = value
    }

    /**
     * The value goes into saved state, so it must be a type a Bundle can hold.
     */
    fun setPaymentMethod(payOption: FundingSource) {
        savedStateHandle["paymentMethod"] = payOption
    }

    fun setPlanGroupId(value: String?) {
        savedStateHandle["planGroupID"] = value
    }

    fun setPlanId(value: String?) {
        savedStateHandle["planID"] = value
    }
}
