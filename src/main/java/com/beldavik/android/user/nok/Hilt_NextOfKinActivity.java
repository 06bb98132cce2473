package com.beldavik.android.user.nok;

import android.content.Context;

import c.b_2;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import jp.c_2;
import jp.e_2;
import nokinjectors.NextOfKinActivityInjector;

public abstract class Hilt_NextOfKinActivity extends LogoutActivityBase {
  /**
   * Guards against injecting twice if inject() is reached both from the listener and from any
   * other caller.
   */
  private boolean injectionDone = false;

  private void registerContextListener() {
    this.addOnContextAvailableListener(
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
    if (!injectionDone) {
      injectionDone=true;
      ((NextOfKinActivityInjector) ((c_2) e_2.a(this)).V()).inject((NextOfKinActivity) e_2.a(this));
    }
  }

  Hilt_NextOfKinActivity() {
    super();
    // Injection waits for the context-available callback, because the constructor runs before the
    // activity has a context.
    registerContextListener();
  }
}
