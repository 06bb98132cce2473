/*
 * Injects the add-bank activity's dependencies once, when its context becomes available, through
 * the listener the constructor installs.
 */
package com.beldavik.android.payment.banks;

import android.content.Context;

import bankinjectors.AddBankActivityInjector;

import com.beldavik.android.user.other.base.BaseActivity;

/**
 * Generated Base Activity class for {@link AddBankActivity}
 */
public abstract class Hilt_AddBankActivity extends BaseActivity {
  /**
   * True once inject has run; it is checked first so the injector is not called twice.
   */
  private boolean injected = false;

  Hilt_AddBankActivity() {
    addInjectListener();
  }

  private void addInjectListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The explicit casts throw ClassCastException if this object or its component is not of the
    // expected type.
    if (!injected) {
      injected = true;
      ((AddBankActivityInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this))
          .generatedComponent()).injectAddBankActivity((AddBankActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
