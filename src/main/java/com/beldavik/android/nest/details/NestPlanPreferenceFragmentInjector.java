/*
 * Hilt_NestPlanPreferenceFragment calls this at most once, on attach, through its generated
 * component.
 */
package com.beldavik.android.nest.details;

public interface NestPlanPreferenceFragmentInjector {
    void injectNestPlanPreferenceFragment(NestPlanPreferenceFragment instance);
}
