package com.beldavik.android.savings.statement;

import android.content.Context;

import c.b_2;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import statementinjection.PortfolioListener;

import jp.c_2;
import jp.e_2;

public abstract class Hilt_AccountStatementActivity extends LogoutActivityBase {
  private boolean injected = false;

  Hilt_AccountStatementActivity() {
    // Registered in the constructor so injection runs as soon as a context is available;
    // subclasses need not call inject themselves.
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
      ((PortfolioListener) ((c_2) e_2.a(this)).V()).injectAccountStatementActivity((AccountStatementActivity) e_2.a(this));
    }
  }
}
