package com.beldavik.android.fixeddollarinvestment.creation;

/** Injects FixedDollarInvestmentIntroFragment (its Hilt_ base casts the component to this). */
public interface FixedDollarInvestmentIntroFragmentInjector {
  void injectFixedDollarInvestmentIntroFragment(FixedDollarInvestmentIntroFragment instance);
}
