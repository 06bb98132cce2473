/*
 * Injects the auth-confirmation activity's dependencies once: a listener added in the constructor
 * calls inject when the context becomes available, and inject gets the component from this object
 * and hands it this activity, cast to AuthConfirmationActivity, through AuthConfirmationInjector.
 */
package com.beldavik.android.auth.approval;

import android.content.Context;

import app.auth.inject.AuthConfirmationInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.tracking.TrackingActivity;

public abstract class HiltAuthConfirmationActivity extends TrackingActivity {
  /**
   * Flipped on the first inject call, so every later call skips injection whether it comes from
   * the listener or elsewhere.
   */
  private boolean injected = false;

  HiltAuthConfirmationActivity() {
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
      ((AuthConfirmationInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .inject((AuthConfirmationActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
