/*
 * Runs field injection for the activity once its context is available. The constructor adds a
 * listener whose callback calls inject(), which gets CircleDetailsActivity_GeneratedInjector from
 * the activity's component and injects the concrete CircleDetailsActivity.
 */
package com.beldavik.android.circles.listing;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import listinginjection.CircleDetailsActivity_GeneratedInjector;

public abstract class Hilt_CircleDetailsActivity extends LogoutActivityBase {

  /**
   * Set before injecting so that a repeated inject() call has no effect.
   */
  private boolean injected = false;

  Hilt_CircleDetailsActivity() {
    super();
    // Added in the constructor so it precedes onCreate's context-available dispatch.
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
    if (!injected) {
      injected = true;
      CircleDetailsActivity_GeneratedInjector injector = (CircleDetailsActivity_GeneratedInjector) ((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent();
      injector.injectCircleDetailsActivity((CircleDetailsActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
