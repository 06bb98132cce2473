/*
 * Injects MutualFundPlanDetailsActivity once per instance. The constructor adds a listener that
 * runs when the activity's context is available, and that listener calls inject(). inject() casts
 * the activity to its component manager and passes the subclass instance to
 * MutualFundPlanDetailsComponent.
 */
package com.beldavik.android.mutualfunds.regularportfolio.details;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import mutualfunddetails.MutualFundPlanDetailsComponent;

public abstract class Hilt_MutualFundPlanDetailsActivity extends LogoutActivityBase {
    /**
     * Blocks repeat injection: only the first call to inject() reaches the component.
     */
    private boolean injected = false;

    Hilt_MutualFundPlanDetailsActivity() {
        // Done in the constructor so the listener exists before the activity's context becomes
        // available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MutualFundPlanDetailsActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((MutualFundPlanDetailsComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((MutualFundPlanDetailsActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
