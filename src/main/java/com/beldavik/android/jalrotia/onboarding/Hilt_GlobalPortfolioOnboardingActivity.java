/*
 * Wires the onboarding activity into dependency injection. Because the constructor registers a
 * listener, inject() runs when the context becomes available. inject() gets the injector from this
 * object's component and fills in the activity.
 */
package com.beldavik.android.jalrotia.onboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import usdassetonboarding.GlobalPortfolioOnboardingActivityInjector;

/** Injects the dependencies of {@link GlobalPortfolioOnboardingActivity} once its context is available. */
public abstract class Hilt_GlobalPortfolioOnboardingActivity extends BaseActivity {
  /**
   * Flipped to true before injecting, so repeat calls return straight away and an injection that
   * throws is not run again.
   */
  private boolean injected = false;

  Hilt_GlobalPortfolioOnboardingActivity() {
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
      ((GlobalPortfolioOnboardingActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectGlobalPortfolioOnboardingActivity((GlobalPortfolioOnboardingActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
