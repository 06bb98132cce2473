/*
 * Callers pass the NewBankOptionFragment instance that the component should inject.
 */
package com.beldavik.android.stash.transfer;

/** Injector interface for NewBankOptionFragment. */
public interface NewBankOptionFragment_GeneratedInjector {
  void injectNewBankOptionFragment(NewBankOptionFragment fragment);
}
