package com.beldavik.android.circles.details;

/** Injects CircleDonationTravelMainFragment; the DI root (ActivityInjectors) implements it. */
public interface CircleDonationTravelMainFragmentComponent {
    void inject(CircleDonationTravelMainFragment instance);
}
