package com.beldavik.android.circles.listing;

import android.content.Context;

import circlelisting.OtherCirclesActivity_GeneratedInjector;

import com.beldavik.android.user.other.base.BaseActivity;

import e.b_2;

import sx.c_2;
import sx.e_2;

public abstract class Hilt_OtherCirclesActivity extends BaseActivity {

    private boolean injected = false;

    Hilt_OtherCirclesActivity() {
        registerContextListener();
    }

    /**
     * Called in the constructor, so the listener exists before the context becomes available and
     * injection happens then.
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
            // Flag is set first, so inject() is a no-op on any repeat call, including after a
            // failed injection.
            injected = true;
            ((OtherCirclesActivity_GeneratedInjector) ((c_2) e_2.a(this)).R()).injectOtherCirclesActivity((OtherCirclesActivity) e_2.a(this));
        }
    }

}
