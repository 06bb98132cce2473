/*
 * Adds Dagger Hilt member injection to an activity built on BaseActivity. A listener added in the
 * constructor calls inject when the context becomes available, and inject casts the activity to
 * GeneratedComponentManager to reach its component, then injects into it as
 * FixedPlacementPlanDetailsActivity.
 */
package com.beldavik.android.investments.custominvestment.details;

import android.content.Context;

import com.beldavik.android.user.other.base.BaseActivity;

import activityinjection.FixedPlacementPlanDetailsActivityInjector;

public abstract class Hilt_FixedPlacementPlanDetailsActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_FixedPlacementPlanDetailsActivity() {
    super();
    // The listener must be added during construction so that it is registered before the
    // context-available callback can fire.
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
      // Because the flag is set first, later calls to inject, including any further listener
      // callbacks, do nothing.
      injected = true;
      FixedPlacementPlanDetailsActivityInjector injector = ((FixedPlacementPlanDetailsActivityInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent());
      injector.injectFixedPlacementPlanDetailsActivity((FixedPlacementPlanDetailsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
