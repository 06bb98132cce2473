package com.beldavik.android.auth.changepassword;

import android.content.Context;

import app.auth.ui.ChangePasswordCallback;

import contextlisteners.ContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import components.ComponentHolder;
import components.ComponentLookup;

public abstract class Hilt_ChangePasswordActivity extends LogoutActivityBase {
  private boolean injected = false;

  Hilt_ChangePasswordActivity() {
    // This is registered in the constructor, so injection is driven by the context-available
    // callback and not by subclass code.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new ContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag is set before injecting, so a repeated callback or direct call injects only once.
    if (!injected) {
      injected = true;
      ((ChangePasswordCallback) ((ComponentHolder) ComponentLookup.find(this)).generatedComponent())
          .inject((ChangePasswordActivity) ComponentLookup.find(this));
    }
  }
}
