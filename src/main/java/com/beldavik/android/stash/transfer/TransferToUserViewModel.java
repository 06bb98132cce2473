/*
 * Holds the state of a transfer to another user and passes lookups and the transfer itself to
 * TransferToUserRepository. Recipient and amount details live in the SavedStateHandle under string
 * keys; the setters write them and the getters read them back, with every getter except getAvatar
 * turning a missing value into an empty string. initiateTransfer reads email, amount and
 * description from that handle when it is called, so the setters must run first. Recent users and
 * suggestions are fetched once at construction for the session email, while recent transfer
 * recipients follow ownersEmail through a switchMap.
 */
package com.beldavik.android.stash.transfer;

import app.util.UserSessionHelper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.List;

import com.beldavik.android.data.models.Contact;

import models.TransferUser;

import resource.Resource;

import responses.ApiMessage;

import responses.InviteInfo;

import repository.TransferToUserRepository;

public final class TransferToUserViewModel extends ViewModel {

   private TransferToUserRepository repository;
   /**
    * Backs every form field; unlike plain fields, values kept here survive process recreation.
    */
   private final SavedStateHandle savedStateHandle;
   /**
    * Seeded with the session email; the recent-transfer list is switched on this value.
    */
   private final MutableLiveData<String> ownersEmail;
   private final LiveData<Resource<? extends List<TransferUser>>> recentTransferUsers;
   private final LiveData<List<Contact>> userSuggestions;
   private final LiveData<List<Contact>> recentUsers;

   public TransferToUserViewModel(UserSessionHelper customDataSource,
           TransferToUserRepository transferToUserRepository, SavedStateHandle handle) {
      super();

      this.repository = transferToUserRepository;
      this.savedStateHandle = handle;
      // Both lists are requested with the email as it is at construction and are not refreshed if
      // it changes later.
      this.recentUsers = this.repository.fetchRecentUsers(customDataSource.getEmail());
      this.userSuggestions = this.repository.fetchUserSuggestions(customDataSource.getEmail());
      this.ownersEmail = new MutableLiveData<>(customDataSource.getEmail());

      // Reloads the recent recipients whenever the owner's email changes.
      LiveData recentTransferUsers = Transformations.switchMap(
         this.ownersEmail, it -> TransferToUserViewModel.this.repository.fetchRecentTransferToUsers(it));
      this.recentTransferUsers = recentTransferUsers;
   }

   public final String getAvatar() {
     // Unlike the other getters, this returns null when no avatar was stored.
     return savedStateHandle.get("avatar");
   }

    public final LiveData<List<Contact>> getRecentUsers() { return recentUsers; }

    public final LiveData<List<Contact>> getUserSuggestions() { return userSuggestions; }

    public final String getDescription() {
     String description = savedStateHandle.get("description");
     return description == null ? "" : description;
   }

   public final String getEmail() {
     String email = savedStateHandle.get("email");
     return email == null ? "" : email;
   }

   public final String getFirstName() {
     String firstName = savedStateHandle.get("firstName");
     return firstName == null ? "" : firstName;
   }

   public final String getKoboAmount() {
     // Stored as text: for example, setKoboAmount("5000") makes this return "5000", and
     // initiateTransfer sends it on unchanged.
     String koboAmount = savedStateHandle.get("koboAmount");
     return koboAmount == null ? "" : koboAmount;
   }

   public final String getLastName() {
     String lastName = savedStateHandle.get("lastName");
     return lastName == null ? "" : lastName;
   }

   public final LiveData<Resource<? extends List<TransferUser>>> getRecentTransferUsers() {
      return recentTransferUsers;
   }

   public final String getUsername() {
     String username = savedStateHandle.get("username");
     return username == null ? "" : username;
   }


   public final void setAvatar(String value) {
      savedStateHandle.set("avatar", value);
   }

    public final void setDescription(String value) {
     savedStateHandle.set("description", value);
    }

    public final void setEmail(String value) {
     savedStateHandle.set("email", value);
    }

    public final void setFirstName(String value) {
     savedStateHandle.set("firstName", value);
    }

   public final void setKoboAmount(String value) {
     savedStateHandle.set("koboAmount", value);
   }

   public final void setLastName(String value) {
     savedStateHandle.set("lastName", value);
   }

   public final void setUsername(String value) {
     savedStateHandle.set("username", value);
   }

   public final LiveData<Resource<ApiMessage>> initiateTransfer(String stashID, String pin, String reference) {
     // Email, amount and description come from the saved state, while stashID, pin and reference
     // are passed straight through; if setEmail was never called, the repository receives an empty
     // email.
     return this.repository.transferToUser(stashID, getEmail(),
       getKoboAmount(), getDescription(), pin, reference);
   }

   public final LiveData<Resource<InviteInfo>> lookupEmail(String email) {
     return this.repository.lookupEmail(email);
   }

   public final LiveData<Resource<InviteInfo>> lookupPhoneNumber(String number) {
     return this.repository.lookupPhoneNumber(number);
   }

   public final LiveData<Resource<InviteInfo>> lookupUsername(String username) {
     return this.repository.lookupUsername(username);
   }
}
