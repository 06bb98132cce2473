/*
 * Injects BvnActivity through Hilt once the activity has a context. The constructor adds a
 * listener that calls inject. inject casts this to GeneratedComponentManager, then passes the
 * activity to BvnActivity_GeneratedInjector, so the concrete class must implement that interface.
 */
package com.beldavik.android.auth.registration;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.BaseActivity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_BvnActivity extends BaseActivity {
  /**
   * Stops a second inject call from injecting the fields again.
   */
  private boolean injected = false;

  Hilt_BvnActivity() {
    addContextListener();
  }

  private void addContextListener() {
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
      ((BvnActivity_GeneratedInjector) UnsafeCasts.<GeneratedComponentManager>unsafeCast(this).generatedComponent()).inject(UnsafeCasts.<BvnActivity>unsafeCast(this));
    }
  }
}
