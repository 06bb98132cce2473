/*
 * Injects dependencies into the end-of-year activity through Hilt. The constructor registers a
 * listener that calls inject() once a context becomes available, and inject() then gets the
 * EndOfYearActivityComponent from this activity's component manager and hands the activity to it.
 */
package com.beldavik.android.endofyear;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import components.EndOfYearActivityComponent;

public abstract class Hilt_EndOfYearActivity extends LogoutActivityBase {
    private boolean injected = false;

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
        // The injected flag turns every later call into a no-op, so the component injects this
        // activity at most once.
        if (!injected) {
            injected = true;
            ((EndOfYearActivityComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectEndOfYearActivity((EndOfYearActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    Hilt_EndOfYearActivity() {
        registerContextListener();
    }
}
