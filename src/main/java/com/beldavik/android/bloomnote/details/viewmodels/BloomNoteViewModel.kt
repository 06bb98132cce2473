/*
 * Keeps the state of one plan for a detail screen. The plan ID from the saved state drives a fetch
 * of that plan through the repository. A separate trigger drives fetches of rates, and both
 * results are exposed as LiveData of Resource.
 */
package com.beldavik.android.bloomnote.details.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.repository.BloomNoteRepository
import app.util.EmptyLiveData
import com.beldavik.android.data.models.BloomNote
import com.beldavik.android.data.models.BloomNoteRates
import resource.Resource

class BloomNoteViewModel(
        handle: SavedStateHandle,
        private val bloomNoteRepository: BloomNoteRepository
) : ViewModel() {

    private val planId = handle.getLiveData<String>("planID")

    fun reloadPlan() {
        // Setting the same value again still emits, so planDetails re-runs its switchMap and
        // fetches the plan anew; with no ID nothing happens.
        planId.value?.let { planId.value = it }
    }

    /**
     * Throws if no plan ID is set. With liquidateAll true the call passes type null and sort true;
     * otherwise it passes the amount as type and sort null.
     */
    fun withdraw(amount: String, liquidateAll: Boolean) =
            bloomNoteRepository.updateBloomNoteStatus(
                    id = planId.value!!,
                    type = if (liquidateAll) null else amount,
                    sort = if (liquidateAll) true else null
            )

    val planDetails: LiveData<Resource<BloomNote>> = planId.switchMap { planId ->
        when (planId) {
            null -> EmptyLiveData.FACTORY.create()
            else -> bloomNoteRepository.fetchBloomNote(planId)
        }
    }

    fun noteState(): LiveData<Resource<BloomNote>> = planDetails

    /**
     * Starts out holding Unit, so the rates are fetched once when first observed.
     */
    private val rateRequests = MutableLiveData(Unit)

    /** The return rates by amount band, fetched again on each fetchRates(). */
    private val rates: LiveData<Resource<BloomNoteRates>> = rateRequests.switchMap { bloomNoteRepository.getBloomNotes() }

    fun ratesState(): LiveData<Resource<BloomNoteRates>> = rates

    fun fetchRates() {
        rateRequests.value = Unit
    }
}
