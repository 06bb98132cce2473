/*
 * Adds Hilt injection to the onboarding success activity by registering a context-available
 * listener at construction that calls inject. inject then fetches the success component and has it
 * fill in the concrete OnboardingSuccessActivity.
 */
package com.beldavik.android.user.other.onboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import com.beldavik.android.user.other.base.BaseActivity;

public abstract class Hilt_OnboardingSuccessActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_OnboardingSuccessActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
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
      // The casts are unchecked, so this instance must be a GeneratedComponentManager and an
      // OnboardingSuccessActivity, or a ClassCastException is thrown.
      OnboardingSuccessComponent component = (OnboardingSuccessComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this))
          .generatedComponent();
      OnboardingSuccessActivity bas = (OnboardingSuccessActivity) UnsafeCasts.unsafeCast(this);
      component.injectOnboardingSuccessActivity(bas);
    }
  }
}
