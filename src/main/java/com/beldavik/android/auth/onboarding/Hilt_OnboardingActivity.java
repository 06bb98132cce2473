package com.beldavik.android.auth.onboarding;

import android.content.Context;

import onboardinginjection.OnboardingActivityInjector;

import contextlisteners.ContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import components.ComponentHolder;
import components.ComponentLookup;

public abstract class Hilt_OnboardingActivity extends LogoutActivityBase {
  private boolean injected = false;

  Hilt_OnboardingActivity() {
    // This is registered in the constructor, so injection is driven by the context-available
    // callback and not by subclass code.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new ContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag is set before injecting, so a repeated callback or direct call injects only once.
    if (!injected) {
      injected = true;
      ((OnboardingActivityInjector) ((ComponentHolder) ComponentLookup.find(this)).generatedComponent())
          .inject((OnboardingActivity) ComponentLookup.find(this));
    }
  }
}
