package com.beldavik.android.stocks.details;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.beldavik.android.user.other.base.BaseActivity;

import stockdetails.StockActivityInjector;

import sx.c_2;
import sx.e_2;

/** Injects the dependencies of {@link StockActivity} once its context is available. */
public abstract class Hilt_StockActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_StockActivity() {
    // The listener is added while constructing, so it is already in place when the context first
    // becomes available.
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
      ((StockActivityInjector) ((c_2) e_2.a(this)).R()).injectStockActivity((StockActivity) e_2.a(this));
    }
  }
}
