/*
 * Injects the account statement activity's dependencies through Hilt. The constructor registers a
 * listener that calls inject once a context is available. inject then passes this activity, cast
 * to AccountStatementActivity, to the component typed as PortfolioListener.
 */
package com.beldavik.android.savings.statement;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import statementinjection.PortfolioListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AccountStatementActivity extends LogoutActivityBase {
  private boolean injected = false;

  Hilt_AccountStatementActivity() {
    // The listener is registered during construction so that it exists before the activity's
    // context first becomes available.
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
      ((PortfolioListener) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAccountStatementActivity((AccountStatementActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
