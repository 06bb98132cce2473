/*
 * Injects the dependencies of MutualFundSellFlowActivity once. The constructor registers a
 * context-available listener, and when the context arrives that listener calls inject. inject gets
 * the activity's component and passes this activity to the component's injector method, and the
 * injected flag stops any later call from injecting again.
 */
package com.beldavik.android.mutualfunds.sellfund;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;

import com.beldavik.android.user.other.base.BaseActivity;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MutualFundSellFlowActivity extends BaseActivity {

    /**
     * Set once on the first inject call and never cleared, because inject can run both from the
     * listener and as the BaseActivity hook.
     */
    private boolean injected = false;

    Hilt_MutualFundSellFlowActivity() {
        super();
        // Inject once the activity's context becomes available.
        setupComponent();
    }

    private void setupComponent() {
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
            // The flag is set before the injector runs, so a nested call to inject during
            // injection returns at once.
            injected = true;
            ((MutualFundSellFlowActivityComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMutualFundSellFlowActivity((MutualFundSellFlowActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
