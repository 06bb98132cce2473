/*
 * Injects the pod detail activity's dependencies through its Hilt component once the activity
 * first gets a context. The constructor registers a listener, and the listener calls inject(),
 * which lets the injection run only once.
 */
package com.beldavik.android.duo.pod.details;

import android.content.Context;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import velvaren.PodDetailActivityInjector;

/**
 * This class should be the base class for
 * {@link com.beldavik.android.duo.pod.details.PodDetailActivity}.
 */
public abstract class Hilt_PodDetailActivity extends LogoutActivityBase {
  private boolean injected = false;

  /**
   * Injects the activity's dependencies once a context becomes available.
   */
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
      // Set before injecting, so later calls, including any made during injection, skip it.
      injected = true;
      ((PodDetailActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectPodDetailActivity(((PodDetailActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  Hilt_PodDetailActivity() {
    super();
    // Registered in the constructor so the listener is in place before the activity receives any
    // context.
    registerContextListener();
  }
}
