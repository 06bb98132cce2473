/*
 * Declares one method that injects members into a ChooseBankDialogFragment instance.
 */
package app.transfer;

import com.beldavik.android.stash.transfer.ChooseBankDialogFragment;

/**
 * Injector interface for ChooseBankDialogFragment.
 */
public interface ChooseBankDialogInjector {
    void injectChooseBankDialogFragment(ChooseBankDialogFragment dialog);
}
