package com.beldavik.android.duo.onboarding;

import android.content.Context;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import c.b_2;

import duoonboarding.DuoOnboardingActivityInjector;

import jp.c_2;
import jp.e_2;

public abstract class Hilt_DuoOnboardingActivity extends LogoutActivityBase {

  private boolean injected = false;

  // Injects the activity as soon as a context becomes available
  private void registerContextListener() {
    addOnContextAvailableListener(
        new b_2() {
          @Override
          public void a(Context context) {
            inject();
          }
        }
    );
  }

  @Override
  protected void inject() {
    // The flag limits injection to one run, even if inject() is reached again after the context
    // listener registered in the constructor has fired.
    if (!injected) {
        injected = true;
        ((DuoOnboardingActivityInjector) ((c_2) e_2.a(this)).V()).inject((DuoOnboardingActivity) e_2.a(this));
    }
  }

  Hilt_DuoOnboardingActivity(){
    super();
    registerContextListener();
  }
}
