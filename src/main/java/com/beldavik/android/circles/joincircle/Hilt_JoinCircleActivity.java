/*
 * Injects this activity's fields once its context becomes available. The constructor registers a
 * listener, and when it fires, inject() gets JoinCircleActivity_GeneratedInjector from the
 * activity's component and injects the concrete JoinCircleActivity.
 */
package com.beldavik.android.circles.joincircle;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import joincircleinjection.JoinCircleActivity_GeneratedInjector;

public abstract class Hilt_JoinCircleActivity extends LogoutActivityBase {

  /**
   * Set before the injector runs, so that any later call to inject() does nothing.
   */
  private boolean injected = false;

  Hilt_JoinCircleActivity() {
    super();
    // Registered during construction so the listener is in place before onCreate reports that the
    // context is available.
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
    if (!injected) {
      injected = true;
      JoinCircleActivity_GeneratedInjector injector = (JoinCircleActivity_GeneratedInjector) ((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent();
      injector.injectJoinCircleActivity((JoinCircleActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
