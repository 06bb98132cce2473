/*
 * Injects dependencies into the payment listing activity once: the constructor adds a
 * context-available listener, and that listener calls inject on the activity component.
 */
package com.beldavik.android.payment;

import paymentinjectors.PaymentListingActivityInjector;

import android.content.Context;

import com.beldavik.android.user.other.base.BaseActivity;

/**
 * Generated Base Activity class for {@link PaymentListingActivity}
 */
public abstract class Hilt_PaymentListingActivity extends BaseActivity {
  /**
   * Flipped before injecting, so repeated calls to inject do nothing.
   */
  private boolean injected = false;

  Hilt_PaymentListingActivity() {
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
      // This object is cast to the component manager, and its component to the injector for this
      // activity.
      injected = true;
      ((PaymentListingActivityInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this))
          .generatedComponent()).injectPaymentListingActivity((PaymentListingActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
