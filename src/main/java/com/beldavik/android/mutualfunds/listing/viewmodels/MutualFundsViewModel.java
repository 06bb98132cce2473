/*
 * Gives the UI naira and dollar mutual fund lists as LiveData of Resource, plus single-fund
 * lookups and key/value access to the user session store. Both lists hang off one userId trigger,
 * so a single refresh re-runs both repository fetches. Fund details, status and by-id lookups take
 * a Kotlin Continuation and return Object, the form a Kotlin suspend function takes when called
 * from Java, so the result may be the suspension marker rather than the value.
 */
package com.beldavik.android.mutualfunds.listing.viewmodels;

import app.util.UserSessionHelper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import api.FundComposition;

import dagger.hilt.android.lifecycle.HiltViewModel;

import java.util.List;

import javax.inject.Inject;

import models.FundStatus;
import com.beldavik.android.data.models.MutualFund;

import resource.Resource;

import retrofit2.Response;

import repository.MutualFundRepository;

import kotlin.coroutines.Continuation;

@HiltViewModel
public final class MutualFundsViewModel extends ViewModel {

    private final MutualFundRepository mutualFundRepository;
    private final UserSessionHelper customDataSource;
    private final MutableLiveData<String> userId;
    private final LiveData<Resource<? extends List<MutualFund>>> nairaFunds;
    private final LiveData<Resource<? extends List<MutualFund>>> dollarFunds;

    @Inject
    public MutualFundsViewModel(MutualFundRepository mutualFundRepository, UserSessionHelper customDataSource) {
        this.mutualFundRepository = mutualFundRepository;
        this.customDataSource = customDataSource;
        // Acts only as a reload trigger; its value is read from the session once, here.
        userId = new MutableLiveData<>(customDataSource.getUserId());

        // The id value is ignored by both fetch lambdas; only its change matters.
        nairaFunds = Transformations.switchMap(userId, it ->
                this.mutualFundRepository.fetchNairaFunds());

        dollarFunds = Transformations.switchMap(userId, it ->
                this.mutualFundRepository.fetchDollarFunds());
    }

    /**
     * The Continuation receives the Response when the call resumes; callers must handle the
     * suspended-marker return.
     */
    public final Object fetchFundDetails(String fundId, Continuation<? super Response<FundComposition>> continuation) {
        return mutualFundRepository.fetchFundDetails(fundId, continuation);
    }

    public final Object fetchFundStatus(String fundId, Continuation<? super Response<FundStatus>> continuation) {
        return mutualFundRepository.fetchFundStatus(fundId, continuation);
    }

    public final Object fetchFundById(String fundId, Continuation<? super MutualFund> continuation) {
        return mutualFundRepository.fetchFundById(fundId, continuation);
    }

    public final LiveData<Resource<? extends List<MutualFund>>> getDollarFunds() {
        return dollarFunds;
    }

    /**
     * Not driven by userId, so refresh does not affect this LiveData.
     */
    public final LiveData<MutualFund> getFundLiveData(String fundID) {
        return mutualFundRepository.getFund(fundID);
    }

    public final LiveData<Resource<? extends List<MutualFund>>> getNairaFunds() {
        return nairaFunds;
    }

    /**
     * Reads a stored string by key from the session helper; saveUserData writes under the same
     * key.
     */
    public final String getUserData(String id) {
        return customDataSource.getData(id);
    }

    public final void refresh() {
        // A null id skips the reset, so nothing reloads; otherwise re-setting the same value makes
        // both switchMaps call the repository again.
        String value = userId.getValue();
        if (value != null) {
            userId.setValue(value);
        }
    }

    public final void saveUserData(String id, String data) {
        customDataSource.saveData(id, data);
    }
}
