/*
 * Declares the one call a component uses to inject a NestAccountPreferenceFragment.
 */
package com.beldavik.android.nest.details;

public interface NestAccountPreferenceFragmentInjector {
    void injectNestAccountPreferenceFragment(NestAccountPreferenceFragment instance);
}
