/*
 * Injects the login-or-signup activity's dependencies when the activity's context becomes
 * available: a listener added in the constructor calls inject, which reads the component from this
 * object, viewed as a GeneratedComponentManager, and passes the activity to
 * LoginOrSignupActivityInjector.
 */
package com.beldavik.android.auth.login;

import android.content.Context;

import logininjection.LoginOrSignupActivityInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.tracking.TrackingActivity;

public abstract class HiltLoginOrSignupActivity extends TrackingActivity {
  /**
   * True after the first inject call, so later calls return without injecting again.
   */
  private boolean injected = false;

  HiltLoginOrSignupActivity() {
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
      ((LoginOrSignupActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .inject((LoginOrSignupActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
