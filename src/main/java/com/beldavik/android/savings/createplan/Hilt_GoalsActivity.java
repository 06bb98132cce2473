/*
 * Injects the dependencies of GoalsActivity once. The constructor registers a context-available
 * listener, and when the context arrives that listener calls injectComponent. injectComponent gets
 * the component from this activity and calls its GoalsActivity injector, and the injected flag
 * keeps every later call from injecting again.
 */
package com.beldavik.android.savings.createplan;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;

import com.beldavik.android.user.other.base.BaseActivity;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GoalsActivity extends BaseActivity {

    /**
     * Set on the first injectComponent call and never cleared, so the activity is injected at most
     * once.
     */
    private boolean injected = false;

    Hilt_GoalsActivity() {
        super();
        // Inject once the activity's context becomes available.
        setupComponent();
    }

    private void setupComponent() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectComponent();
            }
        });
    }

    protected void injectComponent() {
        if (!injected) {
            // The flag is set before the injector runs, so a nested call during injection returns
            // at once.
            injected = true;
            ((NewBankOptionFragmentComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectGoalsActivity((GoalsActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
