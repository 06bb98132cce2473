/*
 * Runs dependency injection for MutualFundBuyFundSuccessActivity once per instance. The
 * constructor registers a listener for when the activity's context becomes available. That
 * listener calls inject(), which gets MutualFundBuyFundSuccessComponent from the activity's
 * component manager and hands it the subclass instance.
 */
package com.beldavik.android.mutualfunds.regularportfolio.buyfund;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import mutualfundbuy.MutualFundBuyFundSuccessComponent;

public abstract class Hilt_MutualFundBuyFundSuccessActivity extends LogoutActivityBase {
    /**
     * Makes inject() run only once, even if the listener and another caller both reach it.
     */
    private boolean injected = false;

    Hilt_MutualFundBuyFundSuccessActivity() {
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MutualFundBuyFundSuccessActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((MutualFundBuyFundSuccessComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((MutualFundBuyFundSuccessActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
