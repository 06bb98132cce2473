/*
 * Fills EmergencyFundCreationFlowActivity's dependencies when its context is ready. The
 * constructor adds a context-available listener; it calls inject, which casts this activity to
 * reach its component and passes the activity in, while a boolean flag stops any second injection.
 */
package com.beldavik.android.emergencyfund.creation;

import android.content.Context;

import com.beldavik.android.user.other.base.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import emergencyfundcreation.EmergencyFundCreationFlowActivity_GeneratedInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EmergencyFundCreationFlowActivity extends BaseActivity {

    private boolean injected = false;

    Hilt_EmergencyFundCreationFlowActivity() {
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
            // After this line inject is a no-op; the casts below fail with ClassCastException if
            // this object is not a GeneratedComponentManager or an
            // EmergencyFundCreationFlowActivity.
            injected = true;
            ((EmergencyFundCreationFlowActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectEmergencyFundCreationFlowActivity((EmergencyFundCreationFlowActivity) UnsafeCasts.unsafeCast(this));
        }
    }

}
