/*
 * Runs dependency injection for the web view activity as soon as its context exists. The
 * constructor registers a listener whose callback calls inject(). inject() takes the component
 * from this object through GeneratedComponentManager and passes it the activity cast to its
 * concrete type.
 */
package com.beldavik.android.jalrotia.onboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import usdassetonboarding.GlobalPortfolioWebViewActivityInjector;

/** Injects the dependencies of {@link GlobalPortfolioWebViewActivity} once its context is available. */
public abstract class Hilt_GlobalPortfolioWebViewActivity extends BaseActivity {
  /**
   * Makes inject() one-shot; repeat calls skip the component lookup.
   */
  private boolean injected = false;

  Hilt_GlobalPortfolioWebViewActivity() {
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
      ((GlobalPortfolioWebViewActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectGlobalPortfolioWebViewActivity((GlobalPortfolioWebViewActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
