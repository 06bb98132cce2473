package com.beldavik.android.circles.listing;

import android.content.Context;

import circlelisting.SportCirclesActivity_GeneratedInjector;

import com.beldavik.android.user.other.base.BaseActivity;

import e.b_2;

import sx.c_2;
import sx.e_2;

public abstract class Hilt_SportCirclesActivity extends BaseActivity {

    private boolean injected = false;

    Hilt_SportCirclesActivity() {
        registerContextListener();
    }

    /**
     * Called at construction, ahead of the activity's context becoming available, so inject()
     * fires on that event.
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
            // Set before the injector runs; repeat calls are ignored, and a failed injection is
            // not attempted again.
            injected = true;
            ((SportCirclesActivity_GeneratedInjector) ((c_2) e_2.a(this)).R()).injectSportCirclesActivity((SportCirclesActivity) e_2.a(this));
        }
    }

}
