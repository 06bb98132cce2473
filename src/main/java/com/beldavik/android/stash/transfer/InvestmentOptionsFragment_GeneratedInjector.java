/*
 * Callers pass the InvestmentOptionsFragment instance that the component should inject.
 */
package com.beldavik.android.stash.transfer;

/** Injector interface for InvestmentOptionsFragment. */
public interface InvestmentOptionsFragment_GeneratedInjector {
  void injectInvestmentOptionsFragment(InvestmentOptionsFragment fragment);
}
