/*
 * Injects this payment details activity's dependencies once, through the activity component, from
 * a context-available callback that the constructor registers.
 */
package com.beldavik.android.payment;

import android.content.Context;

import com.beldavik.android.user.other.base.BaseActivity;

import paymentinjectors.PaymentDetailsActivityInjector;

/**
 * Generated Base Activity class for {@link PaymentDetailsActivity}
 */
public abstract class Hilt_PaymentDetailsActivity extends BaseActivity {
  /**
   * Set before the component call, so any second call to inject returns without injecting again.
   */
  private boolean injected = false;

  Hilt_PaymentDetailsActivity() {
    // Registered during construction so the callback already exists when the activity first
    // receives its context.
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
    if (!injected) {
      injected = true;
      ((PaymentDetailsActivityInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this))
          .generatedComponent()).injectPaymentDetailsActivity((PaymentDetailsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
