/*
 * Base class for MutualFundOnboardingActivity that performs its Hilt member injection once the
 * activity has a context. It registers a listener from the constructor and injects through the
 * component that the activity itself exposes as a GeneratedComponentManager.
 */
package com.beldavik.android.mutualfunds.onboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.BaseActivity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MutualFundOnboardingActivity extends BaseActivity {
  /**
   * Keeps injection to a single run even if inject is called again.
   */
  private boolean injected = false;

  Hilt_MutualFundOnboardingActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection is deferred to this callback because the component cannot be reached until a
    // context exists.
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Marked before injecting, so a repeated call skips the injector.
      injected = true;
      ((MutualFundOnboardingActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(((MutualFundOnboardingActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
