/*
 * Exposes the repository's synced bloom notes as LiveData and syncs again each time refresh()
 * resets the trigger.
 */
package com.beldavik.android.user.plans.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.repository.BloomNoteRepository

class BloomNotesViewModel(private val bloomNoteRepository: BloomNoteRepository) :
    ViewModel() {
    // Use a trigger to refresh data
    private val _refreshTrigger = MutableLiveData(true)

    val notes = _refreshTrigger.switchMap {
        bloomNoteRepository.syncBloomNotes()
    }

    fun refresh() {
        // Trigger a refresh
        _refreshTrigger.value?.let {
            // Setting the same value still notifies switchMap, so syncBloomNotes() runs again;
            // setValue needs the main thread.
            _refreshTrigger.value = it
        }
    }

}
