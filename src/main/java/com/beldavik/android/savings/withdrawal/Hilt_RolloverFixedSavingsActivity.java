/*
 * Injects RolloverFixedSavingsActivity's members through the component's
 * RolloverFixedSavingsActivityInjector when the activity's context becomes available. Registering
 * the listener in the constructor means injection happens without subclasses calling inject. The
 * injected flag turns every later call into a no-op.
 */
package com.beldavik.android.savings.withdrawal;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import com.beldavik.android.user.other.base.BaseActivity;

public abstract class Hilt_RolloverFixedSavingsActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_RolloverFixedSavingsActivity() {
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

    // Members are injected only once, through the generated component.
    @Override
    protected void inject() {
        if (!this.injected) {
            // Setting the flag before the injector call keeps a nested call during injection from
            // injecting a second time.
            this.injected = true;
            ((RolloverFixedSavingsActivityInjector)
                    ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectRolloverFixedSavingsActivity(
                            ((RolloverFixedSavingsActivity) UnsafeCasts.unsafeCast(this)));
        }
    }
}
