package com.beldavik.android.duo.create;

import android.content.Context;

import com.beldavik.android.user.other.base.BaseActivity;

import duocreation.DuoCreationActivity_GeneratedInjector;

import e.b_2;

import sx.c_2;
import sx.e_2;

public abstract class Hilt_DuoCreationActivity extends BaseActivity {

    private boolean injected = false;

    Hilt_DuoCreationActivity() {
        registerContextListener();
    }

    /**
     * Registered in the constructor, before the context is available, so inject() runs when it
     * becomes available.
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
            // Marked first, so a second inject() call does nothing, even after an injector
            // failure.
            injected = true;
            ((DuoCreationActivity_GeneratedInjector) ((c_2) e_2.a(this)).R()).injectDuoCreationActivity((DuoCreationActivity) e_2.a(this));
        }
    }

}
