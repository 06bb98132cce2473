/*
 * Injects the risk assessment activity's dependencies once it has a context: the constructor
 * registers a context-available listener, and that listener calls inject, which asks the component
 * to fill in the concrete subclass.
 */
package com.beldavik.android.mutualfunds.regularportfolio.riskinfo;

import android.content.Context;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import mutualfundrisk.MutualFundRiskAssessmentActivityInjector;

public abstract class Hilt_MutualFundRiskAssessmentActivity extends LogoutActivityBase {
  private boolean injected = false;

  Hilt_MutualFundRiskAssessmentActivity() {
    // Package-private, so the extending activity must live in this package; registering in the
    // constructor puts the listener in place before the context arrives.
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
    // The flag makes repeat calls no-ops, and the cast requires this object to actually be a
    // MutualFundRiskAssessmentActivity, otherwise a ClassCastException is thrown.
    if (!injected) {
      injected = true;
      ((MutualFundRiskAssessmentActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((MutualFundRiskAssessmentActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
