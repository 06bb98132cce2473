/*
 * Sets up dependency injection for the stock offer activity. inject() runs from a listener added
 * in the constructor when the context becomes available, and it looks up the injector through this
 * object's component.
 */
package com.beldavik.android.stocks.offer;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.BaseActivity;

import stockoffer.StockOfferActivityInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/** Injects the dependencies of {@link StockOfferActivity} once its context is available. */
public abstract class Hilt_StockOfferActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_StockOfferActivity() {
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
    // The flag is tested and set before the injector call, so injection happens at most once per
    // activity instance.
    if (!injected) {
      injected = true;
      ((StockOfferActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectStockOfferActivity((StockOfferActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
