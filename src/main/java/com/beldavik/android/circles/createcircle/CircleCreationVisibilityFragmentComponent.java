package com.beldavik.android.circles.createcircle;

/** Injects CircleCreationVisibilityFragment; the DI root (ActivityInjectors) implements it. */
public interface CircleCreationVisibilityFragmentComponent {
    void inject(CircleCreationVisibilityFragment instance);
}
