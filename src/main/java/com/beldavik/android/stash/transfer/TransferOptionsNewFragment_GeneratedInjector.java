/*
 * Declares the single method a component implements to inject a TransferOptionsNewFragment.
 */
package com.beldavik.android.stash.transfer;

/** Injector interface for TransferOptionsNewFragment. */
public interface TransferOptionsNewFragment_GeneratedInjector {
  void injectTransferOptionsNewFragment(TransferOptionsNewFragment fragment);
}
