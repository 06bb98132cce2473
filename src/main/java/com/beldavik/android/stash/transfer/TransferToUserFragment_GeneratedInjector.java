/*
 * Declares the single method a component implements to inject TransferToUserFragment.
 */
package com.beldavik.android.stash.transfer;

/** Injector interface for TransferToUserFragment. */
public interface TransferToUserFragment_GeneratedInjector {
  void injectTransferToUserFragment(TransferToUserFragment fragment);
}
