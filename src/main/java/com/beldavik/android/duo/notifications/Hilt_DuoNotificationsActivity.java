/*
 * Injects dependencies into DuoNotificationsActivity once the activity has a context. The
 * constructor registers a listener that calls inject. inject casts this object to a component
 * manager, takes its component, and passes the DuoNotificationsActivity instance to that
 * component's injector.
 */
package com.beldavik.android.duo.notifications;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import notificationsinjection.DuoNotificationsActivityInjector;

public abstract class Hilt_DuoNotificationsActivity extends LogoutActivityBase {
  private boolean injected = false;

  private void registerContextListener() {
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
      // The flag is set before injecting, so any later call, from the listener or elsewhere, skips
      // injection, even if the first attempt threw.
      injected = true;
      ((DuoNotificationsActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectDuoNotificationsActivity(((DuoNotificationsActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  Hilt_DuoNotificationsActivity() {
    super();
    registerContextListener();
  }
}
