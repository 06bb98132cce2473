/*
 * Declares one method that injects members into a TransferToNairaStashFragment instance.
 */
package app.transfer;

import com.beldavik.android.stash.transfer.TransferToNairaStashFragment;

/**
 * Injector interface for TransferToNairaStashFragment.
 */
public interface TransferToNairaStashInjector {
    void injectTransferToNairaStashFragment(TransferToNairaStashFragment fragment);
}
