package com.beldavik.android.user.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.repository.UserRepository
import app.util.UserSessionHelper

/**
 * Balance summary is keyed by a session value that is read once at construction.
 */
class BalanceSummaryViewModel(
    private val userRepository: UserRepository,
    customDataSource: UserSessionHelper,
) : ViewModel() {

  /** Lookup key for the balance summary */
  private val _username =
      MutableLiveData(customDataSource.userId)

  /** Balance summary for the lookup key */
  val balanceSummaryResults =
      _username.switchMap { username ->
        userRepository.getBalanceSummary(username)
      }

  /** Whether the user hides balances (set by updateBalanceVisibility) */
  val balanceSummary =
      userRepository.observeHideBalance().map { it == true }

  /** Gets the balance summary */
  fun getUsernameSearchResults() = balanceSummaryResults

  /** Gets whether balances are hidden */
  fun getPortfolioBalance() =
      balanceSummary

  /** Refreshes the balance summary data to get latest figures */
  fun refreshBalanceSummary() {
    val currentUsername = _username.value
    if (currentUsername != null) {
      // Setting the same value again re-emits it, so the switchMap calls getBalanceSummary again.
      // This must run on the main thread.
      _username.value = currentUsername
    }
  }

  /** Updates the balance visibility preference */
  fun updateBalanceVisibility(hideBalance: Boolean) {
    // Launched in viewModelScope, so it is cancelled if the view model is cleared before it
    // finishes.
    viewModelScope.launch { userRepository.setHideBalance(hideBalance) }
  }
}
