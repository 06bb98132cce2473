/*
 * Makes sure BvnActivity receives its dependencies from its Hilt component exactly once. The
 * constructor registers a listener that calls inject() when a context becomes available, and the
 * injected flag makes any repeat call do nothing.
 */
package com.beldavik.android.user.bvn;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import bvninjection.BvnActivityInjector;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BvnActivity extends LogoutActivityBase {

  private boolean injected = false;

  Hilt_BvnActivity() {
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
      // Set before the component call, so a second inject(), from the listener or the base class,
      // returns at once.
      injected = true;
      ((BvnActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBvnActivity((BvnActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
