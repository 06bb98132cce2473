/*
 * Injects MutualFundListActivity through Hilt once its context becomes available, using a listener
 * registered in the constructor so the dependencies are in place early in creation.
 */
package com.beldavik.android.mutualfunds.listing;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MutualFundListActivity extends BaseActivity {
  /**
   * Set on the first injection so repeated inject calls do nothing.
   */
  private boolean injected = false;

  Hilt_MutualFundListActivity() {
    this.setupContextListener();
  }

  private void setupContextListener() {
    // The listener fires once the activity has a context, which triggers the injection.
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_MutualFundListActivity.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!this.injected) {
      this.injected = true;
      ((MutualFundListActivityComponent)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMutualFundListActivity((MutualFundListActivity)UnsafeCasts.unsafeCast(this));
    }

  }
}
