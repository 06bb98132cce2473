package com.beldavik.android.fixeddollarinvestment.creation;

/** Injects CreateFixedDollarInvestmentActivity (its Hilt_ base casts the component to this). */
public interface CreateFixedDollarInvestmentActivityInjector {
  void injectCreateFixedDollarInvestmentActivity(CreateFixedDollarInvestmentActivity instance);
}
