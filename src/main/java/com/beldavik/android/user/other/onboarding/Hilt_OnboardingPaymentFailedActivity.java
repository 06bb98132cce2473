/*
 * Adds Hilt injection to the onboarding payment-failed activity. The constructor registers a
 * listener, and when the activity's context becomes available the listener asks the component to
 * inject the concrete OnboardingPaymentFailedActivity.
 */
package com.beldavik.android.user.other.onboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import com.beldavik.android.user.other.base.BaseActivity;

public abstract class Hilt_OnboardingPaymentFailedActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_OnboardingPaymentFailedActivity() {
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
    // The flag limits injection to once per instance, even if inject is called again from
    // elsewhere.
    if (!injected) {
      injected = true;
      OnboardingPaymentFailedComponent component = (OnboardingPaymentFailedComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this))
          .generatedComponent();
      OnboardingPaymentFailedActivity bas = (OnboardingPaymentFailedActivity) UnsafeCasts.unsafeCast(this);
      component.injectOnboardingPaymentFailedActivity(bas);
    }
  }
}
