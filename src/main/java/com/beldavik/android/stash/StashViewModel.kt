package com.beldavik.android.stash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.repository.StashRepository
import app.util.UserSessionHelper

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

    /**
     * Re-posts the current trigger value to force a reload. If the value is null, nothing is
     * posted.
     */
    fun refresh() {
        refreshTrigger.value?.run { refreshTrigger.postValue(this) }
    }
}
