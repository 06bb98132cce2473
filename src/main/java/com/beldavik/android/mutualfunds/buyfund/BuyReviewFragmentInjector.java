/*
 * Declares the single call that injects a MutualFundBuyReviewFragment.
 */
package com.beldavik.android.mutualfunds.buyfund;

public interface BuyReviewFragmentInjector {
    void injectMutualFundBuyReviewFragment(MutualFundBuyReviewFragment instance);
}
