/*
 * Hooks this LogoutActivityBase activity into Hilt field injection. The constructor registers a
 * context-available listener, and that listener calls inject. The injected flag makes sure the
 * fields are filled only once.
 */
package com.beldavik.android.referral;

import android.content.Context;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import app.referral.injection.ReferralActivityInjector;

public abstract class Hilt_ReferralActivity extends LogoutActivityBase {
  /**
   * Stays true for the life of the instance, so a repeated call to the overridden inject hook does
   * not inject the fields a second time.
   */
  private boolean injected = false;

  Hilt_ReferralActivity() {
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
    if (!injected) {
      injected = true;
      ((ReferralActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity(((ReferralActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
