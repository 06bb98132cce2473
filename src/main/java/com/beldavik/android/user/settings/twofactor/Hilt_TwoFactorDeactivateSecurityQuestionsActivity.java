/*
 * Injects this activity's dependencies exactly once. A context-available listener registered in
 * the constructor triggers inject(), which has the component from GeneratedComponentManager
 * populate the TwoFactorDeactivateSecurityQuestionsActivity subclass.
 */
package com.beldavik.android.user.settings.twofactor;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import app.injection.twofactor.TwoFactorDeactivateSecurityQuestionsActivityInjector;

abstract public class Hilt_TwoFactorDeactivateSecurityQuestionsActivity extends LogoutActivityBase {
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  Hilt_TwoFactorDeactivateSecurityQuestionsActivity() {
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
      // Marked before injecting, so any later inject() call returns immediately.
      injected = true;
      ((TwoFactorDeactivateSecurityQuestionsActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTwoFactorDeactivateSecurityQuestionsActivity((TwoFactorDeactivateSecurityQuestionsActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
