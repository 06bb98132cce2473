/*
 * Hooks TransferSuccessActivity into Hilt by registering, in the constructor, a listener that
 * injects its members once a context is available. The injected flag keeps repeated context
 * callbacks from injecting twice on the same instance.
 */
package com.beldavik.android.stash.transfer;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import com.beldavik.android.user.other.base.BaseActivity;

public abstract class Hilt_TransferSuccessActivity extends BaseActivity {
  /**
   * Flipped to true before injection starts, so every later call to inject is skipped.
   */
  private boolean injected = false;

  Hilt_TransferSuccessActivity() {
    super();
    registerInjectListener();
  }

  // Injection runs as soon as the activity has a context.
  private void registerInjectListener() {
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
      ((TransferSuccessActivity_GeneratedInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTransferSuccessActivity((TransferSuccessActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
