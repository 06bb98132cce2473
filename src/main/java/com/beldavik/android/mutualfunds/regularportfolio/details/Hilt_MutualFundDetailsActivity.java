/*
 * Injects MutualFundDetailsActivity once per instance. The constructor adds a listener that fires
 * when the activity's context is available, and that listener calls inject(). inject() fetches
 * MutualFundDetailsComponent from the activity's component manager and passes it the subclass
 * instance.
 */
package com.beldavik.android.mutualfunds.regularportfolio.details;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import mutualfunddetails.MutualFundDetailsComponent;

public abstract class Hilt_MutualFundDetailsActivity extends LogoutActivityBase {
    /**
     * Once this is set, further calls to inject() do nothing, so the listener and any other caller
     * cannot inject twice.
     */
    private boolean injected = false;

    Hilt_MutualFundDetailsActivity() {
        // Registered during construction, before the activity's context becomes available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MutualFundDetailsActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((MutualFundDetailsComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((MutualFundDetailsActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
