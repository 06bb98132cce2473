/*
 * Injects DiscoverTriggersActivity once per instance. A context-available listener is registered
 * during construction, and its callback runs inject(), which takes this activity's
 * DiscoverTriggersComponent and injects the subclass instance.
 */
package com.beldavik.android.trigger;

import android.content.Context;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import triggerinjectors.DiscoverTriggersComponent;

public abstract class Hilt_DiscoverTriggersActivity extends LogoutActivityBase {
  private boolean injected = false;

  Hilt_DiscoverTriggersActivity() {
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
      ((DiscoverTriggersComponent) UnsafeCasts.<GeneratedComponentManager>unsafeCast(this).generatedComponent()).injectDiscoverTriggers(UnsafeCasts.<DiscoverTriggersActivity>unsafeCast(this));
    }
  }
}
