package com.beldavik.android.fixeddollarinvestment.details;

/** Injects MaturedFixedDollarInvestmentBottomsheetFragment (its Hilt_ base casts the component to this). */
public interface MaturedFixedDollarInvestmentBottomsheetFragmentInjector {
  void injectMaturedFixedDollarInvestmentBottomsheetFragment(MaturedFixedDollarInvestmentBottomsheetFragment instance);
}
