/*
 * Injects the stock portfolio activity's dependencies when its context becomes available. The
 * constructor registers the listener, the listener calls inject(), and inject() gets the injector
 * from this object's component.
 */
package com.beldavik.android.stocks.portfolio;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.BaseActivity;

import stockportfolio.StockPortfolioActivityInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/** Injects the dependencies of {@link StockPortfolioActivity} once its context is available. */
public abstract class Hilt_StockPortfolioActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_StockPortfolioActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      // The context argument is unused; only the timing of the callback matters.
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Setting the flag first makes every later inject() call return at once.
      injected = true;
      ((StockPortfolioActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectStockPortfolioActivity((StockPortfolioActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
