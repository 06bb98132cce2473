/*
 * Base class for DiscoverCirclesActivity that performs Hilt member injection. A listener
 * registered in the constructor calls inject when the context becomes available, so fields are
 * filled before the activity uses them. The injected flag limits this to one pass.
 */
package com.beldavik.android.circles.discovercircle;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import com.beldavik.android.user.other.base.BaseActivity;

public abstract class Hilt_DiscoverCirclesActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_DiscoverCirclesActivity() {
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
    // Only the first call gets past this check, and each later call returns at once.
    if (!injected) {
      injected = true;
      ((DiscoverCirclesActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectDiscoverCirclesActivity((DiscoverCirclesActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
