/*
 * Injects dependencies into the password reset confirm activity subclass. The constructor
 * registers a listener for when a context becomes available, and when it fires inject() gets the
 * injector from the component this object exposes and passes this instance to it. The injected
 * flag turns every later call into a no-op.
 */
package com.beldavik.android.auth.resetpassword;

import android.content.Context;

import app.resetpassword.PasswordResetConfirmActivityInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.tracking.TrackingActivity;

public abstract class Hilt_PasswordResetConfirmActivity extends TrackingActivity {
  private boolean injected = false;

  Hilt_PasswordResetConfirmActivity() {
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

  // Runs the generated injector only once per instance.
  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so a call that re-enters inject() during
      // injection skips it.
      injected = true;
      PasswordResetConfirmActivityInjector injector = (PasswordResetConfirmActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
      injector.injectPasswordResetConfirmActivity((PasswordResetConfirmActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
