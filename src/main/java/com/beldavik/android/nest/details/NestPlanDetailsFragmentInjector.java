/*
 * Hilt_NestPlanDetailsFragment calls this at most once, on attach, through its generated
 * component.
 */
package com.beldavik.android.nest.details;

public interface NestPlanDetailsFragmentInjector {
    void injectNestPlanDetailsFragment(NestPlanDetailsFragment instance);
}
