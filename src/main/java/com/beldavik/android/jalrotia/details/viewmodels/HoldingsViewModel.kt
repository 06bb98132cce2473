/*
 * Turns the symbol and plan id saved in the navigation arguments into LiveData streams for one
 * holding: details, stats, info and per-period performance. Three streams are switch-mapped on the
 * symbol, so refreshSymbol, which sets the symbol again, makes them switch again. The performance
 * stream follows periodData instead, starting at "1D", and reads the symbol's current value only
 * when the period changes. Because of distinctUntilChanged, setting the same period twice does
 * nothing.
 */
package com.beldavik.android.jalrotia.details.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import app.repository.InvestmentRepository
import app.util.EmptyLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HoldingsViewModel @Inject constructor(
    handle: SavedStateHandle,
    private val jalroTiaRepository: InvestmentRepository
) : ViewModel() {
    private val planId: String? = handle["planID"]
    val symbolData = handle.getLiveData<String?>("symbol")
    /**
     * Whenever the symbol is non-null, a plan id argument must also be present, because it is read
     * here with !!.
     */
    val detailsData = symbolData.switchMap { if (it == null) EmptyLiveData.FACTORY.create() else jalroTiaRepository.getPlanInvestment(it, planId!!) }
    val chartData = symbolData.switchMap { if (it == null) EmptyLiveData.FACTORY.create() else jalroTiaRepository.getHoldingStat(it) }
    val historyData = symbolData.switchMap { if (it == null) EmptyLiveData.FACTORY.create() else jalroTiaRepository.getHoldingInfo(it) }

    val periodData = MutableLiveData("1D")
    val periodChartData = periodData.distinctUntilChanged().switchMap {
        symbolData.value?.let { symbol ->
            jalroTiaRepository.getPerformance(symbol, it)
        } ?: EmptyLiveData.FACTORY.create()
    }

    // Re-emits the current symbol so that the dependent data reloads.
    fun refreshSymbol() {
        val value = symbolData.value
        if (value != null) symbolData.value = value
    }

    fun setPeriod(period: String) {
        periodData.value = period
    }

}
