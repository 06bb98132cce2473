/*
 * Backs a list of a plan's triggers. The planID saved-state value drives a paged flow from
 * getPagedPlanTriggers, while userTriggers is taken from refreshUserTriggers when the view model
 * is built.
 */
package com.beldavik.android.trigger.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.repository.TriggerRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.flatMapLatest

@HiltViewModel
class UserTriggersViewModel @Inject constructor(
  private val stateHandle: SavedStateHandle,
  private val triggerRepository: TriggerRepository
) : ViewModel() {

  val planIdLiveData = stateHandle.getLiveData<String>("planID")

  /**
   * The setter is private, so only this class can replace this value.
   */
  var userTriggers = triggerRepository.refreshUserTriggers()
    private set

  /**
   * A new plan id makes flatMapLatest drop the previous pager. cachedIn shares loaded pages until
   * viewModelScope ends.
   */
  val triggerFlow = planIdLiveData.asFlow().flatMapLatest { planId ->
    triggerRepository.getPagedPlanTriggers(planId).cachedIn(viewModelScope)
  }

  suspend fun loadUserTriggers() = triggerRepository.loadUserTriggers()

  fun getIsSavings(): Boolean {
    // Returns true when isSavings is absent from the saved state.
    return stateHandle["isSavings"] ?: true
  }

  fun refresh() {
    // Re-emit the current value so that observers reload
    planIdLiveData.value?.let {
      // Assigning the same id re-emits it, so flatMapLatest restarts paging.
      planIdLiveData.value = it
    }
  }
}
