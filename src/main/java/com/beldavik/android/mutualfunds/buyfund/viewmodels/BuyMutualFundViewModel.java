/*
 * Holds the state of one mutual-fund purchase and starts its server calls. Nearly every value,
 * such as amount, fee, rate, card, pay option, plan id and reference, sits in the SavedStateHandle
 * under a string key, so it survives process recreation and is read back through the getters. The
 * fund shown follows the "fundID" entry through a switch-map. Amounts travel as strings in kobo,
 * converted from the entered amount by getAmountInKobo. A purchase begins with resetBuyData;
 * buyFund then opens the plan, and payWithCard or payWithStash pays it using the plan id stored
 * with setPlanId.
 */
package com.beldavik.android.mutualfunds.buyfund.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.repository.InvestmentRepository2;
import app.repository.MutualFundRepository;
import app.repository.PaymentRepository;
import app.util.AppHelper;

import app.util.EmptyLiveData;
import app.util.InvestmentProduct;
import app.util.PlanFrequency;
import common.PayOption;

import resource.Resource;

import com.beldavik.android.data.models.Card;
import com.beldavik.android.data.models.Investment;
import com.beldavik.android.data.models.MutualFund;
import com.beldavik.android.data.network.models.ExchangeRateResponse;
import com.beldavik.android.data.network.models.ProcessingFeeResponse;

import java.util.Objects;
import java.util.UUID;

public final class BuyMutualFundViewModel extends ViewModel {
    private final LiveData<MutualFund> fund;
    private final MutableLiveData<String> fundId;
    /**
     * Backing store for the purchase; each getter and setter pair below reads or writes a single
     * string key.
     */
    private final SavedStateHandle handle;
    private final LiveData<PayOption> paymentOption;
    private final MutualFundRepository repository;
    private final InvestmentRepository2 investmentRepository;
    private final PaymentRepository paymentRepository;

    public BuyMutualFundViewModel(MutualFundRepository mutualFundRepository, InvestmentRepository2 investmentRepository, PaymentRepository paymentRepository, SavedStateHandle handle) {
        this.repository = mutualFundRepository;
        this.investmentRepository = investmentRepository;
        this.paymentRepository = paymentRepository;
        this.handle = handle;
        // This LiveData is backed by the handle, so writing a value through getFundId updates the
        // "fundID" entry and re-runs the fund load below.
        MutableLiveData<String> liveData = handle.getLiveData("fundID");
        this.fundId = liveData;
        // Loads the fund (the stored copy, then the server's) whenever the fund id changes.
        LiveData<MutualFund> switchMap = Transformations.switchMap(liveData, id -> {
            if (id == null) {
                return EmptyLiveData.FACTORY.create();
            }
            // Each new id drops the previous repository source; only each Resource's data is
            // passed on, and its status is discarded.
            return Transformations.map(this.repository.fetchFund(id), Resource::getData);
        });
        // A fund that loads again unchanged is not shown again.
        this.fund = Transformations.distinctUntilChanged(switchMap);
        // Starts as PayOption.NONE when the handle holds no option yet.
        MutableLiveData<PayOption> paymentOptionData = handle.getLiveData("paymentOption", PayOption.NONE);
        this.paymentOption = paymentOptionData;
    }

    public final LiveData<MutualFund> getMutualFund() {
        return this.fund;
    }

    public final MutableLiveData<String> getFundId() {
        return this.fundId;
    }

    public final LiveData<Resource<ExchangeRateResponse>> fetchExchangeRate() {
        // The currency is fixed to USD; the response is returned, not saved into the handle.
        return this.investmentRepository.getExchangeRate("USD");
    }

    // The fee the fund's payment would carry by card, the amount in kobo.
    public final LiveData<Resource<ProcessingFeeResponse>> fetchProcessingFee(String amount) {
        return this.paymentRepository.createPayment(amount, InvestmentProduct.NAIRA_MF.getKey(), "naira_card", "kobo");
    }

    public final LiveData<PayOption> getPayOption() {
        return this.paymentOption;
    }

    public final void updatePayOption(PayOption payOption) {
        this.handle.set("paymentOption", payOption);
    }

    public final void saveSelectedPayOption(PayOption payOption) {
        updatePayOption(payOption);
    }

    public final void saveSelectedCard(Card card) {
        setSelectedCard(card);
    }

    // A new purchase: the amount entered, no fee, rate or payment chosen yet, and a new payment reference.
    public final void resetBuyData(String amount) {
        setAmount(amount);
        setExchangeRate(null);
        setProcessingFee(null);
        // Clearing the total makes getFeeAmount return null until a new total is stored.
        setTotalAmountKobo(null);
        setSelectedCard(null);
        updatePayOption(PayOption.NONE);
        // A random UUID gives each new purchase its own payment reference.
        setReference(UUID.randomUUID().toString());
    }

    public final String getTotalAmountKobo() {
        return (String) this.handle.get("totalAmountKobo");
    }

    public final void setTotalAmountKobo(String kobo) {
        this.handle.set("totalAmountKobo", kobo);
    }

    public final String getNairaValue() {
        return (String) this.handle.get("nairaValue");
    }

    public final void setNairaValue(String naira) {
        this.handle.set("nairaValue", naira);
    }

    // The fund's price of the purchase in kobo, without the fee.
    public final String getPurchaseAmount() {
        return getAmountInKobo();
    }

