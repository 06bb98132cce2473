/*
 * Holds the fund streams for a fund listing screen: filtered and paged streams for fund types 1, 2
 * and 3, each passed through Paging's cachedIn (imported as stateInScope) so it is cached in
 * viewModelScope, plus a LiveData of all funds that reload swaps out on each refresh. The
 * euro-bond choice comes from the saved-state key "isEuroBond" and is false when the key is
 * absent.
 */
package com.beldavik.android.mutualfunds.regularportfolio.listing.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.MutualFundRepository
import androidx.paging.cachedIn as stateInScope

class MutualFundsViewModel(
    private val mutualFundRepository: MutualFundRepository,
    private val handle: SavedStateHandle
) : ViewModel() {

    /**
     * isEuroBond() is called here, while the ViewModel is built, so a later change to the
     * saved-state key does not rebuild these three filtered streams.
     */
    private val typeOneFunds =
        mutualFundRepository.getFilteredFunds(isEuroBond(), 1).stateInScope(viewModelScope)

    private val typeTwoFunds =
        mutualFundRepository.getFilteredFunds(isEuroBond(), 2).stateInScope(viewModelScope)

    private val typeThreeFunds =
        mutualFundRepository.getFilteredFunds(isEuroBond(), 3).stateInScope(viewModelScope)


    /** Set again by [refresh] to load the funds anew. */
    private val reload = MutableLiveData(Unit)

    /**
     * switchMap calls getAllFunds again each time reload emits and drops the previous source;
     * because reload starts holding Unit, the first active observer already starts a load.
     */
    private val fundsLiveData =
        reload.switchMap { mutualFundRepository.getAllFunds() }

    private val summaryTypeOne =
        mutualFundRepository.getPagedFunds(1).stateInScope(viewModelScope)

    private val summaryTypeTwo =
        mutualFundRepository.getPagedFunds(2).stateInScope(viewModelScope)

    private val summaryTypeThree =
        mutualFundRepository.getPagedFunds(3).stateInScope(viewModelScope)

    /** The dollar funds, for the dollar fund list. */
    val fundsState = mutualFundRepository.getDollarFunds()

    private val defaultFunds =
        mutualFundRepository.getFilteredFunds(true).stateInScope(viewModelScope)

    fun isEuroBond(): Boolean = handle.get<Boolean>("isEuroBond") ?: false

    fun getTypeThreeFunds() = typeThreeFunds

    fun getSummaryTypeThree() = summaryTypeThree

    fun getSummaryTypeOne() = summaryTypeOne

    fun getSummaryTypeTwo() = summaryTypeTwo

    fun getFundsLiveData() = fundsLiveData

    fun getTypeOneFunds() = typeOneFunds

    fun getTypeTwoFunds() = typeTwoFunds

    /** The fund [fundID] as last stored. */
    fun getFundLiveData(fundID: String) = mutualFundRepository.getStoredFund(fundID)

    /** Loads the funds again. */
    fun refresh() {
        // This is setValue, so refresh must run on the main thread; LiveData dispatches even an
        // equal Unit, which is what makes every call reload.
        reload.value = Unit
    }

}
