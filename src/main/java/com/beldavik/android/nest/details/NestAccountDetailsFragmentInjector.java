/*
 * Declares the one call a component uses to inject a NestAccountDetailsFragment.
 */
package com.beldavik.android.nest.details;

public interface NestAccountDetailsFragmentInjector {
    void injectNestAccountDetailsFragment(NestAccountDetailsFragment instance);
}
