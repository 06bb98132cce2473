package com.beldavik.android.emergencyfund.creation;

import android.content.Context;

import com.beldavik.android.user.other.base.BaseActivity;

import e.b_2;

import emergencyfundcreation.EmergencyFundCreationFlowActivity_GeneratedInjector;

import sx.c_2;
import sx.e_2;

public abstract class Hilt_EmergencyFundCreationFlowActivity extends BaseActivity {

    private boolean injected = false;

    Hilt_EmergencyFundCreationFlowActivity() {
        registerContextListener();
    }

    /**
     * Registered in the constructor so the listener is present before the activity's context
     * becomes available; inject() runs at that point.
     */
    private void registerContextListener() {
        addOnContextAvailableListener(new b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected) {
            // Flag flips before the injector call, so repeat invocations do nothing and a failed
            // injection is never retried.
            injected = true;
            ((EmergencyFundCreationFlowActivity_GeneratedInjector) ((c_2) e_2.a(this)).R()).injectEmergencyFundCreationFlowActivity((EmergencyFundCreationFlowActivity) e_2.a(this));
        }
    }

}
