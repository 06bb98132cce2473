/*
 * Base class for CircleDetailsActivity that performs Hilt member injection. The constructor
 * registers a listener that injects once a context is available, before the activity's own setup
 * uses injected fields. The injected flag makes any later call of inject a no-op.
 */
package com.beldavik.android.circles.discovercircle;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import com.beldavik.android.user.other.base.BaseActivity;

public abstract class Hilt_CircleDetailsActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_CircleDetailsActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The guard keeps injection to a single pass, even if the listener and another caller both
    // reach inject.
    if (!injected) {
      injected = true;
      ((CircleDetailsActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCircleDetailsActivity((CircleDetailsActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
