package com.beldavik.android.bloomnote;

import android.content.Context;

import com.beldavik.android.user.other.base.BaseActivity;

import e.b_2;

import sx.c_2;
import sx.e_2;

import tieronboarding.TierOnboardingActivity_GeneratedInjector;

public abstract class Hilt_TierOnboardingActivity extends BaseActivity {

    private boolean injected = false;

    Hilt_TierOnboardingActivity() {
        registerContextListener();
    }

    /**
     * Registered at construction, before any context exists, so inject() runs once the activity's
     * context becomes available.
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
            // Set before the injector call: repeat calls are no-ops, and a throwing injector is
            // not retried.
            injected = true;
            ((TierOnboardingActivity_GeneratedInjector) ((c_2) e_2.a(this)).R()).injectTierOnboardingActivity((TierOnboardingActivity) e_2.a(this));
        }
    }

}
