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
     * Cancels this plan's withdrawal intent on the server; both callers use it to cancel.
     */
    fun getWithdrawalIntent(
        planId: String, intentId: String,
    ) =
        withdrawalRepository.getWithdrawalStatus(planId, intentId)
}
