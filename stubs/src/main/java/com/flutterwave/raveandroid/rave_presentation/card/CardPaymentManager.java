// Stand-in for Flutterwave's CardPaymentManager (rave_presentation.card): no charge goes through; every
// charge ends in onError ("not paid") unless a test sets approveCharges.
package com.flutterwave.raveandroid.rave_presentation.card;

import com.flutterwave.raveandroid.rave_presentation.RaveNonUIManager;
import com.flutterwave.raveandroid.rave_presentation.data.AddressDetails;

public class CardPaymentManager {
    /** Set by a test that wants charges to succeed. */
    public static volatile boolean approveCharges = false;

    private final RaveNonUIManager manager;
    private final CardPaymentCallback callback;

    public CardPaymentManager(RaveNonUIManager manager, CardPaymentCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public void chargeCard(Card card) {
        callback.showProgressIndicator(true);
        callback.showProgressIndicator(false);
        if (approveCharges) callback.onSuccessful(manager.txRef);
        else callback.onError("Transaction not completed", manager.txRef);
    }

    public void submitPin(String pin) {
        chargeCard(null);
    }

    public void submitOtp(String otp) {
        chargeCard(null);
    }

    public void submitAddress(AddressDetails address) {
        chargeCard(null);
    }

    public void onWebpageAuthenticationComplete() {
        chargeCard(null);
    }
}
