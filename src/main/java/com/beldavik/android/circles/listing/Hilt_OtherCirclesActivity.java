/*
 * Injects dependencies into OtherCirclesActivity at most once. The constructor registers a
 * listener, and when the context is available the listener triggers inject, which obtains the
 * component from this activity and hands it the activity.
 */
package com.beldavik.android.circles.listing;

import android.content.Context;

import circlelisting.OtherCirclesActivity_GeneratedInjector;

import com.beldavik.android.user.other.base.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OtherCirclesActivity extends BaseActivity {

    private boolean injected = false;

    Hilt_OtherCirclesActivity() {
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
            // Set first, so repeat calls from the listener or any other caller return without
            // touching the component.
            injected = true;
            ((OtherCirclesActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectOtherCirclesActivity((OtherCirclesActivity) UnsafeCasts.unsafeCast(this));
        }
    }

}
