/*
 * Injects the add-linked-bank activity's dependencies once: a context-available listener added in
 * the constructor calls inject, which asks the activity component to fill in this activity.
 */
package com.beldavik.android.payment.banks;

import android.content.Context;

import bankinjectors.AddLinkedBankActivityInjector;

import com.beldavik.android.user.other.base.BaseActivity;

/**
 * Generated Base Activity class for {@link AddLinkedBankActivity}
 */
public abstract class Hilt_AddLinkedBankActivity extends BaseActivity {
  /**
   * Guards against a second injection; it is set before the component is called.
   */
  private boolean injected = false;

  Hilt_AddLinkedBankActivity() {
    // Done in the constructor so the listener is in place before any context arrives.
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
      ((AddLinkedBankActivityInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this))
          .generatedComponent()).injectAddLinkedBankActivity((AddLinkedBankActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
