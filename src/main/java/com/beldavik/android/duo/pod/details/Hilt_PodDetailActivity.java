package com.beldavik.android.duo.pod.details;

import android.content.Context;

import com.beldavik.android.user.other.base.LogoutActivityBase;

import c.b_2;

import jp.c_2;
import jp.e_2;

import velvaren.PodDetailActivityInjector;

/**
 * This class should be the base class for
 * {@link com.beldavik.android.duo.pod.details.PodDetailActivity}.
 */
public abstract class Hilt_PodDetailActivity extends LogoutActivityBase {
  /**
   * Keeps injection to a single run, however often inject() is called.
   */
  private boolean injected = false;

  /**
   * Injects the activity's dependencies once a context becomes available.
   */
  private void registerContextListener() {
    addOnContextAvailableListener(new b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PodDetailActivityInjector) ((c_2) e_2.a(this)).V())
          .injectPodDetailActivity(((PodDetailActivity) e_2.a(this)));
    }
  }

  Hilt_PodDetailActivity() {
    super();
    // Injection waits until a context is first available rather than running here in the
    // constructor.
    registerContextListener();
  }
}
