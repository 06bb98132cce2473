/*
 * Adds dependency injection to the badges activity on top of LogoutActivityBase. The listener is
 * registered in the constructor, so it is already in place when a context first becomes available.
 * At that point inject() looks up the injector from the component and applies it once.
 */
package com.beldavik.android.badges;

import android.content.Context;

import badgesinjectors.BadgesActivityInjector;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BadgesActivity extends LogoutActivityBase {
  private boolean injected = false;

  Hilt_BadgesActivity() {
    super();
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  // Runs the generated injector only once per instance.
  @Override
  protected void inject() {
    if (!injected) {
      // Any later call, whether from the listener or from a subclass, returns without injecting
      // again.
      injected = true;
      BadgesActivityInjector injector = (BadgesActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
      injector.injectBadgesActivity((BadgesActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
