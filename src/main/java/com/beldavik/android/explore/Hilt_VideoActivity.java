/*
 * Injects a LogoutActivityBase subclass with Dagger Hilt. The constructor registers a listener
 * that runs inject once a context is available. The injected flag limits this to one
 * VideoActivityInjector call.
 */
package com.beldavik.android.explore;

import android.content.Context;

import app.explore.inject.VideoActivityInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_VideoActivity extends LogoutActivityBase {
  private boolean injected = false;

  Hilt_VideoActivity() {
    super();
    // Registered in the constructor so the listener is in place before the activity receives its
    // context.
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
      ((VideoActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((VideoActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
