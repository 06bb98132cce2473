/*
 * Exposes the repository's contact list to the UI as LiveData, taken once when the view model is
 * built and returned unchanged on every call.
 */
package com.beldavik.android.invite.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.beldavik.android.data.models.Contact;

import java.util.List;

import repositories.InviteRepository;

public final class InviteViewModel extends ViewModel {
    private final LiveData<List<Contact>> contacts;
    private final InviteRepository repository;

    public InviteViewModel(InviteRepository inviteRepository, SavedStateHandle handle) {
        this.repository = inviteRepository;
        // Fetched only here, so every observer of getContacts shares one LiveData rather than
        // starting a new load.
        this.contacts = inviteRepository.getContacts();
    }

    public final LiveData<List<Contact>> getContacts() {
        return this.contacts;
    }
}
