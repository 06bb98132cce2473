/*
 * Runs field injection for BloomNotePlanDetailsActivity once, as soon as the activity has a
 * context. The constructor registers a context-available listener whose callback calls inject(),
 * and inject() passes this activity to the component's BloomNotePlanDetailsActivityInjector.
 */
package com.beldavik.android.bloomnote.details;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import bloomnoteinjection.BloomNotePlanDetailsActivityInjector;

public abstract class Hilt_BloomNotePlanDetailsActivity extends LogoutActivityBase {

    private boolean injected = false;

    Hilt_BloomNotePlanDetailsActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_BloomNotePlanDetailsActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before the component call, so later inject() calls return at once even
        // if that call threw. The casts below throw ClassCastException unless this object is a
        // GeneratedComponentManager and a BloomNotePlanDetailsActivity.
        this.injected = true;
        ((BloomNotePlanDetailsActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBloomNotePlanDetailsActivity((BloomNotePlanDetailsActivity) UnsafeCasts.unsafeCast(this));
    }
}
