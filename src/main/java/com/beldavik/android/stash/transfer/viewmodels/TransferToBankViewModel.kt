/*
 * Keeps the state of a withdrawal to a bank. The chosen bank id and the amount in kobo are stored
 * in the SavedStateHandle, so they outlive the view model, and each is read back as LiveData. Each
 * change is switchMapped into a repository call: the user's bank for the id, and a payment quote
 * for the amount. withdraw reads the current values of both, so the setters must run first.
 */
package com.beldavik.android.stash.transfer.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import dagger.hilt.android.lifecycle.HiltViewModel
import app.repository.BankRepository
import app.repository.PaymentRepository
import app.repository.WithdrawalRepository
import app.util.EmptyLiveData
import javax.inject.Inject

@HiltViewModel
class TransferToBankViewModel @Inject constructor(
    private val withdrawalRepository: WithdrawalRepository,
    private val bankRepository: BankRepository,
    private val paymentRepository: PaymentRepository,
    private val handle: SavedStateHandle
) : ViewModel() {

    fun setBankId(bankId: Int) {
        handle["bankId"] = bankId
    }

    fun getBankId(): MutableLiveData<Int> {
        return handle.getLiveData("bankId")
    }

    /**
     * Initialised at construction, after handle is set; getBankId returns the handle's live entry,
     * so later setBankId calls reach it.
     */
    private var bankId = getBankId()
    /**
     * Each new bank id drops the previous lookup and observes a fresh getUserBank result.
     */
    val banks = bankId.switchMap { data ->
        bankRepository.getUserBank(data)
    }

    fun setKoboAmount(koboAmount: String) {
        handle["koboAmount"] = koboAmount
    }

    fun getKoboAmount(): MutableLiveData<String> {
        return handle.getLiveData("koboAmount", "")
    }

    /**
     * The handle's default of "" means value starts non-null, which the !! in withdraw relies on.
     */
    private var koboAmount = getKoboAmount()
    val paymentOptions = koboAmount.switchMap { data ->
        if (data.isNullOrEmpty()) {
            // An empty amount, such as after clearing the field, yields an empty stream, so no
            // quote request is sent.
            EmptyLiveData.create()
        } else {
            paymentRepository.quoteAmount(data)
        }
    }

    fun getIntentId(): String? {
        return handle["intentId"]
    }

    fun withdraw(stashID: String, pin: String, token: String?): LiveData<*> {
        // without an intent id, a withdrawal is started with the bank id and the amount
        // with an intent id, that intent is confirmed against the bank id

        return getIntentId()?.let {
            // Both branches pass the bank id as text; an unset id becomes the string "null".
            withdrawalRepository.verifyWithdrawal(stashID, it, bankId.value.toString(), pin, token)
        } ?: withdrawalRepository.confirmWithdrawal(stashID, bankId.value.toString(), koboAmount.value!!, pin, token)
    }

}
