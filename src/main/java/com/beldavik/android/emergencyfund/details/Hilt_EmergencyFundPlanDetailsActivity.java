package com.beldavik.android.emergencyfund.details;

import android.content.Context;

import com.beldavik.android.user.other.base.BaseActivity;

import e.b_2;

import emergencyfunddetails.EmergencyFundPlanDetailsActivity_GeneratedInjector;

import sx.c_2;
import sx.e_2;

public abstract class Hilt_EmergencyFundPlanDetailsActivity extends BaseActivity {

    private boolean injected = false;

    Hilt_EmergencyFundPlanDetailsActivity() {
        registerContextListener();
    }

    /**
     * Done at construction so the listener is in place before the context becomes available, which
     * triggers inject().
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
            // Set first: every later inject() returns early, including after an injector failure.
            injected = true;
            ((EmergencyFundPlanDetailsActivity_GeneratedInjector) ((c_2) e_2.a(this)).R()).injectEmergencyFundPlanDetailsActivity((EmergencyFundPlanDetailsActivity) e_2.a(this));
        }
    }

}
