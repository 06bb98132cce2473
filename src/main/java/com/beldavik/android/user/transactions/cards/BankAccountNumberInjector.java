/*
 * Interface with a single method taking a BankAccountNumberFragment instance.
 */
package com.beldavik.android.user.transactions.cards;

public interface BankAccountNumberInjector {
    void injectBankAccountNumberFragment(BankAccountNumberFragment instance);
}
