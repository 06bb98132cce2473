/*
 * Loads one payment account, identified by the id in the SavedStateHandle, and offers calls that
 * change it. accountState starts a new account request each time reload is set. reload starts
 * holding Unit, so the first observer triggers a load, and refresh and refreshPaymentAccount both
 * re-trigger it. The other methods each return a new LiveData per call and do not update
 * accountState.
 */
package kj

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.api.PaymentApi
import app.repository.BankRepository
import app.repository.CardRepository
import com.beldavik.android.data.models.Bank
import com.beldavik.android.data.network.models.PaymentAccount
import resource.Resource
import resource.networkOnlyResource

/**
 * The payment account the details screen shows (id from the "paymentAccountId" extra) and the
 * changes made to it: default, unlink, delete, and the bank its cards belong to.
 */
class WhatBankViewModel(
    private val paymentApi: PaymentApi,
    private val bankRepository: BankRepository,
    private val cardRepository: CardRepository,
    handle: SavedStateHandle,
) : ViewModel() {

    /**
     * Read once at construction, and the id must be present: without the "paymentAccountId" entry
     * the !! throws.
     */
    private val accountId: String = handle["paymentAccountId"]!!
    /**
     * Starts holding Unit so accountState loads as soon as it is first observed.
     */
    private val reload = MutableLiveData(Unit)

    val accountState: LiveData<Resource<PaymentAccount>> = reload.switchMap {
        networkOnlyResource(networkCall = { paymentApi.getPaymentAccount(accountId) })
    }

    val paymentAccount get() = accountState

    fun refresh() {
        reload.value = Unit
    }

    fun refreshPaymentAccount() = refresh()

    fun setDefaultPaymentMethod(paymentGroupId: String) =
        networkOnlyResource(networkCall = { paymentApi.setDefaultPaymentAccount(paymentGroupId) })

    fun unlinkBank(bankId: Int) = networkOnlyResource(networkCall = { paymentApi.unlinkBank(bankId) })

    fun deleteBank(bankId: Int, isDollar: Boolean) = bankRepository.deleteBank(bankId)

    /** CardClient's DELETE cards/{id}/ (named fetchCardById there). */
    fun deleteCard(cardId: String, isDollar: Boolean) = cardRepository.getCardById(cardId)

    fun fetchBanks(refresh: Boolean): LiveData<Resource<List<Bank>>> = bankRepository.getBanks()

    /**
     * Sends the bank code against the account id taken from the handle.
     */
    fun submitBank(bankCode: String): LiveData<Resource<Any>> =
        networkOnlyResource(networkCall = { paymentApi.setAccountBank(accountId, bankCode) })
}
