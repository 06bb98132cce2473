/*
 * Declares the single call that injects a MutualFundBuyFlowActivity.
 */
package com.beldavik.android.mutualfunds.buyfund;

public interface BuyFlowActivityInjector {
    void injectMutualFundBuyFlowActivity(MutualFundBuyFlowActivity instance);
}
