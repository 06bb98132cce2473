/*
 * Loads the user's dollar stashes and moves an amount from one stash to another. The stash list is
 * a switchMap over a currency LiveData, so posting any non-null value reloads it.
 */
package com.beldavik.android.stash.transfer.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import dagger.hilt.android.lifecycle.HiltViewModel
import app.repository.StashRepository
import app.util.EmptyLiveData
import javax.inject.Inject

@HiltViewModel
class TransferToNairaStashViewModel @Inject constructor(
    private val stashRepository: StashRepository,
) : ViewModel() {

    private val currencyLiveData = MutableLiveData("USD")
    /**
     * The currency value is only checked for null; the request always asks for "USD" stashes.
     */
    val stashes = currencyLiveData.switchMap { newValue ->
        if (newValue == null) {
            EmptyLiveData.create()
        } else stashRepository.getStashes("USD")
    }

    fun refreshCurrency() {
        // Posting the same value fires switchMap again and re-runs getStashes.
        currencyLiveData.postValue(currencyLiveData.value)
    }

    /**
     * Each call starts a new transfer and returns the repository's result unchanged.
     */
    fun transferToNairaStash(
        dollarStashId: String,
        nairaStashId: String,
        koboAmount: String,
    ) =
        stashRepository.transfer(
            dollarStashId, nairaStashId, koboAmount
        )
}
