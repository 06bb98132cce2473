/*
 * Base class for MutualFundRiskInfoActivity that performs its Hilt member injection once the
 * activity has a context. The constructor registers the listener, and the injection goes through
 * the component that the activity exposes as a GeneratedComponentManager.
 */
package com.beldavik.android.mutualfunds.riskinfo;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.BaseActivity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MutualFundRiskInfoActivity extends BaseActivity {
  /**
   * Keeps injection to a single run across repeated inject calls.
   */
  private boolean injected = false;

  Hilt_MutualFundRiskInfoActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Runs once a context is available, the earliest point the component can be reached.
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
      // Set first so a second call does nothing.
      injected = true;
      ((MutualFundRiskInfoActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((MutualFundRiskInfoActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
