/*
 * Injects the streaks activity's dependencies as soon as a context exists. The constructor
 * registers a listener whose callback calls inject(), which gets the injector from this object's
 * component.
 */
package com.beldavik.android.streaks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.BaseActivity;

import streaks.StreaksActivityInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/** Injects the dependencies of {@link StreaksActivity} once its context is available. */
public abstract class Hilt_StreaksActivity extends BaseActivity {
  /**
   * Limits injection to the first inject() call; later ones return without doing anything.
   */
  private boolean injected = false;

  Hilt_StreaksActivity() {
    // Runs at construction, before the activity has a context.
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
      ((StreaksActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectStreaksActivity((StreaksActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
