/*
 * Base for MutualFundBuyFlowActivity that hooks Hilt member injection into the activity's
 * lifecycle. The constructor registers a context-available listener. When the activity gets its
 * context, that listener calls inject, which takes the injector from the activity's generated
 * component and passes it the activity. A flag stops any call after the first from injecting
 * again.
 */
package com.beldavik.android.mutualfunds.buyfund;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MutualFundBuyFlowActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_MutualFundBuyFlowActivity() {
        initialize();
    }

    // Injects the activity's members through the generated component, only once.
    @Override
    protected void inject() {
        if (!this.injected) {
            // The flag is set before the injector runs, so a repeated call, even one made during
            // injection, does nothing.
            this.injected = true;
            // Both casts assume this activity is a GeneratedComponentManager whose component
            // implements the injector; otherwise a ClassCastException is thrown here.
            BuyFlowActivityInjector buyFlowActivityInjector = (BuyFlowActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            buyFlowActivityInjector.injectMutualFundBuyFlowActivity((MutualFundBuyFlowActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void initialize() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MutualFundBuyFlowActivity.this.inject();
            }
        });
    }
}
