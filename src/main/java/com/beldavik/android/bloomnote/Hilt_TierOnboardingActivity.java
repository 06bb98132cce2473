/*
 * Injects dependencies into TierOnboardingActivity at most once. The constructor registers a
 * context-available listener; when the activity's context arrives, the listener calls inject,
 * which asks the component obtained from this activity to fill the activity's fields.
 */
package com.beldavik.android.bloomnote;

import android.content.Context;

import com.beldavik.android.user.other.base.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import tieronboarding.TierOnboardingActivity_GeneratedInjector;

public abstract class Hilt_TierOnboardingActivity extends BaseActivity {

    private boolean injected = false;

    Hilt_TierOnboardingActivity() {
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

    @Override
    protected void inject() {
        if (!injected) {
            // Marking first makes repeat calls do nothing; the casts that follow throw
            // ClassCastException if this object is not a GeneratedComponentManager or a
            // TierOnboardingActivity.
            injected = true;
            ((TierOnboardingActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTierOnboardingActivity((TierOnboardingActivity) UnsafeCasts.unsafeCast(this));
        }
    }

}
