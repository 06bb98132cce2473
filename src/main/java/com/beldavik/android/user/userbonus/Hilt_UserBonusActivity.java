/*
 * Injects the user bonus activity's members through Hilt once its context exists. The constructor
 * adds an OnContextAvailableListener whose callback runs inject, and inject reads the component
 * through GeneratedComponentManager and hands the activity to UserBonusActivityInjector.
 */
package com.beldavik.android.user.userbonus;

import android.content.Context;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_UserBonusActivity extends LogoutActivityBase {
    private boolean injected;

    Hilt_UserBonusActivity() {
        super();
        injected = false;
        // Added in the constructor so the callback is in place before the context is ready.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    @Override
    protected void inject() {
        if (!injected) {
            // Set first, so only the first call reaches the injector.
            injected = true;
            ((userbonusinjection.UserBonusActivityInjector)
                    ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectUserBonusActivity((UserBonusActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
