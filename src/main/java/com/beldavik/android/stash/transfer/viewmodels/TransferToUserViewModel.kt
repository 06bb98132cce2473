/*
 * Loads the contact lists used to send money to another user. Every list is requested once, when
 * the view model is built, using the session's auth token at that moment. A later token change
 * does not refetch them. lookupUser runs a fresh search on each call.
 */
package com.beldavik.android.stash.transfer.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import repository.TransferRepository
import app.util.UserSessionHelper
import javax.inject.Inject

@HiltViewModel
class TransferToUserViewModel @Inject constructor(
    customDataSource: UserSessionHelper,
    private val transferToUserRepository: TransferRepository,
    private val handle: SavedStateHandle
) : ViewModel() {
    /**
     * Bound to the saved-state entry, so a stored selection comes back after the view model is
     * recreated.
     */
    private var selectedContact = handle.getLiveData<String>("selectedContact")
    val contacts = transferToUserRepository.contacts(customDataSource.authToken)
    private val recentContacts = transferToUserRepository.recentContacts(customDataSource.authToken)
    /**
     * planContacts is called twice, once with deviceId and once with userName as the second
     * argument.
     */
    private val savingsContacts =
        transferToUserRepository.planContacts(customDataSource.authToken, customDataSource.deviceId)
    private val investmentContacts =
        transferToUserRepository.planContacts(customDataSource.authToken, customDataSource.userName)
    private val username: MutableLiveData<String> = MutableLiveData(customDataSource.authToken)

    /**
     * Not cached: each call returns a new repository result.
     */
    fun lookupUser(username: String) =
        transferToUserRepository.findUser(username)
}
