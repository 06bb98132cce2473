/*
 * Injects an activity's members through its Hilt component once its context becomes available. The
 * constructor adds an OnContextAvailableListener that calls inject, and inject casts the activity
 * to GeneratedComponentManager to use its component as the injector for the
 * FixedDollarPlanDetailsActivity subclass.
 */
package com.beldavik.android.fixeddollarinvestment.details;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FixedDollarPlanDetailsActivity
        extends BaseActivity {

    /**
     * Makes inject a one-time step.
     */
    private boolean injected = false;

    Hilt_FixedDollarPlanDetailsActivity() {
        // Runs in the constructor so the listener is registered before the context is available.
        registerContextListener();
    }


    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    @Override
    protected void inject() {
        if (!injected) {
            // Flag is set first, so a throwing injection is not repeated.
            injected = true;
            ((FixedDollarPlanDetailsActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectFixedDollarPlanDetailsActivity((FixedDollarPlanDetailsActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
