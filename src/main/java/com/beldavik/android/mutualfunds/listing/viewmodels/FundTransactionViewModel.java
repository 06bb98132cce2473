/*
 * Exposes a user's fund transactions to the UI as LiveData of Resource states, loaded through
 * FundTransactionRepository with the stored user id and the session email. The userId
 * MutableLiveData drives a switchMap, so each setValue on it, including the one in refresh, calls
 * fetchAll again and switches observers to the LiveData it returns. Two static helpers narrow a
 * Resource to BUY or SELL transactions while keeping its loading or data state. Transaction
 * details bypass that trigger and are requested straight from the repository.
 */
package com.beldavik.android.mutualfunds.listing.viewmodels;

import app.util.UserSessionHelper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import models.FundTransaction;
import models.FundTransactionDetails;

import resource.LoadingState;
import resource.Resource;
import resource.DataResource;

import repository.FundTransactionRepository;

@HiltViewModel
public final class FundTransactionViewModel extends ViewModel {

    private final UserSessionHelper customDataSource;
    private final FundTransactionRepository fundTransactionRepository;
    private final MutableLiveData<String> userId;
    private final LiveData<Resource<? extends List<FundTransaction>>> fundTransactions;

    @Inject
    public FundTransactionViewModel(UserSessionHelper customDataSource,
            FundTransactionRepository fundTransactionRepository) {
        this.customDataSource = customDataSource;
        this.fundTransactionRepository = fundTransactionRepository;
        // Seeded once from the session at construction; a later change to the stored user id is
        // not seen unless this value is set again.
        userId = new MutableLiveData<>(customDataSource.getUserId());
        // The email is read each time the lambda runs, so a refresh sends the current session
        // email alongside the id.
        fundTransactions = Transformations.switchMap(userId, it ->
                this.fundTransactionRepository.fetchAll(it, this.customDataSource.getEmail()));
        // Buy and sell views of the transactions are built but not kept
        Transformations.map(fundTransactions, it -> filterBuyTransactions(it));
        Transformations.map(fundTransactions, it -> filterSellTransactions(it));
    }

    // Keeps only the transactions whose action is "BUY"
    private static Resource<? extends List<FundTransaction>> filterBuyTransactions(
            Resource<? extends List<FundTransaction>> resource) {
        // A loading state may or may not carry data, so a null list stays null instead of becoming
        // an empty filtered list.
        if (resource instanceof LoadingState) {
            List<FundTransaction> transactions = resource.getData();
            List<FundTransaction> filtered;
            if (transactions == null) {
                filtered = null;
            } else {
                filtered = new ArrayList<>();
                for (FundTransaction fundTransaction : transactions) {
                    // Case-sensitive and null-safe: "buy" or a null action is dropped. Example:
                    // actions BUY, SELL, BUY give a two-item list in the original order.
                    if ("BUY".equals(fundTransaction.getAction())) {
                        filtered.add(fundTransaction);
                    }
                }
            }
            return new LoadingState<>(filtered);
        } else if (resource instanceof DataResource) {
            List<FundTransaction> transactions = resource.getData();
            // A DataResource must carry a list; a null one throws NullPointerException here rather
            // than yielding an empty result.
            Objects.requireNonNull(transactions);
            List<FundTransaction> filtered = new ArrayList<>();
            for (FundTransaction fundTransaction : transactions) {
                if ("BUY".equals(fundTransaction.getAction())) {
                    filtered.add(fundTransaction);
                }
            }
            return new DataResource<>(filtered);
        }
        // Any other Resource subtype passes through unchanged, with its data unfiltered.
        return resource;
    }

    // Keeps only the transactions whose action is "SELL"
    private static Resource<? extends List<FundTransaction>> filterSellTransactions(
            Resource<? extends List<FundTransaction>> resource) {
        // Same shape as the BUY filter, matching "SELL" exactly; a list of BUY, SELL, SELL yields
        // the two SELL entries.
        if (resource instanceof LoadingState) {
            List<FundTransaction> transactions = resource.getData();
            List<FundTransaction> filtered;
            if (transactions == null) {
                filtered = null;
            } else {
                filtered = new ArrayList<>();
                for (FundTransaction fundTransaction : transactions) {
                    if ("SELL".equals(fundTransaction.getAction())) {
                        filtered.add(fundTransaction);
                    }
                }
            }
            return new LoadingState<>(filtered);
        } else if (resource instanceof DataResource) {
            List<FundTransaction> transactions = resource.getData();
            Objects.requireNonNull(transactions);
            List<FundTransaction> filtered = new ArrayList<>();
            for (FundTransaction fundTransaction : transactions) {
                if ("SELL".equals(fundTransaction.getAction())) {
                    filtered.add(fundTransaction);
                }
            }
            return new DataResource<>(filtered);
        }
        return resource;
    }

    public final LiveData<Resource<? extends FundTransactionDetails>> fetchTransactionDetail(String reference,
            String purchasedFundID) {
        // Not tied to userId, so refresh has no effect on what this returns; each call goes
        // straight to the repository.
        return fundTransactionRepository.fetchTransactionDetail(reference, purchasedFundID);
    }

    /**
     * The same LiveData instance for the ViewModel's life, so observers keep working across
     * refreshes.
     */
    public final LiveData<Resource<? extends List<FundTransaction>>> getFundTransactions() {
        return fundTransactions;
    }

    public final void refresh() {
        String value = userId.getValue();
        // If no user id was ever stored, refresh does nothing. Setting the same value again still
        // notifies switchMap, which is what triggers the reload; setValue must run on the main
        // thread.
        if (value != null) {
            userId.setValue(value);
        }
    }
}
