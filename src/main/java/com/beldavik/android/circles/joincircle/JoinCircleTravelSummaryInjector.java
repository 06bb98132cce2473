package com.beldavik.android.circles.joincircle;

/** Injects JoinCircleTravelSummaryFragment; the DI root (ActivityInjectors) implements it. */
public interface JoinCircleTravelSummaryInjector {
    void injectJoinCircleTravelSummaryFragment(JoinCircleTravelSummaryFragment instance);
}
