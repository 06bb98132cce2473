package com.beldavik.android.circles.duo;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import circlesduo.DuoRequestActivityInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DuoRequestActivity extends LogoutActivityBase {
  private boolean injected = false;

  private void registerContextListener() {
    // Registered in the constructor so that inject() runs once a context exists, without
    // subclasses having to call it.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // inject() overrides a base method and is also called from the listener, so every call after
    // the first does nothing.
    if (!injected) {
      injected = true;
      ((DuoRequestActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectDuoRequestActivity(((DuoRequestActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  Hilt_DuoRequestActivity() {
    super();
    registerContextListener();
  }
}
