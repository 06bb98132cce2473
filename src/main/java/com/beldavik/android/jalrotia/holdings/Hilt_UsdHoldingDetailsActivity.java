/*
 * Injects the holding-details activity's fields once its context becomes available. The listener
 * registered in the constructor calls inject(), which casts this object to
 * GeneratedComponentManager, takes its component as the injector interface and passes in the
 * activity.
 */
package com.beldavik.android.jalrotia.holdings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import usdassetholdings.UsdHoldingDetailsActivityInjector;

/** Injects the dependencies of {@link UsdHoldingDetailsActivity} once its context is available. */
public abstract class Hilt_UsdHoldingDetailsActivity extends BaseActivity {
  /**
   * Guards inject() so the component is asked only on the first call; later calls do nothing.
   */
  private boolean injected = false;

  Hilt_UsdHoldingDetailsActivity() {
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
      injected = true;
      ((UsdHoldingDetailsActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectUsdHoldingDetailsActivity((UsdHoldingDetailsActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
