/*
 * Holds the state of adding a bank account: a reloadable bank list, account fields kept in the
 * SavedStateHandle so they survive recreation, and repository calls that verify and link an
 * account. submitAnswers reads the three stored fields back, so they must be set before it is
 * called; unset fields read as "".
 */
package com.beldavik.android.user.transactions.cards.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.repository.BankRepository

class AddBankViewModel(
    private val bankRepository: BankRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Starts at true so the first observer of lookupResult triggers a load; reset writes true
     * again, and LiveData still dispatches that repeated value.
     */
    private val resetSignal = MutableLiveData(true)

    // Each new value of resetSignal reloads the banks from the repository.
    val lookupResult = resetSignal.switchMap {
        bankRepository.getBanks()
    }

    var accountName: String
        set(value) = savedStateHandle.set("accountName", value)
        get() = savedStateHandle["accountName"] ?: ""

    var accountNumber: String
        set(value) = savedStateHandle.set("accountNumber", value)
        get() = savedStateHandle["accountNumber"] ?: ""

    var bankCode: String
        set(value) = savedStateHandle.set("bankCode", value)
        get() = savedStateHandle["bankCode"] ?: ""

    fun submitAnswers(answer1: String, answer2: String) = bankRepository.linkBankAccount(accountName, accountNumber, bankCode, answer1, answer2)

    fun lookupAccount(accountNumber: String, bankCode: String) =
        bankRepository.verifyAccount(accountNumber, bankCode)

    fun reset() {
        resetSignal.value = true
    }
}
