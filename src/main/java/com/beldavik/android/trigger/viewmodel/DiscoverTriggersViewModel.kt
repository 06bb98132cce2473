/*
 * Feeds the discover screen from two sources. The (search, type) pair in state drives a paged
 * public trigger search, and planId drives refreshTriggers through switchMap. refresh() assigns
 * both values again so each chain runs again.
 */
package com.beldavik.android.trigger.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.repository.TriggerRepository
import app.util.UserSessionHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.flatMapLatest

@HiltViewModel
class DiscoverTriggersViewModel @Inject constructor(
  private val triggerRepository: TriggerRepository,
  customDataSource: UserSessionHelper
) : ViewModel() {
  private val planId = MutableLiveData(customDataSource.refreshToken)
  val state = MutableLiveData<Pair<String, String?>>("" to null)

  /**
   * flatMapLatest cancels the earlier search when state changes. For example, setting ("ab" to
   * null) drops the flow for ("a" to null). cachedIn keeps loaded pages inside viewModelScope.
   */
  val stateFlow =
    state.asFlow()
      .flatMapLatest { (search, type) ->
        triggerRepository.searchPublicTriggers(search, type).cachedIn(viewModelScope)
      }
  val triggers = planId.switchMap {
    triggerRepository.refreshTriggers()
  }

  suspend fun loadTriggers(planId: String) = triggerRepository.removeUserTrigger(planId)

  fun refresh() {
    // Re-emit the current values so that observers reload
    planId.value?.let {
      // This runs only when planId is non-null, and it makes switchMap call refreshTriggers again.
      planId.value = it
    }
    // Assigning the same pair still notifies observers and the asFlow stream, so a fresh search
    // starts.
    state.value = state.value
  }
}
