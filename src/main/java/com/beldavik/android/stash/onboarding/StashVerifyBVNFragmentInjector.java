/*
 * Callers pass the StashVerifyBVNFragment instance that the component should inject.
 */
package com.beldavik.android.stash.onboarding;

/**
 * Injector interface for StashVerifyBVNFragment.
 */
public interface StashVerifyBVNFragmentInjector {

    void injectStashVerifyBVNFragment(StashVerifyBVNFragment instance);
}
