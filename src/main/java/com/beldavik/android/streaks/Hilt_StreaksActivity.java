package com.beldavik.android.streaks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.BaseActivity;

import streaks.StreaksActivityInjector;

import sx.c_2;
import sx.e_2;

/** Injects the dependencies of {@link StreaksActivity} once its context is available. */
public abstract class Hilt_StreaksActivity extends BaseActivity {
  /**
   * Never cleared, so later context callbacks leave the injected fields alone.
   */
  private boolean injected = false;

  Hilt_StreaksActivity() {
    // Registered while constructing, so the listener is in place before the context becomes
    // available.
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
      ((StreaksActivityInjector) ((c_2) e_2.a(this)).R()).injectStreaksActivity((StreaksActivity) e_2.a(this));
    }
  }
}
