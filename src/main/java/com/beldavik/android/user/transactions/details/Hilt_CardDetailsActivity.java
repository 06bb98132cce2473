/*
 * Fills the card details activity's injected members through Hilt once the activity has a context.
 * The constructor adds an OnContextAvailableListener, and its callback runs inject, which asks the
 * component for CardDetailsActivityInjector.
 */
package com.beldavik.android.user.transactions.details;

import android.content.Context;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import androidx.activity.contextaware.OnContextAvailableListener;

import detailsinjection.CardDetailsActivityInjector;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_CardDetailsActivity extends LogoutActivityBase {
    /**
     * Keeps inject to one run even if the context-available callback fires again or a subclass
     * calls it.
     */
    private boolean injected;

    Hilt_CardDetailsActivity() {
        super();
        injected = false;
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        // Runs inside the context-available callback, so members are filled before
                        // code that runs after that callback uses them.
                        inject();
                    }
                });
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((CardDetailsActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectCardDetailsActivity((CardDetailsActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
