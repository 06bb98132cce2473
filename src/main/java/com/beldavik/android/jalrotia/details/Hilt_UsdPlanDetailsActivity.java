/*
 * Hilt base for a LogoutActivityBase subclass that injects it once, via
 * UsdPlanDetailsActivityInjector, as soon as the activity's context becomes available.
 */
package com.beldavik.android.jalrotia.details;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import detailsinjection.UsdPlanDetailsActivityInjector;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_UsdPlanDetailsActivity extends LogoutActivityBase {
  private boolean injected = false;

  Hilt_UsdPlanDetailsActivity() {
    // Registered in the constructor so the listener is in place before the context-available
    // callback fires.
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
      // Set first, so later calls to inject do nothing.
      injected = true;
      ((UsdPlanDetailsActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectUsdPlanDetailsActivity((UsdPlanDetailsActivity) (UnsafeCasts.unsafeCast(this)));
    }
  }
}
