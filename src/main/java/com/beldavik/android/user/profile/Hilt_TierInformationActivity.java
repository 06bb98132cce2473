/*
 * Hilt base for an activity whose subclass is injected by the generated component once the
 * activity's context becomes available; a flag limits injection to one call per instance.
 */
package com.beldavik.android.user.profile;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import profileinjectors.TierInformationActivityInjector;

public abstract class Hilt_TierInformationActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_TierInformationActivity() {
    super();
    // The listener has to be in place before onCreate, so it is added from the constructor.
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
    // Any repeat call returns early, so fields are injected at most once.
    if (injected) {
      return;
    }
    injected = true;
    ((TierInformationActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
        .injectTierInformationActivity(UnsafeCasts.unsafeCast(this));
  }
}
