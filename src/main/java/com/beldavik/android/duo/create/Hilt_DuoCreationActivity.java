/*
 * Injects DuoCreationActivity's dependencies once the activity's context is available. The
 * constructor registers the listener; the listener calls inject; inject gets the component from
 * this activity and passes the activity in, skipping every call after the first.
 */
package com.beldavik.android.duo.create;

import android.content.Context;

import com.beldavik.android.user.other.base.BaseActivity;

import duocreation.DuoCreationActivity_GeneratedInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DuoCreationActivity extends BaseActivity {

    private boolean injected = false;

    Hilt_DuoCreationActivity() {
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
            // Flipping the flag first makes later calls no-ops, even if the component call below
            // throws.
            injected = true;
            ((DuoCreationActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectDuoCreationActivity((DuoCreationActivity) UnsafeCasts.unsafeCast(this));
        }
    }

}
