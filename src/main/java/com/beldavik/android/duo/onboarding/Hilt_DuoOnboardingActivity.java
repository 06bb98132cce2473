/*
 * Injects this onboarding activity's dependencies exactly once. The constructor registers a
 * context listener; when the listener fires it calls inject, which gets the component through Hilt
 * and passes it this instance.
 */
package com.beldavik.android.duo.onboarding;

import android.content.Context;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import androidx.activity.contextaware.OnContextAvailableListener;

import duoonboarding.DuoOnboardingActivityInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DuoOnboardingActivity extends LogoutActivityBase {

  /**
   * Set before the component call, so a later call from the listener or a subclass does nothing.
   */
  private boolean injected = false;

  // Injects the activity as soon as a context becomes available
  private void registerContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        }
    );
  }

  @Override
  protected void inject() {
    if (!injected) {
        injected = true;
        ((DuoOnboardingActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((DuoOnboardingActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  Hilt_DuoOnboardingActivity(){
    super();
    // Registered in the constructor, so the listener is in place before any context can become
    // available.
    registerContextListener();
  }
}
