package com.beldavik.android.circles.joincircle;

/** Injects JoinCircleDonationFragment; the DI root (ActivityInjectors) implements it. */
public interface JoinCircleDonationInjector {
    void injectJoinCircleDonationFragment(JoinCircleDonationFragment instance);
}
