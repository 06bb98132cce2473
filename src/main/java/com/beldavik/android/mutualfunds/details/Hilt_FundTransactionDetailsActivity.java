/*
 * Gives FundTransactionDetailsActivity its dependencies: a listener registered in the constructor
 * calls inject(), which takes the component from this activity as a GeneratedComponentManager and
 * passes the activity to its inject method.
 */
package com.beldavik.android.mutualfunds.details;

import android.content.Context;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Injects FundTransactionDetailsActivity once its context is available. The injected flag keeps it to
 * one run.
 */
public abstract class Hilt_FundTransactionDetailsActivity extends LogoutActivityBase {
    private boolean injected;

    Hilt_FundTransactionDetailsActivity() {
        super();
        injected = false;
        // Registered from the constructor, so the listener exists before onCreate, where
        // ComponentActivity reports the context as available and the injection runs.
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
            // Set ahead of the call, so a repeated inject() does nothing and an injection that
            // throws is not tried again.
            injected = true;
            ((FundTransactionDetailsActivity_GeneratedInjector)
                    ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectFundTransactionDetailsActivity((FundTransactionDetailsActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
