/*
 * Fills SportCirclesActivity's dependencies when its context becomes available. The constructor's
 * listener calls inject, which reaches the component through this activity and passes the activity
 * to it; a flag keeps the injection to a single run.
 */
package com.beldavik.android.circles.listing;

import android.content.Context;

import circlelisting.SportCirclesActivity_GeneratedInjector;

import com.beldavik.android.user.other.base.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SportCirclesActivity extends BaseActivity {

    private boolean injected = false;

    Hilt_SportCirclesActivity() {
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
            // Both casts are checked at run time: a ClassCastException results if this object is
            // not a GeneratedComponentManager or a SportCirclesActivity.
            injected = true;
            ((SportCirclesActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSportCirclesActivity((SportCirclesActivity) UnsafeCasts.unsafeCast(this));
        }
    }

}
