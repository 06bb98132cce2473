/*
 * Injects EmergencyFundPlanDetailsActivity's dependencies when the activity's context becomes
 * available. The constructor's listener drives the call, and inject obtains the component from
 * this activity and hands the activity to it, guarded so this happens once per instance.
 */
package com.beldavik.android.emergencyfund.details;

import android.content.Context;

import com.beldavik.android.user.other.base.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import emergencyfunddetails.EmergencyFundPlanDetailsActivity_GeneratedInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EmergencyFundPlanDetailsActivity extends BaseActivity {

    private boolean injected = false;

    Hilt_EmergencyFundPlanDetailsActivity() {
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
            // Set before injection, so any later inject call, from the listener or elsewhere,
            // returns immediately.
            injected = true;
            ((EmergencyFundPlanDetailsActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectEmergencyFundPlanDetailsActivity((EmergencyFundPlanDetailsActivity) UnsafeCasts.unsafeCast(this));
        }
    }

}
