/*
 * Connects the offer order list activity to dependency injection. A listener registered at
 * construction calls inject() when the context arrives, and inject() asks this object's component,
 * typed as the activity's injector, to fill in the activity.
 */
package com.beldavik.android.stocks.offer;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.BaseActivity;

import stockoffer.StockOfferOrderListActivityInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/** Injects the dependencies of {@link StockOfferOrderListActivity} once its context is available. */
public abstract class Hilt_StockOfferOrderListActivity extends BaseActivity {
  /**
   * Guards against injecting twice, whether inject() is called by the listener or from elsewhere.
   */
  private boolean injected = false;

  Hilt_StockOfferOrderListActivity() {
    registerContextListener();
  }

  /**
   * Called at construction, before any context exists.
   */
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
      ((StockOfferOrderListActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectStockOfferOrderListActivity((StockOfferOrderListActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
