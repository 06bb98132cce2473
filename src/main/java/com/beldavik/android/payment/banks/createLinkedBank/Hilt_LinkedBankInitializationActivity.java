/*
 * Injects LinkedBankInitializationActivity through LinkedBankInitializationActivityInjector as
 * soon as the activity's context becomes available.
 */
package com.beldavik.android.payment.banks.createLinkedBank;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.BaseActivity;

import linkedbankinjection.LinkedBankInitializationActivityInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LinkedBankInitializationActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_LinkedBankInitializationActivity() {
    super();
    // Registered from the constructor so that the listener is in place before any lifecycle
    // callback can deliver a context.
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
    // The flag limits injection to one run per instance, however often inject() is called.
    if (!injected) {
      injected = true;
      ((LinkedBankInitializationActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity(UnsafeCasts.<LinkedBankInitializationActivity>unsafeCast(this));
    }
  }
}
