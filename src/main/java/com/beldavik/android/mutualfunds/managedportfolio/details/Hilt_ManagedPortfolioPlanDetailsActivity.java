/*
 * Injects ManagedPortfolioPlanDetailsActivity's dependencies through PlanDetailsActivityInjector
 * as soon as the activity's context becomes available. The constructor registers the listener, and
 * the injected flag limits inject to one run per instance.
 */
package com.beldavik.android.mutualfunds.managedportfolio.details;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManager;

import injectors.PlanDetailsActivityInjector;

public abstract class Hilt_ManagedPortfolioPlanDetailsActivity extends LogoutActivityBase {
    private boolean injected = false;
  
  Hilt_ManagedPortfolioPlanDetailsActivity() {
    super();
    registerContextListener();
  }
  private void registerContextListener() {
    // Listeners fire inside ComponentActivity's onCreate, so fields are set once a subclass's
    // super.onCreate call returns.
    addOnContextAvailableListener(new OnContextAvailableListener() {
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
      ((PlanDetailsActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectManagedPortfolioPlanDetailsActivity((ManagedPortfolioPlanDetailsActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
