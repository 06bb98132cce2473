package com.beldavik.android.duo.notifications;

import android.content.Context;

import com.beldavik.android.user.other.base.BaseActivity;

import duoinvites.DuoInvitesActivity_GeneratedInjector;

import e.b_2;

import sx.c_2;
import sx.e_2;

public abstract class Hilt_DuoInvitesActivity extends BaseActivity {

    private boolean injected = false;

    Hilt_DuoInvitesActivity() {
        registerContextListener();
    }

    /**
     * Registered at construction so inject() fires as soon as the activity's context becomes
     * available.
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
            // Set ahead of the injector call: any repeat call returns early, and a throwing
            // injection is not retried.
            injected = true;
            ((DuoInvitesActivity_GeneratedInjector) ((c_2) e_2.a(this)).R()).injectDuoInvitesActivity((DuoInvitesActivity) e_2.a(this));
        }
    }

}
