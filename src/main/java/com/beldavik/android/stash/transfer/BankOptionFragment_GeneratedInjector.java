package com.beldavik.android.stash.transfer;

/** Injector interface for BankOptionFragment. */
public interface BankOptionFragment_GeneratedInjector {
  void injectBankOptionFragment(BankOptionFragment fragment);
}
