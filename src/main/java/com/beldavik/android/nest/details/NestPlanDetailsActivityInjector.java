/*
 * Declares the one call a component uses to inject a NestPlanDetailsActivity.
 */
package com.beldavik.android.nest.details;

public interface NestPlanDetailsActivityInjector {
    void injectNestPlanDetailsActivity(NestPlanDetailsActivity instance);
}
