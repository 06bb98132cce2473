/*
 * Declares the single method a component implements to inject a TransferSuccessActivity.
 */
package com.beldavik.android.stash.transfer;

/** Injector interface for TransferSuccessActivity. */
public interface TransferSuccessActivity_GeneratedInjector {
  void injectTransferSuccessActivity(TransferSuccessActivity activity);
}
