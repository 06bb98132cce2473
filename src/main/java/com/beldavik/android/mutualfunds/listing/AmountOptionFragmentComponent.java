package com.beldavik.android.mutualfunds.listing;

/** What Hilt_FundTransactionFragment casts its component to. */
public interface AmountOptionFragmentComponent {
  void injectFundTransactionFragment(FundTransactionFragment instance);
}
