/*
 * Injects the stash transactions list activity's members through its Hilt component. The
 * constructor registers a context-available listener that triggers the injection, and an injected
 * flag stops it from repeating.
 */
package com.beldavik.android.stash.transactions;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import app.transactions.StashTransactionsListInjector;

public abstract class Hilt_StashTransactionsListActivity extends LogoutActivityBase {

    private boolean injected = false;

    Hilt_StashTransactionsListActivity() {
        // Done in the constructor, so the listener is registered before the context-available
        // callback can fire.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected) {
            // Set before injecting, so any later call returns without injecting again. The casts
            // throw ClassCastException unless the runtime object implements
            // GeneratedComponentManager and is a StashTransactionsListActivity.
            injected = true;
            StashTransactionsListInjector injector = (StashTransactionsListInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();

            injector.injectStashTransactionsListActivity((StashTransactionsListActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
