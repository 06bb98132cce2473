/*
 * Declares the one call a component uses to inject a NestAccountDetailsActivity.
 */
package com.beldavik.android.nest.details;

public interface NestAccountDetailsActivityInjector {
    void injectNestAccountDetailsActivity(NestAccountDetailsActivity instance);
}
