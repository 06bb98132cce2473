/*
 * Adds Hilt injection to MutualFundVerticalListingActivity: a listener registered in the
 * constructor runs inject when the activity's context becomes available, so its dependencies are
 * ready before subclass code runs.
 */
package com.beldavik.android.mutualfunds.listing;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MutualFundVerticalListingActivity extends BaseActivity {
  /**
   * Ensures the component injects this activity only once over its lifetime.
   */
  private boolean injected = false;

  Hilt_MutualFundVerticalListingActivity() {
    this.setupContextListener();
  }

  private void setupContextListener() {
    // Registering from the constructor makes sure the listener exists before the context-available
    // event is dispatched.
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_MutualFundVerticalListingActivity.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!this.injected) {
      this.injected = true;
      ((MutualFundVerticalListingActivityComponent)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMutualFundVerticalListingActivity((MutualFundVerticalListingActivity)UnsafeCasts.unsafeCast(this));
    }

  }
}
