/*
 * Runs Hilt injection for the change PIN activity a single time, triggered when the activity's
 * context becomes available. It casts itself to a component manager and passes itself to that
 * component's injector.
 */
package com.beldavik.android.user.settings.pin;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import pin.ChangePinActivityInjector;

public abstract class Hilt_ChangePinActivity extends LogoutActivityBase {
    Hilt_ChangePinActivity() {
        init();
    }

    private void init() {
        // The listener is registered in the constructor so that injection is ready to fire as soon
        // as a context arrives.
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
        // This guard makes repeated calls do nothing after the first one.
        if (!injected) {
            injected = true;
            ((ChangePinActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectActivity(
                            (ChangePinActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
