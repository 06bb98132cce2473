package com.beldavik.android.circles.createcircle;

/** Injects CircleUnderReviewActivity; the DI root (ActivityInjectors) implements it. */
public interface CircleUnderReviewActivityComponent {
    void inject(CircleUnderReviewActivity instance);
}
