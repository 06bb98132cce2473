/*
 * Performs field injection for CircleFlowActivity once, triggered by a context-available listener
 * that the constructor registers. inject() gets the component through GeneratedComponentManager
 * and passes the activity to CircleFlowActivityInjector.
 */
package com.beldavik.android.circles.createcircle;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import circles.injection.CircleFlowActivityInjector;

public abstract class Hilt_CircleFlowActivity extends LogoutActivityBase {
    private boolean injected = false;

    Hilt_CircleFlowActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_CircleFlowActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (this.injected) {
            return;
        }
        // Setting the flag before injecting means a second inject() returns early even if the
        // first one threw. The cast below throws ClassCastException if this instance is not a
        // CircleFlowActivity.
        this.injected = true;
        ((CircleFlowActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCircleFlowActivity((CircleFlowActivity) UnsafeCasts.unsafeCast(this));
    }
}
