/*
 * Injects the plan details activity's dependencies through Hilt. The constructor registers a
 * listener that calls inject once the activity's context is available. inject then hands this
 * activity, cast to PlanDetailsActivity, to PlanDetailsActivityComponent.
 */
package com.beldavik.android.savings.details;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import detailsinjection.PlanDetailsActivityComponent;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PlanDetailsActivity extends LogoutActivityBase {
  private boolean injected = false;

  Hilt_PlanDetailsActivity() {
    // The listener is registered in the constructor so that it is already in place when the
    // context first becomes available.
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
    // Dependencies are injected only once
    if (!injected) {
      injected = true;
      ((PlanDetailsActivityComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPlanDetailsActivity((PlanDetailsActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
