/*
 * One-method contract that takes a MutualFundSellUnitsRangeFragment instance for injection.
 */
package com.beldavik.android.mutualfunds.sellfund;

public interface MutualFundSellUnitsRangeFragmentComponent {
   void injectMutualFundSellUnitsRangeFragment(MutualFundSellUnitsRangeFragment instance);
}
