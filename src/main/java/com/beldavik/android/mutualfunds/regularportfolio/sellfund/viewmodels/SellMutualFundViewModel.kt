/*
 * Drives the fund sell screen from SavedStateHandle entries. A change to planID swaps fundDetails
 * and fund onto new repository streams, and a fixed currency feeds currencyRate. Both sell methods
 * call observeTransactions; submitSell needs planID to be set and passes true as the flag only
 * when sellAllUnits holds true, otherwise null.
 */
package com.beldavik.android.mutualfunds.regularportfolio.sellfund.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.repository.InvestmentRepository2
import app.util.EmptyLiveData
import java.util.UUID

class SellMutualFundViewModel(
    private val purchasedFundRepository: InvestmentRepository2,
    private val handle: SavedStateHandle
) : ViewModel() {

    /**
     * This is read once at construction. If no sessionID is saved, a random UUID is used; it is
     * not written to the handle, so each new instance without that key gets a different id.
     */
    private val sessionId: String =
        handle.get<String>("sessionID") ?: UUID.randomUUID().toString()

    private val planId: MutableLiveData<String> = handle.getLiveData("planID")

    val fundDetails = planId.switchMap {
        when {
            it == null -> EmptyLiveData.create()
            else -> purchasedFundRepository.observeInvestment(it)
        }
    }
    val sellAllUnits: MutableLiveData<Boolean> = MutableLiveData(false)
    private val currency: MutableLiveData<String> = MutableLiveData("USD")
    val currencyRate = currency.switchMap {
        when {
            it == null -> EmptyLiveData.create()
            else -> purchasedFundRepository.getExchangeRate(it)
        }
    }

    fun getFundSellPrice(): Float =
        handle.get<Number>("fundSellPriceKobo")!!.toFloat()



    fun getSessionId(): String = sessionId

    /**
     * Posting the current value again reruns currencyRate's switchMap, which asks the repository
     * for the rate of the same currency again.
     */
    fun refreshCurrency() {
        currency.postValue(currency.value)
    }

    /** The older sell flow's steps: the plan as the server holds it, the fund holding sold and the units chosen. */
    val fund = planId.switchMap {
        when {
            it == null -> EmptyLiveData.create()
            else -> purchasedFundRepository.getPlan(it)
        }
    }
    val purchasedFundId: MutableLiveData<String> = handle.getLiveData("purchasedFundID")
    val unitsToSell: String? get() = handle["unitsToSell"]

    /** Sells [unitsToSell] units of the holding [purchasedFundId]. */
    fun loadSellPreview(purchasedFundId: String, unitsToSell: String) =
        purchasedFundRepository.observeTransactions(purchasedFundId, unitsToSell, null)

    // Selling all units sends the whole holding with the sell-all flag
    fun submitSell(unitsToSell: String) =
        purchasedFundRepository.observeTransactions(
            planId.value!!,
            unitsToSell,
            if (sellAllUnits.value == true) true else null
        )
}
