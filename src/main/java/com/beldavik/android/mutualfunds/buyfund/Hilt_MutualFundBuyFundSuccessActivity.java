/*
 * Base for MutualFundBuyFundSuccessActivity that performs Hilt injection when the activity's
 * context first becomes available. The constructor adds a listener, and the listener calls inject.
 * Inject looks up the generated component, casts it to this activity's injector and fills in the
 * activity's members, guarded by a one-shot flag.
 */
package com.beldavik.android.mutualfunds.buyfund;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MutualFundBuyFundSuccessActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_MutualFundBuyFundSuccessActivity() {
        initialize();
    }

    // Injects the activity's members through the generated component, only once.
    @Override
    protected void inject() {
        if (!this.injected) {
            // Raised before injecting, so later context callbacks or re-entrant calls skip
            // injection.
            this.injected = true;
            // Relies on the activity acting as a GeneratedComponentManager; a component lacking
            // this injector type fails with a ClassCastException.
            BuyFundSuccessActivityInjector buyFundSuccessActivityInjector = (BuyFundSuccessActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            buyFundSuccessActivityInjector.injectMutualFundBuyFundSuccessActivity((MutualFundBuyFundSuccessActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void initialize() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MutualFundBuyFundSuccessActivity.this.inject();
            }
        });
    }
}
