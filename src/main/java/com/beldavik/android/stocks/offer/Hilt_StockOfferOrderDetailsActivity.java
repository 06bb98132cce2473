/*
 * Injects the offer order-details activity once its context is available. The constructor adds a
 * listener that calls inject(), and inject() casts this object to GeneratedComponentManager, takes
 * its component as the activity's injector and passes in the activity.
 */
package com.beldavik.android.stocks.offer;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.BaseActivity;

import stockoffer.StockOfferOrderDetailsActivityInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/** Injects the dependencies of {@link StockOfferOrderDetailsActivity} once its context is available. */
public abstract class Hilt_StockOfferOrderDetailsActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_StockOfferOrderDetailsActivity() {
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
    // Only the first call gets through; the flag is set even if the injector then throws, so
    // injection is not run again.
    if (!injected) {
      injected = true;
      ((StockOfferOrderDetailsActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectStockOfferOrderDetailsActivity((StockOfferOrderDetailsActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
