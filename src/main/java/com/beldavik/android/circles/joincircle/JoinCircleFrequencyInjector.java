package com.beldavik.android.circles.joincircle;

/** Injects JoinCircleFrequencyFragment; the DI root (ActivityInjectors) implements it. */
public interface JoinCircleFrequencyInjector {
    void injectJoinCircleFrequencyFragment(JoinCircleFrequencyFragment instance);
}
