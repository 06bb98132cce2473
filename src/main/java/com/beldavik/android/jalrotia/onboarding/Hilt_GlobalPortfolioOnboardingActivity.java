package com.beldavik.android.jalrotia.onboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.BaseActivity;

import sx.c_2;
import sx.e_2;

import usdassetonboarding.GlobalPortfolioOnboardingActivityInjector;

/** Injects the dependencies of {@link GlobalPortfolioOnboardingActivity} once its context is available. */
public abstract class Hilt_GlobalPortfolioOnboardingActivity extends BaseActivity {
  /**
   * Never cleared, so later context callbacks leave the injected fields alone.
   */
  private boolean injected = false;

  Hilt_GlobalPortfolioOnboardingActivity() {
    // Registered while constructing, so the listener is in place before the context becomes
    // available.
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
      // The flag is set before the call, so a re-entrant inject() returns without injecting a
      // second time.
      injected = true;
      ((GlobalPortfolioOnboardingActivityInjector) ((c_2) e_2.a(this)).R()).injectGlobalPortfolioOnboardingActivity((GlobalPortfolioOnboardingActivity) e_2.a(this));
    }
  }
}
