package com.beldavik.android.user.other.onboarding;

import android.content.Context;

import b.b_2;

import ch.c_2;
import ch.e_2;

import com.beldavik.android.user.other.base.BaseActivity;

/**
 * Base for OnboardingPaymentFailedActivity that injects it once a context becomes available.
 */
public abstract class Hilt_OnboardingPaymentFailedActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_OnboardingPaymentFailedActivity() {
    // The listener is added in the constructor so it exists before any context is available.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    }
    );
  }

  @Override
  protected void inject() {
    // The guard keeps a repeated callback or a direct call from injecting twice.
    if (!injected) {
      injected = true;
      OnboardingPaymentFailedComponent component = (OnboardingPaymentFailedComponent) ((c_2) e_2.a(this))
          .o();
      OnboardingPaymentFailedActivity bas = (OnboardingPaymentFailedActivity) e_2.a(this);
      component.injectOnboardingPaymentFailedActivity(bas);
    }
  }
}
