/*
 * Declares one method that injects members into a TransferToBankFragment instance.
 */
package app.transfer;

import com.beldavik.android.stash.transfer.TransferToBankFragment;

/**
 * Injector interface for TransferToBankFragment.
 */
public interface TransferToBankInjector {
    void injectTransferToBankFragment(TransferToBankFragment fragment);
}
