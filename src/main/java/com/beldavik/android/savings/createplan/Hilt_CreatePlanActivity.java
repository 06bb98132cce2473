/*
 * Connects this LogoutActivityBase activity to Hilt field injection. Construction registers a
 * listener that runs inject once the activity context is available. The injected flag limits the
 * field injection to a single pass per instance.
 */
package com.beldavik.android.savings.createplan;

import android.content.Context;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import androidx.activity.contextaware.OnContextAvailableListener;

import createplaninjection.CreatePlanActivity_GeneratedInjector;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_CreatePlanActivity extends LogoutActivityBase {
  /**
   * Shared by the listener and any direct call to the overridden inject hook, so whichever runs
   * first does the injection and any later call does nothing.
   */
  private boolean injected = false;

  Hilt_CreatePlanActivity() {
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
      ((CreatePlanActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity(((CreatePlanActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
