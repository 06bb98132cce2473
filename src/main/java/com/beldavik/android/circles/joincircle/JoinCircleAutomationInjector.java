package com.beldavik.android.circles.joincircle;

/** Injects JoinCircleAutomationFragment; the DI root (ActivityInjectors) implements it. */
public interface JoinCircleAutomationInjector {
    void injectJoinCircleAutomationFragment(JoinCircleAutomationFragment instance);
}
