/*
 * One-method contract that takes a MutualFundSellFlowActivity instance for injection.
 */
package com.beldavik.android.mutualfunds.sellfund;

public interface MutualFundSellFlowActivityComponent {
   void injectMutualFundSellFlowActivity(MutualFundSellFlowActivity instance);
}
