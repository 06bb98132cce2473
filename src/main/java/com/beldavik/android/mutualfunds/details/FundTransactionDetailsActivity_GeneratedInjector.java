/*
 * Hilt_FundTransactionDetailsActivity casts its component to this to inject the activity.
 */
package com.beldavik.android.mutualfunds.details;

public interface FundTransactionDetailsActivity_GeneratedInjector {
  void injectFundTransactionDetailsActivity(FundTransactionDetailsActivity instance);
}
