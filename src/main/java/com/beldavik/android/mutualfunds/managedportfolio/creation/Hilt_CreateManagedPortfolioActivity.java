/*
 * Runs Dagger Hilt injection for a LogoutActivityBase subclass. The constructor hooks an
 * OnContextAvailableListener whose callback calls inject, which reaches
 * CreateManagedPortfolioActivityInjector through the component.
 */
package com.beldavik.android.mutualfunds.managedportfolio.creation;

import android.content.Context;

import app.injection.managedportfolio.CreateManagedPortfolioActivityInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CreateManagedPortfolioActivity extends LogoutActivityBase {
  private boolean injected = false;

  Hilt_CreateManagedPortfolioActivity() {
    super();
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
    // Checked and then set before the injector call, so even a repeated context callback injects
    // CreateManagedPortfolioActivity only once.
    if (!injected) {
      injected = true;
      ((CreateManagedPortfolioActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((CreateManagedPortfolioActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
