package com.beldavik.android.user.settings;

import android.content.Context;

import c.b_2;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import jp.c_2;
import jp.e_2;

import profile.EditProfileActivityInjector;

public abstract class Hilt_EditProfileActivity extends LogoutActivityBase {
    Hilt_EditProfileActivity() {
        init();
    }

    /**
     * Injection runs from the context-available callback, not from the constructor.
     */
    private void init() {
        addOnContextAvailableListener(new b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    private boolean injected = false;

    @Override
    protected void inject() {
        // The flag makes repeat calls do nothing, so members are injected at most once per
        // instance.
        if (!injected) {
            injected = true;
            ((EditProfileActivityInjector) ((c_2) e_2.a(this)).V())
                    .injectActivity(
                            (EditProfileActivity) e_2.a(this));
        }
    }
}
