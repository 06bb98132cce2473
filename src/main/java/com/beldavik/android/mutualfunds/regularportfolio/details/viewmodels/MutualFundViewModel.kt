/*
 * Loads one mutual fund and its price history, keyed by the "fundID" saved-state entry. fund
 * reloads whenever that id is set, and fundDetails reloads whenever the day window changes.
 */
package com.beldavik.android.mutualfunds.regularportfolio.details.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.repository.MutualFundRepository
import app.util.EmptyLiveData

class MutualFundViewModel(
  handle: SavedStateHandle,
  private val mutualFundRepository: MutualFundRepository
) : ViewModel() {

  val fundId = handle.getLiveData<String>("fundID")

  val fund = fundId.switchMap {
    return@switchMap if (it == null) EmptyLiveData.create() else
      mutualFundRepository.fetchFund(it)
  }

  private val days = MutableLiveData(30)

  /**
   * Takes the fund id current when days changes, so history appears only if fundID was set first;
   * 30 days is loaded on first observation.
   */
  val fundDetails = days.switchMap {
    return@switchMap fundId.value?.let { it1 ->
      mutualFundRepository.getFundHistory(
        it1,
        it
      )
    } ?: EmptyLiveData.create()
  }

  /**
   * Throws if fundID is unset.
   */
  fun loadFund() = mutualFundRepository.getFund(fundId.value!!)

  // Re-emits the current id so that the dependent sources reload
  fun refresh() {
    fundId.value?.let { fundId.value = it }
  }

  fun setDays(days: Int?) {
    this.days.value = days
  }
}
