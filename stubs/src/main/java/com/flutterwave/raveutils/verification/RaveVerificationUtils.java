// Stand-in for Flutterwave's RaveVerificationUtils (raveutils): the PIN, OTP, address and web
// verification screens of a card charge. None opens: the stand-in CardPaymentManager never asks.
package com.flutterwave.raveutils.verification;

import android.app.Activity;
import androidx.fragment.app.Fragment;

public class RaveVerificationUtils {
    public RaveVerificationUtils(Activity activity, boolean isStaging, String publicKey, int theme) {
    }

    public RaveVerificationUtils(Fragment fragment, boolean isStaging, String publicKey, int theme) {
    }

    public void showAddressScreen() {
    }

    public void showPinScreen() {
    }

    public void showOtpScreen() {
    }

    public void showWebpageVerificationScreen(String authUrl) {
    }
}
