package com.beldavik.android.circles.joincircle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.beldavik.android.data.models.PlanGroup
import app.repository.CirclePlanRepository
import app.repository.PaymentRepository
import app.util.AppHelper
import app.util.CardPayment
import app.util.FundingSource
import app.util.Frequency2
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
     * Without a "sessionID" entry a new UUID is made, and it is not written back to the handle, so
     * a ViewModel rebuilt from saved state gets a different id.
     */
    val sessionId: String =
        handle.get<String>("sessionID") ?: UUID.randomUUID().toString()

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

    fun getFrequency(): Frequency2 {
        return handle["frequency"] ?: Frequency2.MONTHLY
    }

    fun setFrequency(value: Frequency2) {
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
}
