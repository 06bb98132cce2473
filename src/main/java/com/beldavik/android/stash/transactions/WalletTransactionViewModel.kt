package com.beldavik.android.stash.transactions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds the ids of the naira and dollar wallets whose transactions are shown; refresh sets each id
 * again so anything keyed by it loads anew.
 */
class WalletTransactionViewModel : ViewModel() {

    val nairaWalletId = MutableLiveData<String>()

    val dollarWalletId = MutableLiveData<String>()

    fun refresh() {
        nairaWalletId.value?.let { nairaWalletId.value = it }
        dollarWalletId.value?.let { dollarWalletId.value = it }
    }
}
