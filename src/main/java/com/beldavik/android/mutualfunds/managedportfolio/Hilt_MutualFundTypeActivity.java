/*
 * Injects a LogoutActivityBase subclass with Dagger Hilt. A listener registered in the constructor
 * calls inject when the activity's context becomes available, and a flag keeps that to one call.
 */
package com.beldavik.android.mutualfunds.managedportfolio;

import android.content.Context;

import mutualfundsinjection.MutualFundTypeActivityInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MutualFundTypeActivity extends LogoutActivityBase {
  private boolean injected = false;

  Hilt_MutualFundTypeActivity() {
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
    // Guards against a second listener call, so MutualFundTypeActivityInjector runs at most once
    // per instance.
    if (!injected) {
      injected = true;
      ((MutualFundTypeActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((MutualFundTypeActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
