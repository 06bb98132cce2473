package com.beldavik.android.user.other.onboarding;

import android.content.Context;

import b.b_2;

import ch.c_2;
import ch.e_2;

import com.beldavik.android.user.other.base.BaseActivity;

/**
 * Base for OnboardingSuccessActivity that injects it when a context first becomes available.
 */
public abstract class Hilt_OnboardingSuccessActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_OnboardingSuccessActivity() {
    // The listener is added in the constructor, ahead of any context being attached.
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
    // The guard makes later callbacks or calls do nothing.
    if (!injected) {
      injected = true;
      OnboardingSuccessComponent component = (OnboardingSuccessComponent) ((c_2) e_2.a(this))
          .o();
      OnboardingSuccessActivity bas = (OnboardingSuccessActivity) e_2.a(this);
      component.injectOnboardingSuccessActivity(bas);
    }
  }
}
