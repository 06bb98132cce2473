package com.beldavik.android.savings.topup;

import android.content.Context;

import c.b_2;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import jp.c_2;
import jp.e_2;

import topupinjection.TopUpComponent;

public abstract class Hilt_TopUpActivity extends LogoutActivityBase {
  private boolean injected = false;

  Hilt_TopUpActivity() {
    // Registered in the constructor so injection runs once a context is available; subclasses need
    // not call inject themselves.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // Dependencies are injected only once
    if (!injected) {
      injected = true;
      ((TopUpComponent) ((c_2) e_2.a(this)).V()).injectTopUpActivity((TopUpActivity) e_2.a(this));
    }
  }
}
