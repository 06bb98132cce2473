/*
 * Injects an activity's members through its Hilt component as soon as the activity's context
 * becomes available. The constructor registers an OnContextAvailableListener whose callback calls
 * inject, which casts the activity to GeneratedComponentManager and uses its component as the
 * injector for the CreateFixedDollarInvestmentActivity subclass.
 */
package com.beldavik.android.fixeddollarinvestment.creation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CreateFixedDollarInvestmentActivity
        extends BaseActivity {

    /**
     * Keeps inject from filling members more than once.
     */
    private boolean injected = false;

    Hilt_CreateFixedDollarInvestmentActivity() {
        // Registered in the constructor so the listener exists before the context is available.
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
            // Set before injecting, so a failed injection is not retried.
            injected = true;
            ((CreateFixedDollarInvestmentActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectCreateFixedDollarInvestmentActivity((CreateFixedDollarInvestmentActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
