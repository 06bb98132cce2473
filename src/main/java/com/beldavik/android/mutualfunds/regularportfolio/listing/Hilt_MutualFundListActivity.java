/*
 * Injects the mutual fund list activity's dependencies once it has a context: the constructor
 * registers a context-available listener, and that listener calls inject, which asks the component
 * to fill in the concrete subclass.
 */
package com.beldavik.android.mutualfunds.regularportfolio.listing;

import android.content.Context;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import mutualfundlisting.MutualFundListActivityInjector;

public abstract class Hilt_MutualFundListActivity extends LogoutActivityBase {
  private boolean injected = false;

  /**
   * Package-private, so the extending activity must live in this package; registering in the
   * constructor puts the listener in place before any context is delivered.
   */
  Hilt_MutualFundListActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag turns later calls into no-ops, so fields are injected at most once per instance,
    // whether inject runs from the listener or from elsewhere in the hierarchy.
    if (!injected) {
      injected = true;
      ((MutualFundListActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((MutualFundListActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
