/*
 * Hooks the stock buy activity into dependency injection. The listener registered in the
 * constructor calls inject() once the context is available, and inject() gets the injector from
 * this object's component and fills in the activity's fields.
 */
package com.beldavik.android.stocks.buy;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.BaseActivity;

import stockbuy.StockBuyActivityInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/** Injects the dependencies of {@link StockBuyActivity} once its context is available. */
public abstract class Hilt_StockBuyActivity extends BaseActivity {
  /**
   * Set before injecting, so inject() does its work only on the first call.
   */
  private boolean injected = false;

  Hilt_StockBuyActivity() {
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
      ((StockBuyActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectStockBuyActivity((StockBuyActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
