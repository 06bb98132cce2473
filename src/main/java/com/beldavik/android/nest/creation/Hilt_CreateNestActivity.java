/*
 * Gives CreateNestActivity its dependencies: the constructor adds a context-available listener
 * that calls inject(), which passes the activity to CreateNestActivityComponent's
 * injectCreateNestActivity through the component from generatedComponent().
 */
package com.beldavik.android.nest.creation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.mutualfunds.managedportfolio.ManagedPortfolioBaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CreateNestActivity extends ManagedPortfolioBaseActivity {
  private boolean injected = false;

  Hilt_CreateNestActivity() {
    this.setupContextListener();
  }

  private void setupContextListener() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_CreateNestActivity.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!this.injected) {
      // Marked before injecting, so any later inject() call returns at once, even if this one
      // throws.
      this.injected = true;
      ((CreateNestActivityComponent)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCreateNestActivity((CreateNestActivity)UnsafeCasts.unsafeCast(this));
    }

  }
}
