/*
 * Keeps a plan payment screen's state in SavedStateHandle and turns amount, plan type and payment
 * method into a fee request. The setters write saved keys, and the LiveData for those keys then
 * emit. processingFee chains switchMaps, so a change to any of the three inputs calls
 * createPayment again. Read-only flags and texts come from the same handle with defaults.
 */
package com.beldavik.android.savings.topup.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import app.repository.PaymentRepository
import app.util.FundingSource as DebitCard
import app.util.EmptyLiveData
import app.util.FundingSource
import app.util.InvestmentProductType
import app.util.MaturedPlanPayment
import app.util.NewCardPayment
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.math.roundToLong

@HiltViewModel
class CreatePlanPaymentViewModel @Inject constructor(
    private val repository: PaymentRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Defaults to a new card payment when nothing is stored under this key.
     */
    val debitCard: LiveData<FundingSource?> = savedStateHandle.getLiveData(
        "debitCard",
        NewCardPayment()
    )

    /**
     * A stored hasFee wins. Without it, the result is true only when planType holds a value whose
     * isAvailable is true.
     */
    val hasFee: Boolean
        get() = savedStateHandle.get<Boolean>("hasFee")
            ?: planType.value?.isAvailable == true

    val koboAmount = savedStateHandle.getLiveData<String>("koboAmount", "")

    val paymentMethod = savedStateHandle.getLiveData<FundingSource>(
        "paymentMethod",
        NewCardPayment()
    )

    val planName: String
        get() = savedStateHandle["planName"] ?: ""

    val planType: MutableLiveData<InvestmentProductType?> =
        savedStateHandle.getLiveData("planType")

    val processingFee = koboAmount.switchMap { koboAmount ->
        val amountInRoundedLongString: String? = koboAmount?.toDoubleOrNull()?.roundToLong()?.toString()
        amountInRoundedLongString?.let {
            planType.switchMap { productType ->
                productType?.run {
                    // Setting an equal payment method again does not repeat the request.
                    paymentMethod.distinctUntilChanged().switchMap { payOption ->
                        val currencyType = when {
                            // Dollar products are priced in cents, except when paying from a
                            // matured plan, which uses kobo.
                            isUsdDenominated && payOption !is MaturedPlanPayment -> "cents"
                            else -> "kobo"
                        }
                        repository.createPayment(
                            it,
                            key,
                            payOption.toServerString(),
                            currencyType
                        )
                    }
                }
            }
        } ?: EmptyLiveData.create()
    }

    val isShowAddCard: Boolean
        get() = savedStateHandle["showAddCard"] ?: false

    var totalPrice: String
        get() = savedStateHandle["totalPrice"] ?: ""
        set(value) {
            savedStateHandle["totalPrice"] = value
        }

    val unitText: String?
        get() = savedStateHandle["unitText"]

    val isAutomated: Boolean
        get() = savedStateHandle["isAutomated"] ?: false

    /**
     * DebitCard is an alias of FundingSource, so this accepts any funding source.
     */
    fun setDebitCard(card: DebitCard) {
        savedStateHandle["debitCard"] = card
    }

    fun setKoboAmount(koboAmount: String) {
        savedStateHandle["koboAmount"] = koboAmount
    }

    fun setPaymentMethod(payOption: FundingSource) {
        savedStateHandle["paymentMethod"] = payOption
    }
}
