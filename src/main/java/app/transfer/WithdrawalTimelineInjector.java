/*
 * Declares one method through which a WithdrawalTimelineDialogFragment instance receives its
 * injected members.
 */
package app.transfer;

import com.beldavik.android.stash.transfer.WithdrawalTimelineDialogFragment;

/**
 * Injector interface for WithdrawalTimelineDialogFragment.
 */
public interface WithdrawalTimelineInjector {
    void injectWithdrawalTimelineDialogFragment(WithdrawalTimelineDialogFragment dialog);
}
