package com.beldavik.android.stash.transfer.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.repository.WithdrawalRepository
import javax.inject.Inject

@HiltViewModel
class WithdrawalIntentViewModel @Inject constructor(
    private val withdrawalRepository: WithdrawalRepository
) : ViewModel() 
{
    /**
     * Returns one status fetch for this plan and intent. Call again to get a newer status.
     */
    fun getWithdrawalIntent(
        planId: String, intentId: String,
    ) =
        withdrawalRepository.getWithdrawalStatus(planId, intentId)
}
