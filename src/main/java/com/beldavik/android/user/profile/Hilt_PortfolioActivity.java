/*
 * Injects PortfolioActivity's dependencies at most once per instance. The constructor registers a
 * context-available listener that calls inject(), and inject() gets the component through this
 * activity and passes it the instance cast to PortfolioActivity.
 */
package com.beldavik.android.user.profile;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PortfolioActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_PortfolioActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (injected) {
            return;
        }
        // The flag is set before the injector call, so any later call returns early, even if the
        // call below throws.
        injected = true;
        ((PortfolioActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPortfolioActivity((com.beldavik.android.user.profile.PortfolioActivity) UnsafeCasts.unsafeCast(this));
    }
}
