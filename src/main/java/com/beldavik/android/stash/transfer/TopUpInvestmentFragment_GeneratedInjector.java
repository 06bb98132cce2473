/*
 * Declares the single method a component implements to inject a TopUpInvestmentFragment.
 */
package com.beldavik.android.stash.transfer;

/** Injector interface for TopUpInvestmentFragment. */
public interface TopUpInvestmentFragment_GeneratedInjector {
  void injectTopUpInvestmentFragment(TopUpInvestmentFragment fragment);
}
