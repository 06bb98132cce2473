/*
 * Hooks Hilt injection into this activity. The constructor registers a listener for context
 * availability, and that listener calls inject, which passes the concrete subclass to its
 * component.
 */
package com.beldavik.android.circles.details;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import di.CircleMemberDetailActivityComponent;

public abstract class Hilt_CircleMemberDetailActivity extends LogoutActivityBase {
  /**
   * Makes inject run once, whether the listener or a subclass calls it.
   */
  private boolean injected = false;

  Hilt_CircleMemberDetailActivity() {
    super();
    // Registered in the constructor so the listener is in place before the context becomes
    // available.
    registerContextListener();
  }

  // Injects as soon as the activity's context becomes available.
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
      ((CircleMemberDetailActivityComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCircleMemberDetailActivity((CircleMemberDetailActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
