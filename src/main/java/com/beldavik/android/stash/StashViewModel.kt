package com.beldavik.android.stash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.beldavik.android.data.models.VirtualNumbers
import resource.Resource
import androidx.lifecycle.switchMap
import app.repository.StashRepository
import app.util.UserSessionHelper
import models.StashBalance
import com.beldavik.android.user.plans.viewmodels.mapData

class StashViewModel(
    private val stashRepository: StashRepository,
    customDataSource: UserSessionHelper
) : ViewModel() {

    // id to fetch details for plan 1
    val primaryId = MutableLiveData(customDataSource.deviceId)

    // id to fetch details for plan 2
    val secondaryId = MutableLiveData(customDataSource.userName)

    private var refreshTrigger = MutableLiveData(true)
    /**
     * Each posted value, even an unchanged one, re-runs the summary query, and the previous source
     * is dropped.
     */
    val refreshedStash = refreshTrigger.switchMap { stashRepository.getStashSummary() }
    /**
     * Setting primaryId or secondaryId swaps in a fresh repository query for that id, and the old
     * one stops emitting.
     */
    val primaryStash = primaryId.switchMap { stashRepository.getStashById(it) }
    val secondaryStash = secondaryId.switchMap { stashRepository.getStashById(it) }
    val stashState get() = refreshedStash
    val nairaWallet get() = primaryStash
    val dollarWallet get() = secondaryStash

    /** The naira stash's balance in kobo and its id, as the stash summary last loaded it; null before. */
    val balance: LiveData<StashBalance?> = refreshedStash.map { res ->
        res.data?.firstOrNull { it.currency == "NGN" }?.let { StashBalance(it.balance, it.id) }
    }

    @JvmName("balanceLiveData")
    fun getBalance() = balance

    val stashBalance get() = balance

    /** The naira stash's id, as the stash summary last loaded it. */
    val stashId: LiveData<String?> get() = MutableLiveData(balance.value?.accountNumber)

    /** The naira stash's personal account for bank transfers, with the state of its load. */
    fun cashAccountResource(): LiveData<Resource<VirtualNumbers?>> = refreshedStash.map { res ->
        res.mapData { wallets -> wallets.firstOrNull { it.currency == "NGN" }?.virtualNumbers?.firstOrNull() }
    }

    fun cashAccount() = cashAccountResource().map { it.data }

    /**
     * Re-posts the current trigger value to force a reload. If the value is null, nothing is
     * posted.
     */
    fun refresh() {
        refreshTrigger.value?.run { refreshTrigger.postValue(this) }
    }
}
