/*
 * Injects dependencies into AlternativeFundingActivity when its context becomes available. The
 * constructor registers a listener, the listener calls inject, and inject passes this activity to
 * the component reached through the activity itself. Two getters also expose stored values to
 * callers.
 */
package com.beldavik.android.auth.onboarding.funding;

import android.content.Context;

import com.beldavik.android.user.other.base.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import onboardingfunding.AlternativeFundingActivity_GeneratedInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AlternativeFundingActivity extends BaseActivity {

    /**
     * Set before the component call, so every later call to inject returns at once.
     */
    private boolean injected = false;

    Hilt_AlternativeFundingActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    // The lobby reaches the tracker and the session helper under these names.

    public analytics.AnalyticsTracker getAnalytics() {
        return analyticsTracker;
    }

    /**
     * Returns customDataSource under the getSessionStore name, typed as UserSessionHelper.
     */
    public app.util.UserSessionHelper getSessionStore() {
        return customDataSource;
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((AlternativeFundingActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAlternativeFundingActivity((AlternativeFundingActivity) UnsafeCasts.unsafeCast(this));
        }
    }

}
