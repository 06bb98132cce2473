package com.beldavik.android.mutualfunds.managedportfolio.details;

import android.content.Context;

import c.b_2;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import components.ComponentLookup;

import jp.c_2;

import injectors.PlanDetailsActivityInjector;

/**
 * Injects ManagedPortfolioPlanDetailsActivity once, from a listener registered in the constructor
 * so it runs as soon as a context is available.
 */
public abstract class Hilt_ManagedPortfolioPlanDetailsActivity extends LogoutActivityBase {
    private boolean injected = false;
  
  Hilt_ManagedPortfolioPlanDetailsActivity() {
    super();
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
    // Keeps a repeated listener call from injecting twice.
    if (!injected) {
      injected = true;
      ((PlanDetailsActivityInjector) ((c_2) ComponentLookup.cast(this)).V()).injectManagedPortfolioPlanDetailsActivity((ManagedPortfolioPlanDetailsActivity) ComponentLookup.cast(this));
    }
  }
}
