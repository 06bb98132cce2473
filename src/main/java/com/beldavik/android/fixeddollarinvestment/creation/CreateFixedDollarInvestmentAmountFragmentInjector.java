package com.beldavik.android.fixeddollarinvestment.creation;

/** Injects CreateFixedDollarInvestmentAmountFragment (its Hilt_ base casts the component to this). */
public interface CreateFixedDollarInvestmentAmountFragmentInjector {
  void injectCreateFixedDollarInvestmentAmountFragment(CreateFixedDollarInvestmentAmountFragment instance);
}
