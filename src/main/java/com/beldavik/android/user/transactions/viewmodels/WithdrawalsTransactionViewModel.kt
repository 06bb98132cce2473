/*
 * Exposes withdrawal transactions as LiveData: each value pushed into a trigger LiveData makes
 * switchMap drop the old source for a new network-only fetch.
 */
package com.beldavik.android.user.transactions.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.api.TransactionHistoryApi
import models.WithdrawalTransaction
import resource.Resource
import resource.networkOnlyResource

/** The withdrawals tab's list: fetched once, and again on each refresh. */
class WithdrawalsTransactionViewModel(private val api: TransactionHistoryApi) : ViewModel() {

    /**
     * Seeded with Unit, so the first observer of transactions gets a fetch.
     */
    private val refreshes = MutableLiveData(Unit)

    val transactions: LiveData<Resource<List<WithdrawalTransaction>>> =
        refreshes.switchMap { networkOnlyResource({ api.getWithdrawalTransactions() }) }

    fun refresh() {
        // setValue emits the same Unit again, so each call refetches; it must run on the main
        // thread.
        refreshes.value = Unit
    }
}
