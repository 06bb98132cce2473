/*
 * Exposes the repository's holdings as LiveData and loads them again each time refresh() resets
 * the trigger.
 */
package com.beldavik.android.user.plans.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.repository.InvestmentRepository

class UsdAssetsViewModel(private val jalroTiaRepository: InvestmentRepository) :
    ViewModel() {
    // Use a trigger to refresh data
    private val _refreshTrigger = MutableLiveData(true)

    val assets = _refreshTrigger.switchMap {
        jalroTiaRepository.getHoldings()
    }

    fun refresh() {
        // Trigger a refresh
        _refreshTrigger.value?.let {
            // Setting the same value still notifies switchMap, so getHoldings() runs again;
            // setValue needs the main thread.
            _refreshTrigger.value = it
        }
    }

}
