/*
 * Adds Dagger Hilt member injection to an activity built on BaseActivity. The constructor
 * registers a context listener that calls inject, which gets the component by casting the activity
 * to GeneratedComponentManager and injects into it as EurobondPlanDetailsActivity.
 */
package com.beldavik.android.investments.custominvestment.details;

import android.content.Context;

import com.beldavik.android.user.other.base.BaseActivity;

import activityinjection.EurobondPlanDetailsActivityInjector;

public abstract class Hilt_EurobondPlanDetailsActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_EurobondPlanDetailsActivity() {
    super();
    // Registering in the constructor puts the listener in place before the activity's context can
    // become available.
    registerContextListener();
  }

  // Injection runs as soon as a context becomes available.
  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so a repeated call to inject from the listener
      // or from elsewhere returns at once.
      injected = true;
      EurobondPlanDetailsActivityInjector injector = ((EurobondPlanDetailsActivityInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent());
      injector.injectEurobondPlanDetailsActivity((EurobondPlanDetailsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
