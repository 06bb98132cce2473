/*
 * Injects AddBankActivity's dependencies through Hilt once its context becomes available, via a
 * listener registered in the constructor that calls inject().
 */
package com.beldavik.android.user.transactions.banks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import addbank.AddBankActivityInjector;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AddBankActivity extends LogoutActivityBase {
  private boolean injected = false;

  Hilt_AddBankActivity() {
    super();
    _initHiltInternal();
  }

  /**
   * Registered in the constructor, ahead of any lifecycle callback, so injection happens as soon
   * as the activity has a context.
   */
  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // Guarded so repeat calls skip injection.
    if (!injected) {
      injected = true;
      ((AddBankActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<AddBankActivity>unsafeCast(this));
    }
  }
}
