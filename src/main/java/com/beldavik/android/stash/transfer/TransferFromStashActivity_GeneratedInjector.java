/*
 * Declares the single method a component implements to inject a TransferFromStashActivity.
 */
package com.beldavik.android.stash.transfer;

/** Injector interface for TransferFromStashActivity. */
public interface TransferFromStashActivity_GeneratedInjector {
  void injectTransferFromStashActivity(TransferFromStashActivity activity);
}
