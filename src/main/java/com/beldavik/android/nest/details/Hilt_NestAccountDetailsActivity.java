/*
 * Gives NestAccountDetailsActivity its dependencies: a listener added in the constructor calls
 * inject() when the context becomes available, and inject() hands the activity to
 * NestAccountDetailsActivityInjector from generatedComponent().
 */
package com.beldavik.android.nest.details;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NestAccountDetailsActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_NestAccountDetailsActivity() {
    this.setupContextListener();
  }

  private void setupContextListener() {
    // Added in the constructor so it is registered before onCreate dispatches context
    // availability.
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_NestAccountDetailsActivity.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!this.injected) {
      // Flag first: a repeat inject() returns at once.
      this.injected = true;
      ((NestAccountDetailsActivityInjector)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectNestAccountDetailsActivity((NestAccountDetailsActivity)UnsafeCasts.unsafeCast(this));
    }

  }
}
