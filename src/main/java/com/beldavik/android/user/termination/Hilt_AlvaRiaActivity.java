/*
 * Injects AlvaRiaActivity's dependencies through Hilt. The constructor registers a listener that
 * calls inject() once the activity's context becomes available. inject() casts this instance to
 * its component manager and passes it to the injector.
 */
package com.beldavik.android.user.termination;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import alvaria.AlvaRiaActivityInjector;

public abstract class Hilt_AlvaRiaActivity extends LogoutActivityBase {
  private boolean injected = false;

  Hilt_AlvaRiaActivity() {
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
    // The flag turns every inject() call after the first into a no-op.
    if (!injected) {
      injected = true;
      ((AlvaRiaActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<AlvaRiaActivity>unsafeCast(this));
    }
  }
}
