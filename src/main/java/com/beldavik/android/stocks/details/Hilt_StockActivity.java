/*
 * Injects the stock details activity when its context becomes available, through a listener the
 * constructor registers. inject() casts this object to GeneratedComponentManager and calls the
 * activity's injector on it.
 */
package com.beldavik.android.stocks.details;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.BaseActivity;

import stockdetails.StockActivityInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/** Injects the dependencies of {@link StockActivity} once its context is available. */
public abstract class Hilt_StockActivity extends BaseActivity {
  /**
   * Keeps injection to one run; any call after the first returns without effect, whether it comes
   * from the listener or another caller.
   */
  private boolean injected = false;

  Hilt_StockActivity() {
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
      ((StockActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectStockActivity((StockActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
