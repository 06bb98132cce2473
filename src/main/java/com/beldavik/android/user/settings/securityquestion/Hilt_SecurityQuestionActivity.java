/*
 * Injects the activity's dependencies once. The constructor registers a context-available
 * listener, and when the context arrives inject() asks the component from
 * GeneratedComponentManager to populate the SecurityQuestionActivity subclass.
 */
package com.beldavik.android.user.settings.securityquestion;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import securityquestioninjection.SecurityQuestionActivityInjector;

abstract public class Hilt_SecurityQuestionActivity extends LogoutActivityBase {
  private boolean injected = false;

  Hilt_SecurityQuestionActivity() {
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
      // Flagged before the injector call, so later calls to inject(), from the listener or
      // elsewhere, do nothing.
      injected = true;
      ((SecurityQuestionActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSecurityQuestionActivity((SecurityQuestionActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
