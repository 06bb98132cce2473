package com.beldavik.android.stocks.buy;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.BaseActivity;

import stockbuy.StockBuyActivityInjector;

import sx.c_2;
import sx.e_2;

/** Injects the dependencies of {@link StockBuyActivity} once its context is available. */
public abstract class Hilt_StockBuyActivity extends BaseActivity {
  /**
   * Set once and never reset, so each instance is injected at most once.
   */
  private boolean injected = false;

  Hilt_StockBuyActivity() {
    // Registered from the constructor, before any context exists, so injection runs as soon as the
    // context arrives.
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
      ((StockBuyActivityInjector) ((c_2) e_2.a(this)).R()).injectStockBuyActivity((StockBuyActivity) e_2.a(this));
    }
  }
}
