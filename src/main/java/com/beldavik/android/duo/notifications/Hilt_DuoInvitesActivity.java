/*
 * Injects DuoInvitesActivity's dependencies when its context becomes available. The listener added
 * in the constructor triggers inject, which reads the component through this activity and passes
 * the activity to it, once only.
 */
package com.beldavik.android.duo.notifications;

import android.content.Context;

import com.beldavik.android.user.other.base.BaseActivity;

import duoinvites.DuoInvitesActivity_GeneratedInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DuoInvitesActivity extends BaseActivity {

    private boolean injected = false;

    Hilt_DuoInvitesActivity() {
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
            // The flag prevents a second injection; the casts throw ClassCastException if this
            // object is not a GeneratedComponentManager or a DuoInvitesActivity.
            injected = true;
            ((DuoInvitesActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectDuoInvitesActivity((DuoInvitesActivity) UnsafeCasts.unsafeCast(this));
        }
    }

}
