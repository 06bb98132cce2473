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
import app.util.Frequency2
import app.util.FundingSource
import app.util.SavingsPlanType
import kotlin.math.roundToLong
import java.util.UUID
import javax.inject.Inject
import com.beldavik.android.data.models.CirclePlan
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
            getDescription(),
            "0",
            getFrequency().toString(),
            getByDay(),
            "",
            getReference(),
            isDefaultCard(),
            (paymentMethod.value as? CardPayment)?.id
        )
    }

    fun getByDay(): Int? {
        return savedStateHandle["byDay"]
    }

    fun isDefaultCard(): Boolean {
        return savedStateHandle["defaultCard"] ?: false
    }

    fun getDescription(): String {
        return savedStateHandle["description"] ?: ""
    }

    fun getFrequency(): Frequency2  {
        return savedStateHandle["frequency"] ?: Frequency2.MONTHLY
    }

    fun getGroupLink(): String? {
        return savedStateHandle["groupLink"]
    }

    fun getPlanSummary(): LiveData<Resource<InterestRateResponse>> {
        // The start date is passed as both bounds, so the range covers one day.
        return circleRepository.fetchInterestRates(getStartDate(), getStartDate())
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

    fun setDescription(value: String) {
        savedStateHandle["description"] = value
    }

    fun setFrequency(value: Frequency2) {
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
