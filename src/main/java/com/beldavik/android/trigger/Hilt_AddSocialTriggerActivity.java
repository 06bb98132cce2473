/*
 * Injects AddSocialTriggerActivity once per instance. The constructor registers a
 * context-available listener that calls inject(), and inject() injects the
 * AddSocialTriggerActivity subclass instance through this activity's AddSocialTriggerComponent.
 */
package com.beldavik.android.trigger;

import android.content.Context;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import triggerinjectors.AddSocialTriggerComponent;

public abstract class Hilt_AddSocialTriggerActivity extends LogoutActivityBase {
  private boolean injected = false;

  Hilt_AddSocialTriggerActivity() {
    super();
    // Registering here, in the constructor, puts the listener in place before any lifecycle step
    // can report the context as available.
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
    // The base class may call inject() as well as the listener, and this check keeps the component
    // call to one.
    if (!injected) {
      // The flag is set before the component call, so repeat calls do nothing and a call that
      // throws is not retried.
      injected = true;
      ((AddSocialTriggerComponent) UnsafeCasts.<GeneratedComponentManager>unsafeCast(this).generatedComponent()).injectAddSocialTrigger(UnsafeCasts.<AddSocialTriggerActivity>unsafeCast(this));
    }
  }
}
