package com.beldavik.android.duo.details;

import android.content.Context;

import c.b_2;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import detailsinjection.DuoDetailsActivityInjector;

import jp.c_2;
import jp.e_2;

public abstract class Hilt_DuoDetailsActivity extends LogoutActivityBase {
  private boolean injected = false;

  private void registerContextListener() {
    // Registered in the constructor so that inject() runs once a context exists, without
    // subclasses having to call it.
    addOnContextAvailableListener(new b_2() {
      @Override
      public void a(Context context) {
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
      ((DuoDetailsActivityInjector) ((c_2) e_2.a(this)).V())
          .injectDuoDetailsActivity(((DuoDetailsActivity) e_2.a(this)));
    }
  }

  Hilt_DuoDetailsActivity() {
    super();
    registerContextListener();
  }
}
