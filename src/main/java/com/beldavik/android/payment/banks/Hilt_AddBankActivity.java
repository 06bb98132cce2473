package com.beldavik.android.payment.banks;

import android.content.Context;

import bankinjectors.AddBankActivityInjector;

import com.beldavik.android.user.other.base.BaseActivity;

/**
 * Generated Base Activity class for {@link AddBankActivity}
 */
public abstract class Hilt_AddBankActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_AddBankActivity() {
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
    // The flag limits injection to one run per activity instance, however many times the listener
    // or a subclass calls this.
    if (!injected) {
      injected = true;
      ((AddBankActivityInjector) ((sx.c_2) sx.e_2.a(this))
          .R()).injectAddBankActivity((AddBankActivity) sx.e_2.a(this));
    }
  }
}
