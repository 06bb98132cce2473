/*
 * Gives a CreateJalroTiaSuccessActivity its dependencies once per instance. The constructor adds a
 * listener for when the context becomes available, and that listener calls inject, which gets
 * CreateUsdAssetSuccessActivityInjector from the component and injects this activity.
 */
package com.beldavik.android.jalrotia.creation;

import android.content.Context;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import injectors.CreateUsdAssetSuccessActivityInjector;

public abstract class Hilt_CreateJalroTiaSuccessActivity extends LogoutActivityBase {
  private boolean injected = false;

  // Injects dependencies as soon as the activity's context becomes available.
  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
        @Override
        public void onContextAvailable(Context context) {
          Hilt_CreateJalroTiaSuccessActivity.this.inject();
        }
    });
  }

  @Override
  protected void inject() {
    // Because the flag is set before the call, inject runs its body only on the first call, and
    // any later call returns at once.
    if (!injected) {
      injected = true;
      ((CreateUsdAssetSuccessActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((CreateJalroTiaSuccessActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  Hilt_CreateJalroTiaSuccessActivity() {
    super();
    registerContextListener();
  }
}
