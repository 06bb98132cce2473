/*
 * Hooks the stock sell activity into dependency injection. inject() runs from a context-available
 * listener added in the constructor and passes the activity to the injector taken from this
 * object's component.
 */
package com.beldavik.android.stocks.sell;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.BaseActivity;

import stocksell.StockSellActivityInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/** Injects the dependencies of {@link StockSellActivity} once its context is available. */
public abstract class Hilt_StockSellActivity extends BaseActivity {
  /**
   * True after the first inject(), which turns every later call into a no-op.
   */
  private boolean injected = false;

  Hilt_StockSellActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      // Ignores the context it receives and just triggers injection.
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
      ((StockSellActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectStockSellActivity((StockSellActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
