/*
 * Injects dependencies into EarningsBreakdownActivity at most once. The constructor registers a
 * listener that calls inject as soon as the activity's context is available, and inject passes the
 * activity to the component it finds through the activity itself.
 */
package com.beldavik.android.earnings;

import android.content.Context;

import com.beldavik.android.user.other.base.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import earnings.EarningsBreakdownActivity_GeneratedInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EarningsBreakdownActivity extends BaseActivity {

    private boolean injected = false;

    Hilt_EarningsBreakdownActivity() {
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
        if (!injected) {
            // Marked before injecting, so repeated context callbacks or direct calls leave
            // already-set fields alone.
            injected = true;
            ((EarningsBreakdownActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectEarningsBreakdownActivity((EarningsBreakdownActivity) UnsafeCasts.unsafeCast(this));
        }
    }

}
