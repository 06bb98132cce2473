/*
 * Runs Hilt member injection for an activity as soon as its context becomes available. The
 * constructor registers the listener, the listener calls inject(), and the injected4 flag keeps
 * injection to one run.
 */
package com.beldavik.android.user.other.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.tracking.BaseActivityInjector;
import app.tracking.TrackingActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ContextListeningActivity extends TrackingActivity {

  // Injects once the activity's context becomes available.
  private void registerContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  private boolean injected4 = false;

  @Override
  protected void inject() {
    if (!injected4) {
      // This cast requires the running instance to be a LogoutActivityBase.
      injected4 = true;
      ((BaseActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this))
              .generatedComponent()).injectBaseActivity(((LogoutActivityBase) UnsafeCasts.unsafeCast(this)));
    }
  }

  /**
   * Registering in the constructor, before any lifecycle callback, puts the listener in place for
   * the first onCreate.
   */
  ContextListeningActivity() {
    registerContextListener();
  }
}
