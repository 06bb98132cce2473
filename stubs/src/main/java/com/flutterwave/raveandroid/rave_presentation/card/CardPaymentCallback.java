// Stand-in for Flutterwave's CardPaymentCallback (rave_presentation.card).
package com.flutterwave.raveandroid.rave_presentation.card;

public interface CardPaymentCallback {
    void collectAddress();
    void collectCardPin();
    void collectOtp(String message);
    void onError(String errorMessage, String flwRef);
    void onSuccessful(String flwRef);
    void showAuthenticationWebPage(String link);
    void showProgressIndicator(boolean active);
}
