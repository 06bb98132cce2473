package com.beldavik.android.payment.banks;

import android.content.Context;

import bankinjectors.AddLinkedBankActivityInjector;

import com.beldavik.android.user.other.base.BaseActivity;

/**
 * Generated Base Activity class for {@link AddLinkedBankActivity}
 */
public abstract class Hilt_AddLinkedBankActivity extends BaseActivity {
  /**
   * Repeated listener callbacks or subclass calls leave state unchanged.
   */
  private boolean injected = false;

  Hilt_AddLinkedBankActivity() {
    addInjectListener();
  }

  private void addInjectListener() {
    addOnContextAvailableListener(new e.b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // Only the first call injects; the flag makes every later call return without doing anything.
    if (!injected) {
      injected = true;
      ((AddLinkedBankActivityInjector) ((sx.c_2) sx.e_2.a(this))
          .R()).injectAddLinkedBankActivity((AddLinkedBankActivity) sx.e_2.a(this));
    }
  }
}
