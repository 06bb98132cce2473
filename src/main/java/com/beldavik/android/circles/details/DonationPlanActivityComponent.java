package com.beldavik.android.circles.details;

/** Injects DonationPlanActivity; the DI root (ActivityInjectors) implements it. */
public interface DonationPlanActivityComponent {
    void inject(DonationPlanActivity instance);
}
