package com.beldavik.android.user.transactions.cards.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.repository.BankRepository

/** The bank account a transfer went to, kept to save it as a beneficiary. */
class BanksViewModel(
    private val bankRepository: BankRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    fun setAccountName(value: String) = savedStateHandle.set("accountName", value)

    fun setAccountNumber(value: String) = savedStateHandle.set("accountNumber", value)

    fun setBankCode(value: String) = savedStateHandle.set("bankCode", value)

    /** Links the saved account to the user; the PIN and token confirm it is the owner. */
    fun addBeneficiary(pin: String, token: String) = bankRepository.linkBankAccount(
        savedStateHandle["accountName"] ?: "", savedStateHandle["accountNumber"] ?: "",
        savedStateHandle["bankCode"] ?: "", pin, token
    )
}
