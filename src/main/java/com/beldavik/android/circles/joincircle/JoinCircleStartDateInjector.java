package com.beldavik.android.circles.joincircle;

/** Injects JoinCircleStartDateFragment; the DI root (ActivityInjectors) implements it. */
public interface JoinCircleStartDateInjector {
    void injectJoinCircleStartDateFragment(JoinCircleStartDateFragment instance);
}
