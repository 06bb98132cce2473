/*
 * Injects the top-up activity's dependencies through Hilt. The constructor registers a listener
 * that calls inject when the context becomes available. inject then hands this activity, cast to
 * TopUpActivity, to TopUpComponent.
 */
package com.beldavik.android.savings.topup;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import topupinjection.TopUpComponent;

public abstract class Hilt_TopUpActivity extends LogoutActivityBase {
  private boolean injected = false;

  Hilt_TopUpActivity() {
    // The listener is registered at construction so it is in place before the context is first
    // delivered.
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
    // Dependencies are injected only once
    if (!injected) {
      injected = true;
      ((TopUpComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTopUpActivity((TopUpActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
