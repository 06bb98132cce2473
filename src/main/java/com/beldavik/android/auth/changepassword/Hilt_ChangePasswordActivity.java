/*
 * Injects the change-password activity's dependencies once, when its context becomes available:
 * the listener registered in the constructor calls inject, which fetches the component through
 * this object and passes the activity, cast to ChangePasswordActivity, to the component viewed as
 * ChangePasswordCallback.
 */
package com.beldavik.android.auth.changepassword;

import android.content.Context;

import app.auth.ui.ChangePasswordCallback;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ChangePasswordActivity extends LogoutActivityBase {
  /**
   * Set on the first inject call so no second injection happens.
   */
  private boolean injected = false;

  Hilt_ChangePasswordActivity() {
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

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ChangePasswordCallback) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .inject((ChangePasswordActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
