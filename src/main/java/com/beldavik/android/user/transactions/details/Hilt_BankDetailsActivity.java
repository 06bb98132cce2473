/*
 * Injects the bank details activity's members through Hilt as soon as its context is ready. The
 * constructor registers an OnContextAvailableListener that calls inject, which takes the component
 * from GeneratedComponentManager and passes the activity to its injector.
 */
package com.beldavik.android.user.transactions.details;

import android.content.Context;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_BankDetailsActivity extends LogoutActivityBase {
    private boolean injected;

    Hilt_BankDetailsActivity() {
        super();
        injected = false;
        // Registered in the constructor so the listener is in place before the context is made
        // available.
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
            // Set first; any later call to inject returns without touching the component.
            injected = true;
            ((detailsinjection.BankDetailsActivityInjector)
                    ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectBankDetailsActivity((BankDetailsActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
