/*
 * Wires the streaks prompt activity into dependency injection. A listener added in the constructor
 * calls inject() when the context becomes available, and inject() hands the activity to the
 * injector from this object's component.
 */
package com.beldavik.android.streaks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.BaseActivity;

import streaks.StreaksPromptActivityInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/** Injects the dependencies of {@link StreaksPromptActivity} once its context is available. */
public abstract class Hilt_StreaksPromptActivity extends BaseActivity {
  /**
   * Once set, inject() is a no-op, so the component is asked only once per instance.
   */
  private boolean injected = false;

  Hilt_StreaksPromptActivity() {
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
      ((StreaksPromptActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectStreaksPromptActivity((StreaksPromptActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
