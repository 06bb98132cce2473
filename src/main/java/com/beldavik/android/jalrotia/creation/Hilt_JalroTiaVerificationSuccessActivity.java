/*
 * Runs dependency injection for the verification-success screen as it starts. The constructor
 * registers a context-available listener, and that listener's callback calls inject(). inject()
 * then looks up this object's component and hands it the concrete activity.
 */
package com.beldavik.android.jalrotia.creation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import usdassetcreation.JalroTiaVerificationSuccessActivityInjector;

/** Injects the dependencies of {@link JalroTiaVerificationSuccessActivity} once its context is available. */
public abstract class Hilt_JalroTiaVerificationSuccessActivity extends BaseActivity {
  /**
   * Set before the injector call, so every later inject() returns at once, whether the call comes
   * from the listener or elsewhere.
   */
  private boolean injected = false;

  Hilt_JalroTiaVerificationSuccessActivity() {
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
      ((JalroTiaVerificationSuccessActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectJalroTiaVerificationSuccessActivity((JalroTiaVerificationSuccessActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
