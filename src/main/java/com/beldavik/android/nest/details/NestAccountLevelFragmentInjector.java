/*
 * Declares the one call a component uses to inject a NestAccountLevelFragment.
 */
package com.beldavik.android.nest.details;

public interface NestAccountLevelFragmentInjector {
    void injectNestAccountLevelFragment(NestAccountLevelFragment instance);
}
