/*
 * Callers pass the BankTransferOptionFragment instance that the component should inject.
 */
package com.beldavik.android.stash.addmoney;

/**
 * Injector interface for BankTransferOptionFragment.
 */
public interface BankTransferOptionFragmentInjector {

    void injectBankTransferOptionFragment(BankTransferOptionFragment instance);
}
