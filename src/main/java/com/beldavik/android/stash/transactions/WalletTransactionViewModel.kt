package com.beldavik.android.stash.transactions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.insertSeparators
import androidx.paging.map
import app.repository.TransactionRepository
import app.util.UserSessionHelper
import com.beldavik.android.data.models.Transaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import resource.Resource

/**
 * Holds the ids of the naira and dollar wallets whose transactions are shown; refresh sets each id
 * again so anything keyed by it loads anew. The full lists page from the stored wallet ids, each
 * with its filter (0 all, 1 inflow, 2 outflow).
 */
class WalletTransactionViewModel(
    private val transactionRepository: TransactionRepository,
    private val customDataSource: UserSessionHelper,
    private val bankRepository: app.repository.BankRepository
) : ViewModel() {

    /** The user's saved banks once they have loaded (none while loading or on an error). */
    fun bankList(): LiveData<List<*>> = MediatorLiveData<List<*>>().apply {
        addSource(bankRepository.getUserBanks()) { if (it !is resource.LoadingState) value = it.data.orEmpty() }
    }

    /** The bank accounts the naira stash sent money to, latest first (none while loading or on an error). */
    fun getBankTransfers(): LiveData<List<model.BankTransfer>> = resource.networkOnlyResource(
        networkCall = { transactionRepository.stashService.getBankTransfers(customDataSource.deviceId) }
    ).map { it.data.orEmpty() }

    val nairaWalletId = MutableLiveData<String>()

    val dollarWalletId = MutableLiveData<String>()

    private val nairaFilter = MutableStateFlow(0)

    private val dollarFilter = MutableStateFlow(0)

    private val nairaPages by lazy { filtered(customDataSource.deviceId, nairaFilter) }

    private val dollarPages by lazy { filtered(customDataSource.userName, dollarFilter) }

    fun refresh() {
        nairaWalletId.value?.let { nairaWalletId.value = it }
        dollarWalletId.value?.let { dollarWalletId.value = it }
    }

    fun refreshTransactions() = refresh()

    fun getNairaTransactions(): LiveData<Resource<List<Transaction>>> =
        nairaWalletId.switchMap { transactionRepository.pagedStashTransactions(customDataSource.auth, it) }

    fun getDollarTransactions(): LiveData<Resource<List<Transaction>>> =
        dollarWalletId.switchMap { transactionRepository.pagedStashTransactions(customDataSource.auth, it) }

    fun loadTransaction(txnID: String, stashId: String): LiveData<Transaction> =
        transactionRepository.observeStashTransaction(txnID, stashId)

    /** The dollar list's filter. */
    fun dollarTransactionFilter(): MutableStateFlow<Int> = dollarFilter

    /** The naira list's filter. */
    fun nairaTransactionFilter(): MutableStateFlow<Int> = nairaFilter

    /** The dollar stash's transactions, page by page. */
    fun dollarTransactionPages(): Flow<PagingData<TransactionListItem>> = dollarPages

    /** The naira stash's transactions, page by page. */
    fun nairaTransactionPages(): Flow<PagingData<TransactionListItem>> = nairaPages

    private fun filtered(stashId: String, filter: MutableStateFlow<Int>) =
        transactionRepository.pagedStashTransactionsFlow(customDataSource.auth, stashId).cachedIn(viewModelScope)
            .combine(filter) { pages, tab ->
                pages.filter { tab == 0 || it.type.equals(if (tab == 1) "credit" else "debit", true) }
                    .map { TransactionListItem.Item(it) }
                    .insertSeparators { before: TransactionListItem.Item?, after: TransactionListItem.Item? ->
                        TransactionListItem.headerFor(before, after)
                    }
            }
}
