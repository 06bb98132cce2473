package com.beldavik.android.fixeddollarinvestment;

/** Injects FixedDollarInvestmentPlansListingFragment (its Hilt_ base casts the component to this). */
public interface FixedDollarInvestmentPlansListingFragmentInjector {
  void injectFixedDollarInvestmentPlansListingFragment(FixedDollarInvestmentPlansListingFragment instance);
}
