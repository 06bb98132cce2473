/*
 * Gives screens the user's saved banks, a single bank by id and bank deletion, plus a server list
 * that loads again whenever refresh is called.
 */
package com.beldavik.android.user.transactions.cards.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.repository.BankRepository
import app.util.UserSessionHelper

class UserBanksViewModel(customDataSource: UserSessionHelper, private val bankRepository: BankRepository) : ViewModel() {
    val banks = bankRepository.findBankByEmail(customDataSource.authToken)

    fun deleteBank(bankID: Int) = bankRepository.deleteBank(bankID)

    fun getBank(bankID: Int) = bankRepository.getUserBank(bankID)

    /**
     * Starts at true so userBanks loads on first observation; refresh writes true again to repeat
     * getUserBanks.
     */
    private val refreshSignal = MutableLiveData(true)

    private val userBanks = refreshSignal.switchMap { bankRepository.getUserBanks() }

    /** The saved banks from the server (the first page), fetched again on each refresh. */
    fun getUserBanks() = userBanks

    fun refresh() {
        refreshSignal.value = true
    }
}
