/*
 * Declares the single call that injects a MutualFundDollarListActivity.
 */
package com.beldavik.android.mutualfunds.listing;

public interface MutualFundDollarListActivityComponent {
   void injectMutualFundDollarListActivity(MutualFundDollarListActivity instance);
}
