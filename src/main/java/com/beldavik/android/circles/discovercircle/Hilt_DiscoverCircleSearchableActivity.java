/*
 * Base class for DiscoverCircleSearchableActivity that performs Hilt member injection. Its
 * constructor registers a listener that calls inject as soon as the activity's context becomes
 * available. The injected flag lets only the first call reach the generated component, and later
 * calls do nothing.
 */
package com.beldavik.android.circles.discovercircle;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import com.beldavik.android.user.other.base.BaseActivity;

public abstract class Hilt_DiscoverCircleSearchableActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_DiscoverCircleSearchableActivity() {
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
    // The flag is set before injecting, so a second call, from any path, skips the component
    // lookup.
    if (!injected) {
      injected = true;
      ((DiscoverCircleSearchableActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectDiscoverCircleSearchableActivity((DiscoverCircleSearchableActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
