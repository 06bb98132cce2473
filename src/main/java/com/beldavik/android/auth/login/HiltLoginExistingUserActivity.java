/*
 * Injects the existing-user login activity's dependencies when its context becomes available: the
 * constructor registers the listener, and inject obtains the component from this object and passes
 * the activity, cast to LoginExistingUserActivity, to LoginExistingUserActivityInjector.
 */
package com.beldavik.android.auth.login;

import android.content.Context;

import logininjection.LoginExistingUserActivityInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.tracking.TrackingActivity;

public abstract class HiltLoginExistingUserActivity extends TrackingActivity {
  /**
   * Checked and set before injecting, so repeated inject calls from any caller inject only once.
   */
  private boolean injected = false;

  HiltLoginExistingUserActivity() {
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
      ((LoginExistingUserActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .inject((LoginExistingUserActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
