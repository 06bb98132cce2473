/*
 * Loads a purchased fund for the sell flow and passes currency and sell-preview requests on to the
 * repository. The purchased fund id is a LiveData tied to the saved-state key "purchasedFundID",
 * and fundData switch-maps over it, so each new id starts a fresh fetchFund call. That call also
 * uses the plan and fund ids read from saved state, so "planID" and "fundID" must be stored before
 * a non-null id is posted. The units to sell are kept in saved state as a string.
 */
package com.beldavik.android.mutualfunds.sellfund.viewmodels;

import app.util.EmptyLiveData;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.Objects;

import entity.PurchasedFund;

import resource.Resource;

import model.ApiMessage;
import model.ExchangeRate;

import repository.PurchasedFundRepository;

public final class SellMutualFundViewModel extends ViewModel {
   /**
    * Observers must subscribe to this LiveData for the switchMap to run, because switchMap only
    * reacts to purchasedFundId while it has an active observer.
    */
   private final LiveData<Resource<PurchasedFund>> fundData;
   private final PurchasedFundRepository purchasedFundRepository;
   private final MutableLiveData<String> purchasedFundId;
   private final SavedStateHandle savedStateHandle;

   public SellMutualFundViewModel(PurchasedFundRepository purchasedFundRepository, SavedStateHandle handle) {
      super();
      this.purchasedFundRepository = purchasedFundRepository;
      this.savedStateHandle = handle;

      // Because this LiveData comes from the handle, setting it also writes the id into saved
      // state, and a value restored after process death triggers the load again.
      MutableLiveData  data = handle.getLiveData("purchasedFundID");
      this.purchasedFundId = data;

      // Reload the fund whenever the purchased fund id changes.
      this.fundData = Transformations.switchMap(this.purchasedFundId, it -> loadFund(this, it));
   }

   /**
    * A null id returns a LiveData from EmptyLiveData instead of calling the repository. For
    * example, posting "42" with planID "p" and fundID "f" stored calls fetchFund("42", "p", "f").
    */
   private static LiveData loadFund(SellMutualFundViewModel viewModel, String it) {
      LiveData data;
      if (it == null) {
         data = EmptyLiveData.FACTORY.create();
      } else {
         PurchasedFundRepository repository = viewModel.purchasedFundRepository;
         String planId = viewModel.getPlanId();
         // If "planID" or "fundID" is missing, these checks throw NullPointerException inside the
         // switchMap callback instead of passing null to the repository.
         Objects.requireNonNull(planId);
         String fundId = viewModel.getFundId();
         Objects.requireNonNull(fundId);
         data = repository.fetchFund(it, planId, fundId);
      }

      return data;
   }

   public final LiveData<Resource<ExchangeRate>> loadCurrency(String currencyId) {
      return this.purchasedFundRepository.fetchCurrency(currencyId);
   }

   public final String getFundId() {
      return (String)this.savedStateHandle.get("fundID");
   }

   public final String getPlanId() {
      return (String)this.savedStateHandle.get("planID");
   }

   public final LiveData<Resource<PurchasedFund>> getFund() {
      return this.fundData;
   }

   public final MutableLiveData<String> getPurchasedFundId() {
      return this.purchasedFundId;
   }

   public final String getUnitsToSell() {
      return (String)this.savedStateHandle.get("unitsToSell");
   }

   /**
    * Takes both values as arguments rather than reading saved state, so the caller decides which
    * stored id and units to send.
    */
   public final LiveData<Resource<ApiMessage>> loadSellPreview(String purchasedFundId, String unitsToSell) {
      return this.purchasedFundRepository.fetchSellPreview(purchasedFundId, unitsToSell);
   }

   public final void setUnitsToSell(String value) {
      this.savedStateHandle.set("unitsToSell", value);
   }
}
