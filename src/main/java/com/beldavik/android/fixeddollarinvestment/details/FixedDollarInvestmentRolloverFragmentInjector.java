package com.beldavik.android.fixeddollarinvestment.details;

/** Injects FixedDollarInvestmentRolloverFragment (its Hilt_ base casts the component to this). */
public interface FixedDollarInvestmentRolloverFragmentInjector {
  void injectFixedDollarInvestmentRolloverFragment(FixedDollarInvestmentRolloverFragment instance);
}
