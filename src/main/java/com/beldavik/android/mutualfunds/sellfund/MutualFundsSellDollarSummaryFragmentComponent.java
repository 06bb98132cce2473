/*
 * One-method contract that takes a MutualFundsSellDollarSummaryFragment instance for injection.
 */
package com.beldavik.android.mutualfunds.sellfund;

public interface MutualFundsSellDollarSummaryFragmentComponent {
   void injectMutualFundsSellDollarSummaryFragment(MutualFundsSellDollarSummaryFragment instance);
}
