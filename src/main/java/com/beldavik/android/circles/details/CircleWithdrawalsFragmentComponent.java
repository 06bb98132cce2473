package com.beldavik.android.circles.details;

/** Injects CircleWithdrawalsFragment; the DI root (ActivityInjectors) implements it. */
public interface CircleWithdrawalsFragmentComponent {
    void inject(CircleWithdrawalsFragment instance);
}
