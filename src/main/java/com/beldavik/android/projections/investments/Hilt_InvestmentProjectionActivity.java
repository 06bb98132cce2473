/*
 * Injects this activity's dependencies once a context is available. The constructor registers a
 * context listener that triggers inject(). inject() reads the component from
 * GeneratedComponentManager, casts it to ChooseLinkableBankViewModel and calls
 * injectInvestmentProjectionActivity on it.
 */
package com.beldavik.android.projections.investments;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.BaseActivity;

import dagger.hilt.internal.UnsafeCasts;

import projectioninjectors.ChooseLinkableBankViewModel;

public abstract class Hilt_InvestmentProjectionActivity extends BaseActivity {

    private boolean injected = false;

    Hilt_InvestmentProjectionActivity() {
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
        // The flag guards against a second injection, whether from the listener or from another
        // caller of inject().
        if (!injected) {
            injected = true;
            ((ChooseLinkableBankViewModel) ((dagger.hilt.internal.GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectInvestmentProjectionActivity(UnsafeCasts.unsafeCast(this));
        }
    }
}
