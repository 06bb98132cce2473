/*
 * Backs a trigger detail screen keyed by the planID and trigger_id saved-state values. triggers
 * follows the trigger id. getTriggerDetail and saveTrigger read the current id with !!, so they
 * throw unless trigger_id is already set.
 */
package com.beldavik.android.trigger.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.repository.TriggerRepository
import app.util.EmptyLiveData
import com.beldavik.android.data.models.TriggerChannel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TriggerDetailViewModel @Inject constructor(
  stateHandle: SavedStateHandle,
  private val triggerRepository: TriggerRepository
) : ViewModel() {
  private val planIdLiveData = stateHandle.getLiveData<String?>("planID")
  private val triggerIdLiveData = stateHandle.getLiveData<String?>("trigger_id")
  val triggers = triggerIdLiveData.switchMap {
    when (it) {
      // A null id maps to EmptyLiveData.create() instead of calling the repository.
      null -> EmptyLiveData.create()
      else -> {
        triggerRepository.observeUserTrigger(it)
      }
    }
  }
  /**
   * Filled from outside. saveTrigger sends only each channel's key, so two channels give two keys.
   */
  var channels: MutableList<TriggerChannel> = mutableListOf()

  fun getTriggerDetail() = triggerRepository.fetchTrigger(triggerIdLiveData.value!!)

  fun saveTrigger(isActive: Boolean, amount: Double) =
    triggerRepository.updateUserTrigger(
      triggerIdLiveData.value!!,
      isActive,
      amount,
      channels.map { it.key }
    )

  /**
   * Each non-null value is assigned again. Re-setting the trigger id makes switchMap call
   * observeUserTrigger again.
   */
  fun refresh() {
    // Re-emit the current values so that observers reload
    triggerIdLiveData.value?.let {
      triggerIdLiveData.value = it
    }
    planIdLiveData.value?.let {
      planIdLiveData.value = it
    }
  }
}
