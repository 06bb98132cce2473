/*
 * Runs dependency injection for MutualFundBuyReviewActivity once per instance. The constructor
 * registers a context-available listener, and that listener calls inject(). inject() casts the
 * activity to its component manager and passes the subclass instance to
 * MutualFundBuyReviewComponent.
 */
package com.beldavik.android.mutualfunds.regularportfolio.buyfund;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import mutualfundbuy.MutualFundBuyReviewComponent;

public abstract class Hilt_MutualFundBuyReviewActivity extends LogoutActivityBase {
    /**
     * Ensures only the first call to inject() reaches the component, however many times it is
     * called.
     */
    private boolean injected = false;

    Hilt_MutualFundBuyReviewActivity() {
        // Must run at construction so the listener exists before the activity's context becomes
        // available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MutualFundBuyReviewActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((MutualFundBuyReviewComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((MutualFundBuyReviewActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
