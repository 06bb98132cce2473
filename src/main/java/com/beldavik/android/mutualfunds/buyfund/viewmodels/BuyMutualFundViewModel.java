package com.beldavik.android.mutualfunds.buyfund.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.util.AppHelper;

import app.util.EmptyLiveData;
import com.beldavik.android.data.models.Frequency;
import common.PayOption;

import resource.Resource;

import entities.Card2;
import entities.MutualFund;

import java.util.Objects;

import repositories.MutualFundRepository;

import responses.ApiMessage;
import responses.ExchangeRate;
import responses.PaymentResult;
import responses.ProcessingFee;

/**
 * All purchase state lives in the SavedStateHandle under string keys, so it survives process
 * recreation. Getters and setters must use identical key names.
 */
public final class BuyMutualFundViewModel extends ViewModel {
    private final LiveData<MutualFund> fund;
    private final MutableLiveData<String> fundId;
    private final SavedStateHandle handle;
    private final LiveData<PayOption> paymentOption;
    private final MutualFundRepository repository;

    public BuyMutualFundViewModel(MutualFundRepository mutualFundRepository, SavedStateHandle handle) {
        this.repository = mutualFundRepository;
        this.handle = handle;
        // This LiveData is bound to the "fundID" key, so any write to that key reloads the fund.
        MutableLiveData<String> liveData = handle.getLiveData("fundID");
        this.fundId = liveData;
        // Loads the fund from the local database whenever the fund id changes.
        LiveData<MutualFund> switchMap = Transformations.switchMap(liveData, id -> {
            // A null id gives an absent LiveData, so fund emits nothing instead of querying with
            // null.
            if (id == null) {
                return EmptyLiveData.FACTORY.create();
            }
            return this.repository.getMutualFundFromDB(id);
        });
        this.fund = switchMap;
        // If no option has been saved, the payment option defaults to NONE.
        MutableLiveData<PayOption> paymentOptionData = handle.getLiveData("paymentOption", PayOption.NONE);
        this.paymentOption = paymentOptionData;
    }

    public final LiveData<MutualFund> getFund() {
        return this.fund;
    }

    public final MutableLiveData<String> getFundIdLiveData() {
        return this.fundId;
    }

    public final LiveData<Resource<ExchangeRate>> fetchExchangeRate() {
        return this.repository.fetchExchangeRate("1");
    }

    public final LiveData<Resource<ProcessingFee>> fetchProcessingFee(String amount) {
        return this.repository.fetchProcessingFee(amount);
    }

    public final LiveData<PayOption> getPaymentOption() {
        return this.paymentOption;
    }

    public final void setPaymentOption(PayOption payOption) {
        this.handle.set("paymentOption", payOption);
    }

    public final String getAmount() {
        return (String) this.handle.get("amount");
    }

    public final void setAmount(String str) {
        this.handle.set("amount", str);
    }

    // Converts the entered amount to kobo, rounding away floating-point error.
    public final String getAmountInKobo() {
        String amount = getAmount();
        // Throws if no amount is stored. Text that is not numeric makes parseDouble throw
        // NumberFormatException.
        Objects.requireNonNull(amount);
        // For example, "0.29" * 100 is 28.999999999999996, which rounds to 29, and "1500.5"
        // becomes "150050".
        return String.valueOf(Math.round(Double.parseDouble(amount) * 100));
    }

    public final String getPeriodicAmount() {
        return (String) this.handle.get("periodicAmount");
    }

    public final String getDollarAmount() {
        return (String) this.handle.get("dollarAmount");
    }

    public final ExchangeRate getExchangeRate() {
        return (ExchangeRate) this.handle.get("exchangeRate");
    }

    public final void setExchangeRate(ExchangeRate exchangeRate) {
        this.handle.set("exchangeRate", exchangeRate);
    }

    public final Frequency getFrequency() {
        Frequency frequency = (Frequency) this.handle.get("frequency");
        // A missing frequency is treated as one-time.
        return frequency == null ? Frequency.ONETIME : frequency;
    }

    public final void setPlanId(String str) {
        this.handle.set("planID", str);
    }

    public final String getPlanId() {
        return (String) this.handle.get("planID");
    }

    public final String getPurchasedFundId() {
        return (String) this.handle.get("purchasedFundID");
    }

    public final void setPurchasedFundId(String str) {
        this.handle.set("purchasedFundID", str);
    }

    public final LiveData<Resource<ApiMessage>> buyFund() {
        MutualFundRepository mutualFundRepository = this.repository;
        String purchasedFundId = getPurchasedFundId();
        // Requires a purchased fund id to have been set, otherwise it throws.
        Objects.requireNonNull(purchasedFundId);
        MutualFund value = this.fund.getValue();
        // Throws if the fund LiveData has not emitted yet. It only loads while observed.
        Objects.requireNonNull(value);
        // Funds priced by total send the stored total price, which is an empty string if unset.
        // All others send the amount in kobo.
        return mutualFundRepository.purchaseFund(purchasedFundId, value.usesTotalPrice() ? getTotalPrice() : getAmountInKobo());
    }

    public final Card2 getSelectedCard() {
        return (Card2) this.handle.get("selectedCard");
    }

    public final void setSelectedCard(Card2 card) {
        this.handle.set("selectedCard", card);
    }

    public final boolean isAutomated() {
        Boolean bool = (Boolean) this.handle.get("isAutomated");
        // An unset flag counts as false.
        if (bool == null) {
            return false;
        }
        return bool.booleanValue();
    }

    public final String getReference() {
        return (String) this.handle.get("reference");
    }

    public final void setReference(String str) {
        this.handle.set("reference", str);
    }

    public final LiveData<Resource<PaymentResult>> createRecurringPlan(String amount, String isAutomated, String reference, String frequency, String start, String cardId) {
        return this.repository.createRecurringPlan(amount, isAutomated, reference, frequency, start, cardId);
    }

    public final String getStartDate() {
        String str = (String) this.handle.get("startDate");
        // Without a stored start date, today's date in yyyy-MM-dd form is used.
        return str == null ? AppHelper.INSTANCE.formatNow("yyyy-MM-dd") : str;
    }

    public final LiveData<Resource<ApiMessage>> buyFundWithCharge(String amountToCharge, String purchasedFundId, String cardId) {
        return this.repository.purchaseFundWithCharge(amountToCharge, purchasedFundId, cardId);
    }

    public final LiveData<Resource<ApiMessage>> buyFundInKobo(String kobo, String purchasedFundId, String cardId) {
        return this.repository.purchaseFundInKobo(kobo, purchasedFundId, cardId);
    }

    public final void setTotalPrice(String value) {
        this.handle.set("totalPrice", value);
    }

    public final String getTotalPrice() {
        String str = (String) this.handle.get("totalPrice");
        // An unset total price returns an empty string, never null.
        return str == null ? "" : str;
    }

    public final ProcessingFee getProcessingFee() {
        return (ProcessingFee) this.handle.get("processingFee");
    }

    public final void setProcessingFee(ProcessingFee processingFee) {
        this.handle.set("processingFee", processingFee);
    }

    public final boolean isTopUp() {
        Boolean bool = (Boolean) this.handle.get("isTopUp");
        // An unset flag counts as false.
        if (bool == null) {
            return false;
        }
        return bool.booleanValue();
    }
}
