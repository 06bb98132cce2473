/*
 * Injects the transaction details activity through Hilt when its context becomes available. A
 * listener added in the constructor calls inject, which casts this to GeneratedComponentManager,
 * fetches TransactionDetailsActivityInjector and injects the activity.
 */
package com.beldavik.android.user.transactions.details;

import android.content.Context;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import androidx.activity.contextaware.OnContextAvailableListener;

import detailsinjection.TransactionDetailsActivityInjector;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_TransactionDetailsActivity extends LogoutActivityBase {
    /**
     * False until the first inject call, which sets it before reaching the component so repeat
     * calls do nothing.
     */
    private boolean injected;

    Hilt_TransactionDetailsActivity() {
        super();
        injected = false;
        // Must run in the constructor: a listener added after the context is available would miss
        // the callback.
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
            injected = true;
            ((TransactionDetailsActivityInjector)
                    ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectTransactionDetailsActivity((TransactionDetailsActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
