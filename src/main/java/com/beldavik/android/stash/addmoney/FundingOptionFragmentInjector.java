/*
 * Callers pass the FundingOptionFragment instance that the component should inject.
 */
package com.beldavik.android.stash.addmoney;

/**
 * Injector interface for FundingOptionFragment.
 */
public interface FundingOptionFragmentInjector {

    void injectFundingOptionFragment(FundingOptionFragment instance);
}
