/*
 * Declares one method that injects members into a FailedWithdrawalDialogFragment instance.
 */
package app.transfer;

import com.beldavik.android.stash.transfer.FailedWithdrawalDialogFragment;

/**
 * Injector interface for FailedWithdrawalDialogFragment.
 */
public interface FailedWithdrawalInjector {
    void injectFailedWithdrawalDialogFragment(FailedWithdrawalDialogFragment dialog);
}
