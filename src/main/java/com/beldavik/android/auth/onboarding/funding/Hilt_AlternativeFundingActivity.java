package com.beldavik.android.auth.onboarding.funding;

import android.content.Context;

import com.beldavik.android.user.other.base.BaseActivity;

import e.b_2;

import onboardingfunding.AlternativeFundingActivity_GeneratedInjector;

import sx.c_2;
import sx.e_2;

public abstract class Hilt_AlternativeFundingActivity extends BaseActivity {

    private boolean injected = false;

    Hilt_AlternativeFundingActivity() {
        registerContextListener();
    }

    /**
     * Registered from the constructor, so the listener is in place before the activity's context
     * becomes available and inject() runs then.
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
            // Set before injecting, so any later call does nothing, even if the injector threw.
            injected = true;
            ((AlternativeFundingActivity_GeneratedInjector) ((c_2) e_2.a(this)).R()).injectAlternativeFundingActivity((AlternativeFundingActivity) e_2.a(this));
        }
    }

}
