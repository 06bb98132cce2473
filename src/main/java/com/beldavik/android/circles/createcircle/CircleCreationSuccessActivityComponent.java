package com.beldavik.android.circles.createcircle;

/** Injects CircleCreationSuccessActivity; the DI root (ActivityInjectors) implements it. */
public interface CircleCreationSuccessActivityComponent {
    void inject(CircleCreationSuccessActivity instance);
}
