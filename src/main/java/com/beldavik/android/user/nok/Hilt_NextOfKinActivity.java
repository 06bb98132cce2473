/*
 * Injects NextOfKinActivity once, from a context-available listener that the constructor
 * registers, so injection runs as soon as the activity has its context.
 */
package com.beldavik.android.user.nok;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import nokinjectors.NextOfKinActivityInjector;

public abstract class Hilt_NextOfKinActivity extends LogoutActivityBase {
  private boolean injectionDone = false;

  private void registerContextListener() {
    this.addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        }
    );
  }

  @Override
  protected void inject() {
    // A second call does nothing, and the casts need this activity to be a
    // GeneratedComponentManager whose component implements NextOfKinActivityInjector.
    if (!injectionDone) {
      injectionDone=true;
      ((NextOfKinActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((NextOfKinActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  Hilt_NextOfKinActivity() {
    super();
    registerContextListener();
  }
}