    // The processing fee in naira: the total paid less the amount, or nothing before the fee is known.
    public final Long getFeeAmount() {
        String total = getTotalAmountKobo();
        // Subtracts the amount in kobo from the total in kobo, then divides by 100 with integer
        // division: total "150000" and amount "1000" give (150000 - 100000) / 100 = 500, and a 150
        // kobo gap gives 1. A non-numeric total throws NumberFormatException.
        return total == null ? null : (Long.parseLong(total) - Long.parseLong(getAmountInKobo())) / 100;
    }

    public final String getCardLast4() {
        Card card = getSelectedCard();
        // Keeps the last four characters; Math.max holds the start at 0, so a shorter number such
        // as "123" comes back whole.
        return card == null ? null : card.getCardNumber().substring(Math.max(0, card.getCardNumber().length() - 4));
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
        // Throws NullPointerException when no amount has been stored yet, for example before
        // resetBuyData.
        Objects.requireNonNull(amount);
        // "12.345" gives 1234.5 and rounds to 1235; "0.1" gives 10.000000000000002 and rounds to
        // 10; non-numeric text throws NumberFormatException.
        return String.valueOf(Math.round(Double.parseDouble(amount) * 100));
    }

    public final String getPeriodicAmount() {
        return (String) this.handle.get("periodicAmount");
    }

    public final String getDollarAmount() {
        return (String) this.handle.get("dollarAmount");
    }

    public final ExchangeRateResponse getExchangeRate() {
        return (ExchangeRateResponse) this.handle.get("exchangeRate");
    }

    public final void setExchangeRate(ExchangeRateResponse exchangeRate) {
        this.handle.set("exchangeRate", exchangeRate);
    }

    public final PlanFrequency getFrequency() {
        PlanFrequency frequency = (PlanFrequency) this.handle.get("frequency");
        // With no stored frequency the plan is treated as one-time.
        return frequency == null ? PlanFrequency.ONETIME : frequency;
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

    // Opens the one-time plan in the fund for the amount in kobo; it is paid in afterwards (payWithCard, payWithStash, bank transfer).
    public final LiveData<Resource<Investment>> buyFund(String fundID, String amount, String feeAmount, String paymentRef, String last4Card, String authToken) {
        Card card = getSelectedCard();
        // The fund is needed for its Eurobond flag. getValue stays null unless the fund has loaded
        // while observed, and then requireNonNull throws.
        MutualFund value = this.fund.getValue();
        Objects.requireNonNull(value);
        // The card, frequency, start date and automation flag come from the saved state; the last
        // two flags passed are always false.
        return this.investmentRepository.createInvestment(fundID, isAutomated(), amount, getFrequency().serverValue(), getStartDate(),
                card == null ? null : card.getId(), paymentRef, value.isEurobond(), false, false);
    }

    // Charges the selected card for the plan's total.
    public final LiveData<Resource<Object>> payWithCard(String totalKobo, String reference, String cardId) {
        // Charges against the plan id stored with setPlanId, so that id must be set before this
        // call.
        return this.investmentRepository.fundInvestment(getPlanId(), totalKobo, cardId);
    }

    // Moves the total from the stash into the plan.
    public final LiveData<Resource<Object>> payWithStash(String stashId) {
        // Sends the stored plan id and the stored kobo total; both must be set before calling.
        return this.investmentRepository.transferFunds(stashId, getPlanId(), getTotalAmountKobo());
    }

    public final Card getSelectedCard() {
        return (Card) this.handle.get("selectedCard");
    }

    public final void setSelectedCard(Card card) {
        this.handle.set("selectedCard", card);
    }

    public final boolean isAutomated() {
        Boolean bool = (Boolean) this.handle.get("isAutomated");
        // A missing flag counts as not automated.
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


    public final LiveData<Resource<Investment>> createRecurringPlan(String amount, String isAutomated, String reference, String frequency, String start, String cardId) {
        // Unlike buyFund, this takes the fund id from the fundId LiveData, parses the automation
        // flag from text (only "true", in any case, counts as true) and passes false for the
        // Eurobond flag.
        return this.investmentRepository.createInvestment(this.fundId.getValue(), Boolean.parseBoolean(isAutomated), amount, frequency, start, cardId, reference, false, false, false);
    }

    public final String getStartDate() {
        String str = (String) this.handle.get("startDate");
        // Without a stored start date, today's date in yyyy-MM-dd is used, worked out again on
        // each call.
        return str == null ? AppHelper.INSTANCE.formatNow("yyyy-MM-dd") : str;
    }


    public final LiveData<Resource<Object>> buyFundWithCharge(String amountToCharge, String purchasedFundId, String cardId) {
        // Funds the plan id passed in, not the one stored with setPlanId.
        return this.investmentRepository.fundInvestment(purchasedFundId, amountToCharge, cardId);
    }

    public final LiveData<Resource<Object>> buyFundInKobo(String kobo, String purchasedFundId, String cardId) {
        // Makes the same repository call as buyFundWithCharge.
        return this.investmentRepository.fundInvestment(purchasedFundId, kobo, cardId);
    }

    public final void setTotalPrice(String value) {
        this.handle.set("totalPrice", value);
    }

    public final String getTotalPrice() {
        String str = (String) this.handle.get("totalPrice");
        // An unset total price reads as an empty string, never null.
        return str == null ? "" : str;
    }

    public final ProcessingFeeResponse getProcessingFee() {
        return (ProcessingFeeResponse) this.handle.get("processingFee");
    }

    public final void setProcessingFee(ProcessingFeeResponse processingFee) {
        this.handle.set("processingFee", processingFee);
    }

    public final boolean isTopUp() {
        Boolean bool = (Boolean) this.handle.get("isTopUp");
        if (bool == null) {
            // Like isAutomated, a missing flag reads as false.
            return false;
        }
        return bool.booleanValue();
    }
}
