/*
 * Injects CircleActivity's dependencies a single time once a context exists: a context-available
 * listener registered in the constructor calls inject(), which hands the activity to the
 * CircleActivityInjector from the component manager.
 */
package com.beldavik.android.circles;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import circleinjection.CircleActivityInjector;

public abstract class Hilt_CircleActivity extends LogoutActivityBase {
    private boolean injected = false;

    Hilt_CircleActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_CircleActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (this.injected) {
            return;
        }
        // Marking the flag first makes every later inject() a no-op, including after a failed
        // injection. The cast below needs this instance to be a GeneratedComponentManager.
        this.injected = true;
        ((CircleActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCircleActivity((CircleActivity) UnsafeCasts.unsafeCast(this));
    }
}
