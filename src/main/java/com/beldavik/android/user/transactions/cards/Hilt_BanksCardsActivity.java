/*
 * Injects BanksCardsActivity at most once per instance. The constructor adds a listener that calls
 * inject() when a context becomes available, and inject() casts this activity to reach its
 * component and passes itself as BanksCardsActivity.
 */
package com.beldavik.android.user.transactions.cards;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BanksCardsActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_BanksCardsActivity() {
        super();
        // The listener is registered during construction, before any context exists, so it is in
        // place when the activity's context arrives.
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // This guard makes repeat calls no-ops.
        if (injected) {
            return;
        }
        injected = true;
        ((BanksCardsInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBanksCardsActivity((com.beldavik.android.user.transactions.cards.BanksCardsActivity) UnsafeCasts.unsafeCast(this));
    }
}
