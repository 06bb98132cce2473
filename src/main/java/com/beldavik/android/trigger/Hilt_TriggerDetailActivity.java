/*
 * Injects TriggerDetailActivity once per instance. The constructor adds a context-available
 * listener that runs inject(), and inject() passes the TriggerDetailActivity subclass instance to
 * this activity's TriggerDetailComponent.
 */
package com.beldavik.android.trigger;

import android.content.Context;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import triggerinjectors.TriggerDetailComponent;

public abstract class Hilt_TriggerDetailActivity extends LogoutActivityBase {
  private boolean injected = false;

  Hilt_TriggerDetailActivity() {
    super();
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
      ((TriggerDetailComponent) UnsafeCasts.<GeneratedComponentManager>unsafeCast(this).generatedComponent()).injectTriggerDetail(UnsafeCasts.<TriggerDetailActivity>unsafeCast(this));
    }
  }
}
