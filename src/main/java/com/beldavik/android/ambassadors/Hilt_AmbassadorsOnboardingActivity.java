/*
 * Injects AmbassadorsOnboardingActivity through Hilt once the activity receives its context. The
 * constructor adds a listener that calls inject. inject reaches the activity's component by
 * casting this to GeneratedComponentManager, then hands the activity to
 * AmbassadorsOnboardingActivity_GeneratedInjector.
 */
package com.beldavik.android.ambassadors;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.BaseActivity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_AmbassadorsOnboardingActivity extends BaseActivity {
  /**
   * Guards inject so that repeated calls leave the fields injected exactly once.
   */
  private boolean injected = false;

  Hilt_AmbassadorsOnboardingActivity() {
    addContextListener();
  }

  private void addContextListener() {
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
      ((AmbassadorsOnboardingActivity_GeneratedInjector) UnsafeCasts.<GeneratedComponentManager>unsafeCast(this).generatedComponent()).inject(UnsafeCasts.<AmbassadorsOnboardingActivity>unsafeCast(this));
    }
  }
}
