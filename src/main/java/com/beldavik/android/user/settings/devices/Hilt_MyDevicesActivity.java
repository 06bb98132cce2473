/*
 * Injects the device list activity's Hilt dependencies exactly once, from a callback that fires
 * when the activity gains its context. It casts itself to a component manager and hands itself to
 * the component's injector.
 */
package com.beldavik.android.user.settings.devices;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import app.device.injection.MyDevicesActivityInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MyDevicesActivity extends LogoutActivityBase {
    Hilt_MyDevicesActivity() {
        init();
    }

    private void init() {
        // Adding the listener during construction means the callback exists before any context is
        // attached.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private boolean injected = false;

    @Override
    protected void inject() {
        // Setting the flag before the injector call makes every later call return immediately.
        if (!injected) {
            injected = true;
            ((MyDevicesActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectActivity(
                            (MyDevicesActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
