/*
 * Makes sure HomeActivity receives its dependencies from its Hilt component exactly once. The
 * constructor registers a listener that calls inject() as soon as a context becomes available, and
 * the injected flag turns every later call into a no-op.
 */
package com.beldavik.android.user;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import homeinjection.HomeActivityInjector;

public abstract class Hilt_HomeActivity extends LogoutActivityBase {

  private boolean injected = false;

  Hilt_HomeActivity() {
    super();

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
      // The flag is set before the component call, so a repeated inject(), from the listener or
      // from the base class, cannot inject twice.
      injected = true;
      ((HomeActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectHomeActivity((HomeActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
