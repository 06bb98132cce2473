package com.beldavik.android.earnings;

import android.content.Context;

import com.beldavik.android.user.other.base.BaseActivity;

import e.b_2;

import earnings.EarningsBreakdownActivity_GeneratedInjector;

import sx.c_2;
import sx.e_2;

public abstract class Hilt_EarningsBreakdownActivity extends BaseActivity {

    private boolean injected = false;

    Hilt_EarningsBreakdownActivity() {
        registerContextListener();
    }

    /**
     * Called from the constructor, so the listener is attached before the activity's context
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
            // Set before injecting, so later calls are skipped, even if the injector threw.
            injected = true;
            ((EarningsBreakdownActivity_GeneratedInjector) ((c_2) e_2.a(this)).R()).injectEarningsBreakdownActivity((EarningsBreakdownActivity) e_2.a(this));
        }
    }

}
