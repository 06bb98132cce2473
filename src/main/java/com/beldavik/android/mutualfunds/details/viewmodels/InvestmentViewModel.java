/*
 * Loads one purchased fund's details and its transaction history for the UI, and sends investment
 * requests, all keyed by the "purchasedFundID" entry in the saved state. Both streams are
 * switchMaps over that id, so setting the id, or calling refresh to set it again, drops the
 * previous repository source and starts a fresh fetch. The fund lookup also reads "planID" and
 * "fundID" from the same saved state, and createInvestment reads "planID"; a missing entry fails
 * its not-null check with an exception. getInvestment needs the id to be set before it is called.
 */
package com.beldavik.android.mutualfunds.details.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import models.FundTransactionDetails;
import com.beldavik.android.data.models.PurchasedFund;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import repositories.PurchasedFundRepository;

import resource.Resource;

import responses.ApiMessage;

import app.util.EmptyLiveData;

public final class InvestmentViewModel extends ViewModel {
    private final PurchasedFundRepository purchasedFundRepository;
    private final SavedStateHandle savedStateHandle;
    private final MutableLiveData<String> purchasedFundId;
    private final LiveData<Resource<PurchasedFund>> fund;
    private final LiveData<Resource<? extends List<FundTransactionDetails>>> fundHistory;

    public InvestmentViewModel(@NotNull SavedStateHandle handle,@NotNull PurchasedFundRepository purchasedFundRepository) {
        Intrinsics.checkNotNullParameter(handle, "handle");
        Intrinsics.checkNotNullParameter(purchasedFundRepository, "purchasedFundRepository");
        this.purchasedFundRepository = purchasedFundRepository;
        this.savedStateHandle = handle;
        // getLiveData binds this field to the saved-state entry, so a value placed in the handle
        // reaches observers and survives process recreation.
        this.purchasedFundId = savedStateHandle.getLiveData("purchasedFundID");
        this.fund = Transformations.switchMap(
            purchasedFundId,
            it-> {
                // A null id maps to an empty source instead of a fetch, so observers of fund
                // receive nothing until an id is present.
                if (it == null) {
                    return EmptyLiveData.FACTORY.create();
                }else{
                    // planID and fundID are read again on every id change rather than cached, so
                    // the latest saved-state values are used; either being absent throws here.
                    String planId = savedStateHandle.get("planID");
                    Intrinsics.checkNotNull(planId);
                    String fundId = savedStateHandle.get("fundID");
                    Intrinsics.checkNotNull(fundId);
                    return purchasedFundRepository.fetchFund(
                        it,
                        planId,
                        fundId
                        );
                }
            }
            );


        // Unlike fund, the history stream has no null guard, so the repository is called with
        // whatever id is emitted, null included.
        this.fundHistory = Transformations.switchMap(
                purchasedFundId,
            it -> purchasedFundRepository.fetchPurchasedFundHistory(it)
        );
    }

    @NotNull
    public final LiveData<Resource<ApiMessage>> getInvestment(){
        // Reads the id synchronously; if no id has been set yet the not-null check throws instead
        // of fetching.
        String value = purchasedFundId.getValue();
        Intrinsics.checkNotNull(value);
        // Each call returns a new repository LiveData, so every call starts its own request.
        return purchasedFundRepository.fetchInvestment(value);
    }

    @NotNull
    public final LiveData<Resource<PurchasedFund>> getFund() {
        return fund;
    }

    @NotNull
    public final LiveData<Resource<? extends List<FundTransactionDetails>>> getFundHistory(){
        return fundHistory;
    }

    /**
     * Setting the same value again still notifies observers, which re-runs both switchMaps and
     * refetches fund and history; with no id set it does nothing.
     */
    public final void refresh(){
        String it = purchasedFundId.getValue();
        if (it != null) {
            purchasedFundId.setValue(it);
        }
    }

    @NotNull
    public final LiveData<Resource<ApiMessage>> createInvestment(
            @NotNull String planName,
            @Nullable String fundId,
            @Nullable String fundName,
            @NotNull String status,
            @NotNull String frequency,
            @NotNull String perioidicAmount,
            @Nullable String startDate,
            @NotNull String target){
        Intrinsics.checkNotNullParameter(planName, "planName");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(frequency, "frequency");
        Intrinsics.checkNotNullParameter(perioidicAmount, "perioidicAmount");
        Intrinsics.checkNotNullParameter(target, "target");
        // fundId, fundName and startDate may be null and go to the repository as given, while
        // planId must be in the saved state.
        String planId = savedStateHandle.get("planID");
        Intrinsics.checkNotNull(planId);
        return purchasedFundRepository.createInvestment(
            planId,
                planName,
            fundId,
            fundName,
            status,
            frequency,
            perioidicAmount,
            startDate,
            target
        );
    }
}
