/*
 * Declares one method that injects members into a TransferToBankAmountFragment instance.
 */
package app.transfer;

import com.beldavik.android.stash.transfer.TransferToBankAmountFragment;

/**
 * Injector interface for TransferToBankAmountFragment.
 */
public interface TransferToBankAmountInjector {
    void injectTransferToBankAmountFragment(TransferToBankAmountFragment fragment);
}
